/*
 * Finds the five views of one red-packet row by resource id and assigns them, cast to the right
 * types, to a RedPacketAdapter.ViewHolder; unbind sets the same five fields back to null.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class RedPacketAdapter$ViewHolder$$ViewBinder<T extends RedPacketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field when its id is absent
   * from the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.packetTime_tv, "field 'packetTimeTv'");
    target.packetTimeTv = finder.castView(view, R.id.packetTime_tv, "field 'packetTimeTv'");
    view = finder.findRequiredView(source, R.id.amount_tv, "field 'amountTv'");
    target.amountTv = finder.castView(view, R.id.amount_tv, "field 'amountTv'");
    view = finder.findRequiredView(source, R.id.condition_tv, "field 'conditionTv'");
    target.conditionTv = finder.castView(view, R.id.condition_tv, "field 'conditionTv'");
    view = finder.findRequiredView(source, R.id.hand_condition_tv, "field 'handConditionTv'");
    target.handConditionTv = finder.castView(view, R.id.hand_condition_tv, "field 'handConditionTv'");
    view = finder.findRequiredView(source, R.id.status_image, "field 'statusImg'");
    target.statusImg = finder.castView(view, R.id.status_image, "field 'statusImg'");
  }

  /**
   * Releases the holder's view references once the row is unbound.
   */
  @Override public void unbind(T target) {
    target.packetTimeTv = null;
    target.amountTv = null;
    target.conditionTv = null;
    target.handConditionTv = null;
    target.statusImg = null;
  }
}
