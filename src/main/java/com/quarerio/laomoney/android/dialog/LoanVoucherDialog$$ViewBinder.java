/*
 * Binds the title, content and button views of the single-button dialog into its fields. bind
 * needs setContentView to have run first, and unbind clears the three fields.
 */
package com.quarerio.laomoney.android.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarerio.laomoney.android.R;

public class LoanVoucherDialog$$ViewBinder<T extends LoanVoucherDialog> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    // Each id must exist in the dialog's layout, since findRequiredView fails on a missing view.
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.dialog_btn, "field 'okBtn'");
    target.okBtn = finder.castView(view, R.id.dialog_btn, "field 'okBtn'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.contentTv = null;
    target.okBtn = null;
  }
}
