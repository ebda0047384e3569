/*
 * Connects PlatformCalendarActivity's layout to its fields and its click handler. bind looks up
 * each view by id in source and stores it in the matching field of target. For the clickable ids
 * it also routes clicks to target.onClick, where a switch on the view id picks the action. unbind
 * later clears the same nine fields. bind must run before the activity touches any bound field,
 * which is why onCreate calls ButterKnife.bind right after setContentView.
 */
package com.quarerio.laomoney.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class PlatformCalendarActivity$$ViewBinder<T extends PlatformCalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is
    // missing from the layout, so every view listed here must exist in the inflated layout.
    // castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.laocaibi_count_tv, "field 'laocaibiCountTv' and method 'onClick'");
    target.laocaibiCountTv = finder.castView(view, R.id.laocaibi_count_tv, "field 'laocaibiCountTv'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens one screen rather than two. All six click listeners in bind share this behaviour and
    // call the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_success_info_tv, "field 'signSuccessInfoTv'");
    target.signSuccessInfoTv = finder.castView(view, R.id.sign_success_info_tv, "field 'signSuccessInfoTv'");
    view = finder.findRequiredView(source, R.id.sign_total_info_tv, "field 'signTotalInfoTv'");
    target.signTotalInfoTv = finder.castView(view, R.id.sign_total_info_tv, "field 'signTotalInfoTv'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.vp_calendar, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_calendar, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tvCurrentMonth, "field 'mCurrMonthTv'");
    target.mCurrMonthTv = finder.castView(view, R.id.tvCurrentMonth, "field 'mCurrMonthTv'");
    view = finder.findRequiredView(source, R.id.view_now_tv, "field 'viewNowTv' and method 'onClick'");
    target.viewNowTv = finder.castView(view, R.id.view_now_tv, "field 'viewNowTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_total_tv, "field 'viewTotalTv' and method 'onClick'");
    target.viewTotalTv = finder.castView(view, R.id.view_total_tv, "field 'viewTotalTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views have no field and are bound only for their clicks. sign_desc_tv shares
    // the sign_tip_img_btn branch of onClick.
    view = finder.findRequiredView(source, R.id.sign_desc_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_tip_img_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.asset_calender_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the nine fields are set to null here; the click listeners set in bind stay on their
    // views.
    target.titleTv = null;
    target.laocaibiCountTv = null;
    target.signSuccessInfoTv = null;
    target.signTotalInfoTv = null;
    target.container = null;
    target.mViewPager = null;
    target.mCurrMonthTv = null;
    target.viewNowTv = null;
    target.viewTotalTv = null;
  }
}
