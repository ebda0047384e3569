/*
 * Connects one city row's name text and selection tick image to a CityListFragment.ViewHolder, and
 * releases both on unbind.
 */
package com.quarerio.laomoney.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class CityListFragment$ViewHolder$$ViewBinder<T extends CityListFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the row layout, and castView gives the view
    // its field type.
    view = finder.findRequiredView(source, R.id.item_tv, "field 'itemTv'");
    target.itemTv = finder.castView(view, R.id.item_tv, "field 'itemTv'");
    view = finder.findRequiredView(source, R.id.selected_img, "field 'selectedImg'");
    target.selectedImg = finder.castView(view, R.id.selected_img, "field 'selectedImg'");
  }

  @Override
  public void unbind(T target) {
    target.itemTv = null;
    target.selectedImg = null;
  }
}
