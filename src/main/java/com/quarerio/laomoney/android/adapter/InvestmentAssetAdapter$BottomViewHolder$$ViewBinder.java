/*
 * Looks up the load-more footer's progress bar and hint text in a BottomViewHolder's view and
 * stores them in its two fields, then clears both on unbind. findRequiredView fails with the
 * quoted field name when an id is absent from the inflated footer layout.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class InvestmentAssetAdapter$BottomViewHolder$$ViewBinder<T extends InvestmentAssetAdapter.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_load_footer_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pull_to_load_footer_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.pull_to_load_footer_hint_textview, "field 'hintTv'");
    target.hintTv = finder.castView(view, R.id.pull_to_load_footer_hint_textview, "field 'hintTv'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.hintTv = null;
  }
}
