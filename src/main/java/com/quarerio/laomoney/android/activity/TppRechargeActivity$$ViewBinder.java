/*
 * Generated ButterKnife binder for TppRechargeActivity: bind finds each required view in the
 * source by its id, casts it to the field's type and assigns it to the activity's package-visible
 * fields, and unbind clears the same seven fields so the activity no longer holds those views.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class TppRechargeActivity$$ViewBinder<T extends com.quarerio.laomoney.android.activity.TppRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView call converts it to the type of the
    // field it is assigned to.
    View view;
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
    target.usernameTv = finder.castView(view, R.id.username_tv, "field 'usernameTv'");
    view = finder.findRequiredView(source, R.id.valid_code_edit, "field 'validCodeEdit'");
    target.validCodeEdit = finder.castView(view, R.id.valid_code_edit, "field 'validCodeEdit'");
    view = finder.findRequiredView(source, R.id.sms_verify_code_btn, "field 'verifyCodeBtn'");
    target.verifyCodeBtn = finder.castView(view, R.id.sms_verify_code_btn, "field 'verifyCodeBtn'");
    view = finder.findRequiredView(source, R.id.container_webview, "field 'containerWebView'");
    target.containerWebView = finder.castView(view, R.id.container_webview, "field 'containerWebView'");
    view = finder.findRequiredView(source, R.id.agree_cb, "field 'agreeCb'");
    target.agreeCb = finder.castView(view, R.id.agree_cb, "field 'agreeCb'");
    view = finder.findRequiredView(source, R.id.confirm_deduct_btn, "field 'confirmDeductBtn'");
    target.confirmDeductBtn = finder.castView(view, R.id.confirm_deduct_btn, "field 'confirmDeductBtn'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.usernameTv = null;
    target.validCodeEdit = null;
    target.verifyCodeBtn = null;
    target.containerWebView = null;
    target.agreeCb = null;
    target.confirmDeductBtn = null;
  }
}
