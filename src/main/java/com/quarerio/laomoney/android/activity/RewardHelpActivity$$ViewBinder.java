/*
 * Binds the title text view of a RewardHelpActivity from the given source by a fixed view id, and
 * clears that field again on unbind.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RewardHelpActivity$$ViewBinder<T extends RewardHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the view is absent, so a layout without this id makes binding
    // fail rather than leaving titleTv null.
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
  }
}
