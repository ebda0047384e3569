/*
 * Wires the views of the server-configuration screen into an IpConfigActivity instance. bind looks
 * up each required view in source by id, casts it and stores it in the matching target field. It
 * also gives three buttons a debouncing click listener that forwards to target.onClick; two of
 * those buttons are not kept in fields at all. unbind sets the six stored fields back to null.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class IpConfigActivity$$ViewBinder<T extends IpConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error naming the quoted description when the id is missing
    // from source, so the layout must contain every view listed here.
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.curr_server_address_tv, "field 'currAddressTv'");
    target.currAddressTv = finder.castView(view, R.id.curr_server_address_tv, "field 'currAddressTv'");
    view = finder.findRequiredView(source, R.id.ip_address_list_view, "field 'ipListView'");
    target.ipListView = finder.castView(view, R.id.ip_address_list_view, "field 'ipListView'");
    view = finder.findRequiredView(source, R.id.ip_address_edit, "field 'ipAddressEdit'");
    target.ipAddressEdit = finder.castView(view, R.id.ip_address_edit, "field 'ipAddressEdit'");
    view = finder.findRequiredView(source, R.id.ip_ok, "field 'ipOk' and method 'onClick'");
    target.ipOk = finder.castView(view, R.id.ip_ok, "field 'ipOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.root_ll, "field 'rootLl'");
    target.rootLl = finder.castView(view, R.id.root_ll, "field 'rootLl'");
    // Only a listener is attached here; this button has no field on the target.
    view = finder.findRequiredView(source, R.id.h5_address_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.product_detail_url_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.currAddressTv = null;
    target.ipListView = null;
    target.ipAddressEdit = null;
    target.ipOk = null;
    target.rootLl = null;
  }
}
