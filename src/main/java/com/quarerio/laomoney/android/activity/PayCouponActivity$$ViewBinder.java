/*
 * Wires PayCouponActivity's views for ButterKnife. bind looks up each required view in source,
 * stores it in the matching target field, and attaches listeners that pass events on to the
 * activity. The three coupon check boxes send checked changes to target.onCheckedChanged after
 * calling VdsAgent. The three container views send clicks through DebouncingOnClickListener to
 * target.onClick. unbind clears the seven view fields, so bind must run while the layout holding
 * every one of these ids is present in source.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;

public class PayCouponActivity$$ViewBinder<T extends com.quarerio.laomoney.android.activity.PayCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method. The
    // same view is then both stored in a field and given a listener.
    view = finder.findRequiredView(source, R.id.integral_cb, "field 'integralCb' and method 'onCheckedChanged'");
    // castView casts the view to the field's declared type, a CheckBox here.
    target.integralCb = finder.castView(view, R.id.integral_cb, "field 'integralCb'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          // VdsAgent is called first, then the activity's handler, which itself returns early for
          // buttons that are not pressed.
          VdsAgent.onCheckedChanged(this, button, isChecked);
          // Every checked change reaches the activity, including programmatic setChecked calls;
          // the activity filters them with isPressed.
          target.onCheckedChanged(button, isChecked);

        }
      });
    view = finder.findRequiredView(source, R.id.red_packet_cb, "field 'redPacketCb' and method 'onCheckedChanged'");
    target.redPacketCb = finder.castView(view, R.id.red_packet_cb, "field 'redPacketCb'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          VdsAgent.onCheckedChanged(this, button, isChecked);
          target.onCheckedChanged(button, isChecked);

        }
      });
    view = finder.findRequiredView(source, R.id.increase_interest_coupon_cb, "field 'increaseInterestCouponCb' and method 'onCheckedChanged'");
    target.increaseInterestCouponCb = finder.castView(view, R.id.increase_interest_coupon_cb, "field 'increaseInterestCouponCb'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          VdsAgent.onCheckedChanged(this, button, isChecked);
          target.onCheckedChanged(button, isChecked);

        }
      });
    // The tip text views and the tip layout are only stored; they get no listeners.
    view = finder.findRequiredView(source, R.id.red_packet_tip_tv, "field 'redPacketTipTv'");
    target.redPacketTipTv = finder.castView(view, R.id.red_packet_tip_tv, "field 'redPacketTipTv'");
    view = finder.findRequiredView(source, R.id.increase_interest_coupon_tv, "field 'increaseInterestTipTv'");
    target.increaseInterestTipTv = finder.castView(view, R.id.increase_interest_coupon_tv, "field 'increaseInterestTipTv'");
    view = finder.findRequiredView(source, R.id.integral_balance_tv, "field 'integralBalanceTv'");
    target.integralBalanceTv = finder.castView(view, R.id.integral_balance_tv, "field 'integralBalanceTv'");
    view = finder.findRequiredView(source, R.id.tip_rl, "field 'tipRl'");
    target.tipRl = finder.castView(view, R.id.tip_rl, "field 'tipRl'");
    // Container lookups store no field and only attach a click listener, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.integral_container, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.red_packet_container, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.interest_coupon_container, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; the listeners attached in bind stay on their views.
    target.integralCb = null;
    target.redPacketCb = null;
    target.increaseInterestCouponCb = null;
    target.redPacketTipTv = null;
    target.increaseInterestTipTv = null;
    target.integralBalanceTv = null;
    target.tipRl = null;
  }
}
