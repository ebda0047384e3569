/*
 * Wires the start screen's views to the activity: each required view is looked up by id in the
 * source, cast and stored in the target's field. The ad image and the skip view get debounced
 * click listeners that forward to the target's onClick. Unbind clears those three fields.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and is used in the error ButterKnife raises when the
    // view is missing.
    view = finder.findRequiredView(source, R.id.start_page_img, "field 'startPageImg'");
    target.startPageImg = finder.castView(view, R.id.start_page_img, "field 'startPageImg'");
    view = finder.findRequiredView(source, R.id.net_ad_img, "field 'netAdImg' and method 'onClick'");
    target.netAdImg = finder.castView(view, R.id.net_ad_img, "field 'netAdImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ad_skip_img_btn, "field 'adSkipTv' and method 'onClick'");
    target.adSkipTv = finder.castView(view, R.id.ad_skip_img_btn, "field 'adSkipTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  @Override public void unbind(T target) {
    target.startPageImg = null;
    target.netAdImg = null;
    target.adSkipTv = null;
  }
}
