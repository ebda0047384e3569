/*
 * Connects ShoppingMallFragment's parent and webView fields to views found in the given source.
 * bind looks up each id as a required view and casts it to the field's type. unbind sets both
 * fields back to null, so the fragment no longer refers to those views.
 */
package com.quarerio.laomoney.android.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.view.CustomWebView;

public class ShoppingMallFragment$$ViewBinder<T extends ShoppingMallFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = (RelativeLayout) finder.castView(view, R.id.parent, "field 'parent'");
    view = finder.findRequiredView(source, R.id.shopping_mall_webview, "field 'webView'");
    target.webView = (CustomWebView) finder.castView(view, R.id.shopping_mall_webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.parent = null;
    target.webView = null;
  }
}
