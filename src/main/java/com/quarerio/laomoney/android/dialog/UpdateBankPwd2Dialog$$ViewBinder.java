/*
 * Connects the views of UpdateBankPwd2Dialog's layout to its fields. ButterKnife.bind(this) in
 * that dialog finds this class by its name and calls bind, which looks up each id in the dialog's
 * content and assigns the view, while unbind clears the same fields.
 */
package com.quarerio.laomoney.android.dialog;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class UpdateBankPwd2Dialog$$ViewBinder<T extends UpdateBankPwd2Dialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, quoting the given field description, if the id is absent from the
    // layout; lineView is a plain View, so it needs no cast.
    target.lineView = finder.findRequiredView(source, R.id.dialog_line_view, "field 'lineView'");
    // castView casts the found view to the field's declared type, naming the id and field in the
    // error if the view has another type.
    target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
    target.mContentTv = finder.castView(finder.findRequiredView(source, R.id.content_tv, "field 'mContentTv'"), R.id.content_tv, "field 'mContentTv'");
    target.mOkBtn = finder.castView(finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn'"), R.id.ok_btn, "field 'mOkBtn'");
    target.mCancelBtn = finder.castView(finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn'"), R.id.cancel_btn, "field 'mCancelBtn'");
    target.expandTv = finder.castView(finder.findRequiredView(source, R.id.expand_tv, "field 'expandTv'"), R.id.expand_tv, "field 'expandTv'");
    target.expandContentTv = finder.castView(finder.findRequiredView(source, R.id.expand_content_tv, "field 'expandContentTv'"), R.id.expand_content_tv, "field 'expandContentTv'");
  }

  /**
   * Nulls every field set in bind so the dialog no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.lineView = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mOkBtn = null;
    target.mCancelBtn = null;
    target.expandTv = null;
    target.expandContentTv = null;
  }
}
