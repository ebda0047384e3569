/*
 * Fills the three view fields of a SupportBanksAdapter.ViewHolder from a row view by resource id,
 * and sets them back to null on unbind.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class SupportBanksAdapter$ViewHolder$$ViewBinder<T extends SupportBanksAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, naming the quoted field in its
    // error; castView then casts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv'");
    target.bankNameTv = finder.castView(view, R.id.bank_name_tv, "field 'bankNameTv'");
    view = finder.findRequiredView(source, R.id.bank_logo_img, "field 'bankLogoImg'");
    target.bankLogoImg = finder.castView(view, R.id.bank_logo_img, "field 'bankLogoImg'");
    view = finder.findRequiredView(source, R.id.bank_limit_msg_tv, "field 'bankLimitMsgTv'");
    target.bankLimitMsgTv = finder.castView(view, R.id.bank_limit_msg_tv, "field 'bankLimitMsgTv'");
  }

  @Override public void unbind(T target) {
    target.bankNameTv = null;
    target.bankLogoImg = null;
    target.bankLimitMsgTv = null;
  }
}
