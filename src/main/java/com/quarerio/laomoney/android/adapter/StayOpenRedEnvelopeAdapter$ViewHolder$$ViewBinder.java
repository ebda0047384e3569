/*
 * Finds the amount text, condition text and share button of one pending red-envelope row and
 * stores them on a StayOpenRedEnvelopeAdapter.ViewHolder; unbind clears the three fields.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class StayOpenRedEnvelopeAdapter$ViewHolder$$ViewBinder<T extends StayOpenRedEnvelopeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if its id is missing from the row
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.amount_tv, "field 'amountTv'");
    target.amountTv = finder.castView(view, R.id.amount_tv, "field 'amountTv'");
    view = finder.findRequiredView(source, R.id.condition_tv, "field 'conditionTv'");
    target.conditionTv = finder.castView(view, R.id.condition_tv, "field 'conditionTv'");
    view = finder.findRequiredView(source, R.id.red_envelope_share_btn, "field 'redEnvelopeShareBtn'");
    target.redEnvelopeShareBtn = finder.castView(view, R.id.red_envelope_share_btn, "field 'redEnvelopeShareBtn'");
  }

  /**
   * Nulls each reference once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.amountTv = null;
    target.conditionTv = null;
    target.redEnvelopeShareBtn = null;
  }
}
