/*
 * Fills a CommonDialog's five view fields and clears them again. Every view is required by id.
 * lineView is stored without castView, since its field is a plain View. The text views and buttons
 * are cast to their field types. unbind nulls all five.
 */
package com.quarerio.laomoney.android.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class CommonDialog$$ViewBinder<T extends CommonDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_line_view, "field 'lineView'");
    // No cast is needed here, because the field's type is View itself.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.dialog_common_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.dialog_common_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.dialog_common_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.dialog_common_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.dialog_common_ok_btn, "field 'mOkBtn'");
    target.mOkBtn = finder.castView(view, R.id.dialog_common_ok_btn, "field 'mOkBtn'");
    view = finder.findRequiredView(source, R.id.dialog_common_cancel_btn, "field 'mCancelBtn'");
    target.mCancelBtn = finder.castView(view, R.id.dialog_common_cancel_btn, "field 'mCancelBtn'");
  }

  @Override
  public void unbind(T target) {
    // After this, hideCancelButton and the text setters would find null fields.
    target.lineView = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mOkBtn = null;
    target.mCancelBtn = null;
  }
}
