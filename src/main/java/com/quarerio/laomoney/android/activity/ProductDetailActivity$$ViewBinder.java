/*
 * Binds three views of ProductDetailActivity by resource id: each is looked up as a required view,
 * which fails if it is absent, then cast to the field's type and stored in the target. unbind
 * clears the same three fields to null, so the target keeps no references to them after release.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_detail_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.product_detail_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title_bar, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.activity_product_detail, "field 'container'");
    target.container = finder.castView(view, R.id.activity_product_detail, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.titleTv = null;
    target.container = null;
  }
}
