/*
 * Binds SelectCityActivity's title text view and city list view by their ids when bind runs, and
 * nulls both fields in unbind so the activity stops holding the views.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required: a missing view makes bind throw before any later field is
    // assigned.
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.city_lv, "field 'cityListView'");
    target.cityListView = finder.castView(view, R.id.city_lv, "field 'cityListView'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.cityListView = null;
  }
}
