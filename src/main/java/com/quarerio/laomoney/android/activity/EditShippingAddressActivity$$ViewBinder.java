/*
 * Connects EditShippingAddressActivity's view fields to its layout and routes clicks on two of its
 * views to the activity's onClick. bind looks up each view by id and stores five of them on
 * target. It gives the region field and the save button a DebouncingOnClickListener that forwards
 * to target.onClick. The save button is needed only for its click, so it has no field.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class EditShippingAddressActivity$$ViewBinder<T extends EditShippingAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.contact_name_edit, "field 'contactNameEdit'");
    target.contactNameEdit = finder.castView(view, R.id.contact_name_edit, "field 'contactNameEdit'");
    view = finder.findRequiredView(source, R.id.contact_phone_edit, "field 'contactPhoneEdit'");
    target.contactPhoneEdit = finder.castView(view, R.id.contact_phone_edit, "field 'contactPhoneEdit'");
    view = finder.findRequiredView(source, R.id.province_city_area_info_edit, "field 'provinceCityAreaInfoEdit' and method 'onClick'");
    target.provinceCityAreaInfoEdit = finder.castView(view, R.id.province_city_area_info_edit, "field 'provinceCityAreaInfoEdit'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_address_edit, "field 'detailAddressEdit'");
    target.detailAddressEdit = finder.castView(view, R.id.detail_address_edit, "field 'detailAddressEdit'");
    view = finder.findRequiredView(source, R.id.save_address_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five stored fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.contactNameEdit = null;
    target.contactPhoneEdit = null;
    target.provinceCityAreaInfoEdit = null;
    target.detailAddressEdit = null;
  }
}
