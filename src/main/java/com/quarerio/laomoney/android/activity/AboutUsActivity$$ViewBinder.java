/*
 * Wires an AboutUsActivity to its layout. Three view fields are looked up and cast, and four
 * clickable views each get a listener that forwards to the activity's single onClick, which tells
 * them apart by view id. unbind nulls the three fields.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.logo_tv, "field 'logoTv'");
    target.logoTv = finder.castView(view, R.id.logo_tv, "field 'logoTv'");
    view = finder.findRequiredView(source, R.id.customer_service_hot_line_tv, "field 'hotLineTv'");
    target.hotLineTv = finder.castView(view, R.id.customer_service_hot_line_tv, "field 'hotLineTv'");
    view = finder.findRequiredView(source, R.id.tel_tv, "method 'onClick'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread
    // re-enables it, so a double tap reaches onClick once; the quoted method text only labels the
    // lookup error.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.our_web_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.our_we_chart_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.small_ele_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The four click listeners stay set on their views; only the field references are cleared.
    target.titleTv = null;
    target.logoTv = null;
    target.hotLineTv = null;
  }
}
