/*
 * Fills and clears the six view fields of an InterestTicketAdapter.ViewHolder through
 * ButterKnife's ViewBinder contract, and ButterKnife.bind in the holder's constructor reaches it.
 * bind finds each view by its resource id in the source with findRequiredView, and castView stores
 * it in the matching field. The quoted string names the field in the error raised when a view is
 * missing or of the wrong type. unbind resets the same six fields to null.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class InterestTicketAdapter$ViewHolder$$ViewBinder<T extends InterestTicketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.packetTime_tv, "field 'packetTimeTv'");
    target.packetTimeTv = finder.castView(view, R.id.packetTime_tv, "field 'packetTimeTv'");
    view = finder.findRequiredView(source, R.id.packetDec_tv, "field 'packetDecTv'");
    target.packetDecTv = finder.castView(view, R.id.packetDec_tv, "field 'packetDecTv'");
    view = finder.findRequiredView(source, R.id.rate_tv, "field 'rateTv'");
    target.rateTv = finder.castView(view, R.id.rate_tv, "field 'rateTv'");
    view = finder.findRequiredView(source, R.id.voucher_title_tv, "field 'voucherTitleTv'");
    target.voucherTitleTv = finder.castView(view, R.id.voucher_title_tv, "field 'voucherTitleTv'");
    view = finder.findRequiredView(source, R.id.condition_tv, "field 'conditionTv'");
    target.conditionTv = finder.castView(view, R.id.condition_tv, "field 'conditionTv'");
    view = finder.findRequiredView(source, R.id.status_image, "field 'statusImg'");
    target.statusImg = finder.castView(view, R.id.status_image, "field 'statusImg'");
  }

  /**
   * Clearing the fields releases the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.packetTimeTv = null;
    target.packetDecTv = null;
    target.rateTv = null;
    target.voucherTitleTv = null;
    target.conditionTv = null;
    target.statusImg = null;
  }
}
