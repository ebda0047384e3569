/*
 * Fills a list row's holder: bind finds the title and address text views inside the row view
 * passed as source and stores them in the holder's two fields, and unbind sets both back to null.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class IpConfigActivity$ViewHolder$$ViewBinder<T extends IpConfigActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ip_config_title_name_tv, "field 'ipTitleTv'");
    target.ipTitleTv = finder.castView(view, R.id.ip_config_title_name_tv, "field 'ipTitleTv'");
    view = finder.findRequiredView(source, R.id.ip_config_address_tv, "field 'ipAddressTv'");
    target.ipAddressTv = finder.castView(view, R.id.ip_config_address_tv, "field 'ipAddressTv'");
  }

  @Override public void unbind(T target) {
    target.ipTitleTv = null;
    target.ipAddressTv = null;
  }
}
