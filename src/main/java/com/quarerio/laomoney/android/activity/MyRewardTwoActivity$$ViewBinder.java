/*
 * Binds MyRewardTwoActivity's tab layout, pager and help image by id, each a required view cast to
 * its field type. The help image also gets a click listener forwarding to target.setEvents; unbind
 * nulls the three fields but leaves that listener on the view.
 */
package com.quarerio.laomoney.android.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class MyRewardTwoActivity$$ViewBinder<T extends MyRewardTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.help_image, "field 'helpImage' and method 'setEvents'");
    target.helpImage = finder.castView(view, R.id.help_image, "field 'helpImage'");
    // DebouncingOnClickListener drops a click arriving while an earlier one is still pending, so a
    // double tap calls setEvents once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.setEvents(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.helpImage = null;
  }
}
