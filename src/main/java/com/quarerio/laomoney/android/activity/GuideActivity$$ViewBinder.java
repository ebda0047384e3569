/*
 * Binds GuideActivity's pager and start button by id, with ButterKnife failing if either is
 * missing. Start-button clicks go to target.onClick through a listener that drops rapid repeats,
 * and unbind clears both fields.
 */
package com.quarerio.laomoney.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    // One lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'onClick'");
    target.startBtn = finder.castView(view, R.id.start_btn, "field 'startBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.startBtn = null;
  }
}
