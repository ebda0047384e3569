/*
 * Finds the title text, the pull-to-refresh list and the add button in a MyShippingAddressActivity
 * layout, stores them in its fields, and nulls them again in unbind. bind must run after the
 * layout is set, because each lookup is required and a missing view fails the binding.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;

public class MyShippingAddressActivity$$ViewBinder<T extends MyShippingAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.address_pull_listview, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.address_pull_listview, "field 'pullToRefreshListView'");
    // The add button's lookup names both its field and its click method, so a failure message
    // points at both.
    view = finder.findRequiredView(source, R.id.add_address_btn, "field 'addAddressBtn' and method 'onClick'");
    target.addAddressBtn = finder.castView(view, R.id.add_address_btn, "field 'addAddressBtn'");
    // Clicks go through a debouncing listener, which drops a click that comes right after another,
    // and then reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The same three fields that bind set are cleared, so the activity no longer holds the views.
    target.titleTv = null;
    target.pullToRefreshListView = null;
    target.addAddressBtn = null;
  }
}
