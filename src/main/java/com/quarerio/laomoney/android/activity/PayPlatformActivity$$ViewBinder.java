/*
 * Binds PayPlatformActivity's title text, radio group and confirm button from source into the
 * target's fields, and unbind clears those same three fields. No listeners are attached here;
 * PayPlatformActivity sets them itself in onCreate after calling bind.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class PayPlatformActivity$$ViewBinder<T extends com.quarerio.laomoney.android.activity.PayPlatformActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.confirm_pay_btn, "field 'confirmPayBtn'");
    target.confirmPayBtn = finder.castView(view, R.id.confirm_pay_btn, "field 'confirmPayBtn'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.radioGroup = null;
    target.confirmPayBtn = null;
  }
}
