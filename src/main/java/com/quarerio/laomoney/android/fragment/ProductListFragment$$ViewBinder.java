/*
 * Binds the fragment's views with ButterKnife: bind looks up the required products_pull_listview
 * view in source, casts it and stores it in mPullListView, failing if it is absent; unbind clears
 * that field.
 */
package com.quarerio.laomoney.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class ProductListFragment$$ViewBinder<T extends ProductListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.products_pull_listview, "field 'mPullListView'");
    target.mPullListView = finder.castView(view, R.id.products_pull_listview, "field 'mPullListView'");
  }

  @Override public void unbind(T target) {
    target.mPullListView = null;
  }
}
