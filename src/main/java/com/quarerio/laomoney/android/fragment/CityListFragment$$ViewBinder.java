/*
 * Connects the CityListFragment list view to its listView field by resource id and clears it on
 * unbind.
 */
package com.quarerio.laomoney.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class CityListFragment$$ViewBinder<T extends CityListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
