/*
 * Binds the recycler holder's single product-name field to its TextView through ButterKnife and
 * clears it again on unbind; bind fails if the row has no view with that id.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class ProductListAdapterRecyclerView$MyViewHolder$$ViewBinder<T extends ProductListAdapterRecyclerView.MyViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.product_name_tv, "field 'productNameText'");
    target.productNameText = (TextView) finder.castView(view, R.id.product_name_tv, "field 'productNameText'");
  }

  @Override
  public void unbind(T target) {
    target.productNameText = null;
  }
}
