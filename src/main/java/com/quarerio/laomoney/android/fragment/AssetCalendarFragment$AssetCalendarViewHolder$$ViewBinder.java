/*
 * Connects the four views of one asset-calendar row to an AssetCalendarViewHolder by resource id,
 * and clears them on unbind.
 */
package com.quarerio.laomoney.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class AssetCalendarFragment$AssetCalendarViewHolder$$ViewBinder<T extends AssetCalendarFragment.AssetCalendarViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.horizontal_line_view, "field 'horizontalLineView'");
    // horizontalLineView is declared as a plain View, so no cast is needed and the found view is
    // stored directly.
    target.horizontalLineView = view;
    view = finder.findRequiredView(source, R.id.day_tv, "field 'dayTv'");
    target.dayTv = finder.castView(view, R.id.day_tv, "field 'dayTv'");
    view = finder.findRequiredView(source, R.id.product_name_tv, "field 'productNameTv'");
    target.productNameTv = finder.castView(view, R.id.product_name_tv, "field 'productNameTv'");
    view = finder.findRequiredView(source, R.id.amount_tv, "field 'amountTv'");
    target.amountTv = finder.castView(view, R.id.amount_tv, "field 'amountTv'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is reset here, so a dropped row keeps no view references.
    target.horizontalLineView = null;
    target.dayTv = null;
    target.productNameTv = null;
    target.amountTv = null;
  }
}
