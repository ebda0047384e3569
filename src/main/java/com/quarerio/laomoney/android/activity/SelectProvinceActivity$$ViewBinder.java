/*
 * Binds SelectProvinceActivity's province list view and title text view by id during bind, and
 * nulls both in unbind so the activity no longer references them.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class SelectProvinceActivity$$ViewBinder<T extends SelectProvinceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list is bound first, then the title; each required lookup throws if its view is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.province_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.province_lv, "field 'mListView'");
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.titleTv = null;
  }
}
