/*
 * Connects a title-row holder's four widget fields to the views of an inflated layout through
 * ButterKnife: bind looks each id up in the source and casts it to the field's type, and unbind
 * nulls the same fields again.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class ProductListAdapter$TitleViewHolder$$ViewBinder<T extends ProductListAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name is
    // what that failure reports; castView then checks that the view matches the declared widget
    // type.
    view = (View) finder.findRequiredView(source, R.id.item_container, "field 'itemContainer'");
    target.itemContainer = (RelativeLayout) finder.castView(view, R.id.item_container, "field 'itemContainer'");
    view = (View) finder.findRequiredView(source, R.id.item_title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.item_title_tv, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'subTitleTv'");
    target.subTitleTv = (TextView) finder.castView(view, R.id.item_sub_title_tv, "field 'subTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.more_count_tv, "field 'moreCountTv'");
    target.moreCountTv = (TextView) finder.castView(view, R.id.more_count_tv, "field 'moreCountTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views once it is unbound.
    target.itemContainer = null;
    target.titleTv = null;
    target.subTitleTv = null;
    target.moreCountTv = null;
  }
}
