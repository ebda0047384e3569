/*
 * Binds the five widget fields of the feedback screen to views found by id, and clears them again
 * on unbind. bind looks up each view as required in the given source and casts it to the field's
 * declared type. unbind sets the same five fields back to null.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class FeedbackAdviceActivity$$ViewBinder<T extends FeedbackAdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.content_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.content_edit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.mobile_edit, "field 'mobileEdit'");
    target.mobileEdit = finder.castView(view, R.id.mobile_edit, "field 'mobileEdit'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.container = null;
    target.gridView = null;
    target.contentEdit = null;
    target.mobileEdit = null;
  }
}
