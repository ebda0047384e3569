/*
 * Binds the activity's title text view and pull-to-refresh list from source through the finder,
 * which names the quoted field if a view is missing, and nulls both fields again on unbind so the
 * activity stops holding those views.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;

public class MoreProductActivity$$ViewBinder<T extends MoreProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.more_product_listview, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.more_product_listview, "field 'pullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.pullToRefreshListView = null;
  }
}
