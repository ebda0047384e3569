/*
 * Fills a Common2Dialog's four view fields from its content and clears them again. bind looks up
 * each id with findRequiredView, which requires that view to be present, then castView turns it
 * into the field's declared type. unbind sets all four fields back to null.
 */
package com.quarerio.laomoney.android.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class Common2Dialog$$ViewBinder<T extends Common2Dialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.dialog_common_content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.dialog_common_content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.dialog_btn, "field 'okBtn'");
    target.okBtn = finder.castView(view, R.id.dialog_btn, "field 'okBtn'");
    view = finder.findRequiredView(source, R.id.close_img, "field 'closeImg'");
    target.closeImg = finder.castView(view, R.id.close_img, "field 'closeImg'");
  }

  @Override
  public void unbind(T target) {
    // Once cleared, the setters in Common2Dialog would hit null fields if called again before
    // another bind.
    target.titleTv = null;
    target.contentTv = null;
    target.okBtn = null;
    target.closeImg = null;
  }
}
