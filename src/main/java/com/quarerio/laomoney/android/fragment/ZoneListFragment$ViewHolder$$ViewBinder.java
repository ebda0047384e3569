/*
 * Binds a zone row holder: bind finds the required item_tv and selected_img views in the source
 * row and casts them into itemTv and selectedImg, in that order, and unbind sets both fields back
 * to null so the row views are no longer held.
 */
package com.quarerio.laomoney.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class ZoneListFragment$ViewHolder$$ViewBinder<T extends ZoneListFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv, "field 'itemTv'");
    target.itemTv = finder.castView(view, R.id.item_tv, "field 'itemTv'");
    view = finder.findRequiredView(source, R.id.selected_img, "field 'selectedImg'");
    target.selectedImg = finder.castView(view, R.id.selected_img, "field 'selectedImg'");
  }

  @Override public void unbind(T target) {
    target.itemTv = null;
    target.selectedImg = null;
  }
}
