/*
 * Connects ChangePasswordActivity's view fields to the views in its layout. bind looks up each
 * required view in source by id, casts it to the field's type and stores it on target. unbind sets
 * the same five fields back to null, so the activity stops holding those views.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if source has no view with this id, so
    // every id used here must exist in the layout being bound.
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.current_password_edit, "field 'currPasswordEdit'");
    target.currPasswordEdit = finder.castView(view, R.id.current_password_edit, "field 'currPasswordEdit'");
    view = finder.findRequiredView(source, R.id.new_password_edit, "field 'newPasswordEdit'");
    target.newPasswordEdit = finder.castView(view, R.id.new_password_edit, "field 'newPasswordEdit'");
    view = finder.findRequiredView(source, R.id.next_new_password_edit, "field 'nextNewPasswordEdit'");
    target.nextNewPasswordEdit = finder.castView(view, R.id.next_new_password_edit, "field 'nextNewPasswordEdit'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.currPasswordEdit = null;
    target.newPasswordEdit = null;
    target.nextNewPasswordEdit = null;
    target.confirmBtn = null;
  }
}
