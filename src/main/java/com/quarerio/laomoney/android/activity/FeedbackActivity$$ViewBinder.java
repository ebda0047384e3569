/*
 * Connects FeedbackActivity's four view fields to its layout. bind finds each required view by id
 * in source, throws if one is missing, and casts it into target's field. unbind sets the same four
 * fields back to null. No click listener is set here; the activity attaches its own.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.content_edit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.contact_way_edit, "field 'contactWayEdit'");
    target.contactWayEdit = finder.castView(view, R.id.contact_way_edit, "field 'contactWayEdit'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'");
    target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.contentEdit = null;
    target.contactWayEdit = null;
    target.commitBtn = null;
  }
}
