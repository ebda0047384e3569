/*
 * Connects the five views of the AssetCalendarFragment layout to that fragment's fields by
 * resource id, and later clears them. The bind method must run before the fragment touches any of
 * these fields. The unbind method releases them once the view is gone.
 */
package com.quarerio.laomoney.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class AssetCalendarFragment$$ViewBinder<T extends AssetCalendarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not found under source, and the quoted field name goes
    // into that failure message; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.repay_type_tv, "field 'repayTypeTv'");
    target.repayTypeTv = finder.castView(view, R.id.repay_type_tv, "field 'repayTypeTv'");
    view = finder.findRequiredView(source, R.id.repay_total_amount_tv, "field 'repayTotalAmountTv'");
    target.repayTotalAmountTv = finder.castView(view, R.id.repay_total_amount_tv, "field 'repayTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.multiple_status_view, "field 'multipleStatusView'");
    target.multipleStatusView = finder.castView(view, R.id.multiple_status_view, "field 'multipleStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field means the fragment no longer holds views from a layout that has been
    // torn down.
    target.repayTypeTv = null;
    target.repayTotalAmountTv = null;
    target.relativeLayout = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
  }
}
