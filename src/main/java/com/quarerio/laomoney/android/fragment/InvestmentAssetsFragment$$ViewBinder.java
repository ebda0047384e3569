/*
 * Binds InvestmentAssetsFragment's recyclerView field for ButterKnife. bind finds the required
 * view with id recycler_view and casts it into the field, and unbind sets the field back to null.
 */
package com.quarerio.laomoney.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class InvestmentAssetsFragment$$ViewBinder<T extends InvestmentAssetsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
