/*
 * Connects the fragment's layout to its fields and its click handler. bind looks up each view by
 * resource ID, casts it into the matching field of the target, and for clickable views installs a
 * listener that forwards to target.setOnClick. unbind clears the sixteen fields again. bind must
 * run before any code reads those fields, and they are null after unbind. Five IDs are bound only
 * for clicks and get no field.
 */
package com.quarerio.laomoney.android.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class MyCenterFragment$$ViewBinder<T extends com.quarerio.laomoney.android.fragment.MyCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these IDs makes bind throw
   * instead of leaving a field null. The quoted text names the member for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so the reuse
    // does not change which handler runs.
    View view;
    view = finder.findRequiredView(source, R.id.asset_img, "field 'assetImg'");
    target.assetImg = finder.castView(view, R.id.asset_img, "field 'assetImg'");
    view = finder.findRequiredView(source, R.id.asset_calender, "field 'assetCalendarView' and method 'setOnClick'");
    target.assetCalendarView = finder.castView(view, R.id.asset_calender, "field 'assetCalendarView'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
    // start two screens. Every handler in this method calls the same setOnClick, which switches on
    // the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.account_balance_value_tv, "field 'accountBalanceTv'");
    target.accountBalanceTv = finder.castView(view, R.id.account_balance_value_tv, "field 'accountBalanceTv'");
    view = finder.findRequiredView(source, R.id.yesterdayInterest_tv, "field 'yesterdayInterestTv'");
    target.yesterdayInterestTv = finder.castView(view, R.id.yesterdayInterest_tv, "field 'yesterdayInterestTv'");
    view = finder.findRequiredView(source, R.id.accumulation_num_tv, "field 'accumulationNumTv'");
    target.accumulationNumTv = finder.castView(view, R.id.accumulation_num_tv, "field 'accumulationNumTv'");
    // total_assets_num_tv is both a field and a click source, and setOnClick treats it exactly
    // like container_rl.
    view = finder.findRequiredView(source, R.id.total_assets_num_tv, "field 'totalAssetsNumTv' and method 'setOnClick'");
    target.totalAssetsNumTv = finder.castView(view, R.id.total_assets_num_tv, "field 'totalAssetsNumTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.yesterdayInterest_show_iv, "field 'yesterdayInterestShowIv' and method 'setOnClick'");
    target.yesterdayInterestShowIv = finder.castView(view, R.id.yesterdayInterest_show_iv, "field 'yesterdayInterestShowIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.account_name_tv, "field 'accountNameTv' and method 'setOnClick'");
    target.accountNameTv = finder.castView(view, R.id.account_name_tv, "field 'accountNameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.move_float_img, "field 'moveFloatImg' and method 'setOnClick'");
    target.moveFloatImg = finder.castView(view, R.id.move_float_img, "field 'moveFloatImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'setOnClick'");
    target.rechargeBtn = finder.castView(view, R.id.recharge_btn, "field 'rechargeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    // container is the LinearLayout that the fragment empties and refills with feature rows after
    // binding.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.sun_moon_bg, "field 'sunMoonBg'");
    target.sunMoonBg = finder.castView(view, R.id.sun_moon_bg, "field 'sunMoonBg'");
    view = finder.findRequiredView(source, R.id.invest_amount_tv, "field 'investAmountTv'");
    target.investAmountTv = finder.castView(view, R.id.invest_amount_tv, "field 'investAmountTv'");
    view = finder.findRequiredView(source, R.id.asset_calender_amount_tv, "field 'calenderAmountTv'");
    target.calenderAmountTv = finder.castView(view, R.id.asset_calender_amount_tv, "field 'calenderAmountTv'");
    view = finder.findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.notice_tv, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.continue_invest_img, "field 'investImg' and method 'setOnClick'");
    target.investImg = finder.castView(view, R.id.continue_invest_img, "field 'investImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    // From here on the IDs are click-only. No field is assigned, so unbind has nothing to clear
    // for them, and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.apply_cash_btn, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_reward_cv, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_invest, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.transaction_records_tv, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.container_rl, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled. Listeners set in bind are not removed and keep their reference to
   * target for as long as the views hold them.
   */
  @Override public void unbind(T target) {
    target.assetImg = null;
    target.assetCalendarView = null;
    target.accountBalanceTv = null;
    target.yesterdayInterestTv = null;
    target.accumulationNumTv = null;
    target.totalAssetsNumTv = null;
    target.yesterdayInterestShowIv = null;
    target.accountNameTv = null;
    target.moveFloatImg = null;
    target.rechargeBtn = null;
    target.container = null;
    target.sunMoonBg = null;
    target.investAmountTv = null;
    target.calenderAmountTv = null;
    target.noticeTv = null;
    target.investImg = null;
  }
}
