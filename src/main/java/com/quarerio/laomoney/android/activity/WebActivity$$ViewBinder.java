/*
 * Binds the views a WebActivity needs into its fields by resource id. bind looks up four required
 * views and casts each into its field, and unbind sets the same four fields back to null so the
 * activity no longer holds them.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a missing id instead of returning null, so after bind returns all
    // four fields are filled. Some ids here are raw integers and are used as they stand.
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, 2131821078, "field 'rightContainer'");
    target.rightContainer = finder.castView(view, 2131821078, "field 'rightContainer'");
    view = finder.findRequiredView(source, R.id.webview_root, "field 'parent'");
    target.parent = finder.castView(view, R.id.webview_root, "field 'parent'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.webView = null;
    target.rightContainer = null;
    target.parent = null;
  }
}
