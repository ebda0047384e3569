/*
 * Looks up the name, mobile and address text views plus the delete and edit buttons of one
 * shipping-address row and assigns them to a ShippingAddressListAdapter.ViewHolder; unbind nulls
 * all five fields.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class ShippingAddressListAdapter$ViewHolder$$ViewBinder<T extends ShippingAddressListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with an error naming the quoted field, so the row
   * layout must define all five.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_name_tv, "field 'contactNameTv'");
    target.contactNameTv = finder.castView(view, R.id.contact_name_tv, "field 'contactNameTv'");
    view = finder.findRequiredView(source, R.id.contact_mobile_tv, "field 'contactMobileTv'");
    target.contactMobileTv = finder.castView(view, R.id.contact_mobile_tv, "field 'contactMobileTv'");
    view = finder.findRequiredView(source, R.id.address_info_tv, "field 'addressInfoTv'");
    target.addressInfoTv = finder.castView(view, R.id.address_info_tv, "field 'addressInfoTv'");
    view = finder.findRequiredView(source, R.id.del_address_btn, "field 'delAddressBtn'");
    target.delAddressBtn = finder.castView(view, R.id.del_address_btn, "field 'delAddressBtn'");
    view = finder.findRequiredView(source, R.id.edit_address_btn, "field 'editAddressBtn'");
    target.editAddressBtn = finder.castView(view, R.id.edit_address_btn, "field 'editAddressBtn'");
  }

  /**
   * Drops the references so the holder stops pointing at the row's views.
   */
  @Override public void unbind(T target) {
    target.contactNameTv = null;
    target.contactMobileTv = null;
    target.addressInfoTv = null;
    target.delAddressBtn = null;
    target.editAddressBtn = null;
  }
}
