/*
 * Connects WechatBindingMobileActivity's views to its layout: bind looks up each required view by
 * id in the source, casts it into the matching target field, and attaches debounced click
 * listeners that forward to target.onClick; unbind clears the stored fields again.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class WechatBindingMobileActivity$$ViewBinder<T extends WechatBindingMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title view is looked up by a literal numeric id rather than an R constant;
    // findRequiredView reports the given description if the view is missing.
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.binding_mobile_edit, "field 'mobileEdit'");
    target.mobileEdit = finder.castView(view, R.id.binding_mobile_edit, "field 'mobileEdit'");
    // One lookup serves both the field and the click binding, so the same view stored in
    // verificationBtn also receives the listener below.
    view = finder.findRequiredView(source, R.id.binding_mobile_verification_btn, "field 'verificationBtn' and method 'onClick'");
    target.verificationBtn = finder.castView(view, R.id.binding_mobile_verification_btn, "field 'verificationBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.binding_mobile_verification_edit, "field 'verificationEdit'");
    target.verificationEdit = finder.castView(view, R.id.binding_mobile_verification_edit, "field 'verificationEdit'");
    view = finder.findRequiredView(source, R.id.binding_mobile_verification_desc_tv, "field 'verificationDescTv'");
    target.verificationDescTv = finder.castView(view, R.id.binding_mobile_verification_desc_tv, "field 'verificationDescTv'");
    view = finder.findRequiredView(source, R.id.binding_mobile_password_edit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.binding_mobile_password_edit, "field 'passwordEdit'");
    // The confirm button is only wired for clicks and kept in no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.binding_mobile_confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls each of the six fields set in bind so the activity no longer holds the views.
    target.titleTv = null;
    target.mobileEdit = null;
    target.verificationBtn = null;
    target.verificationEdit = null;
    target.verificationDescTv = null;
    target.passwordEdit = null;
  }
}
