/*
 * Binds the title text and the back layout of a PayActivity to its fields once its layout is set,
 * and nulls both in unbind. Unlike the shipping-address binder it adds no click listener, because
 * PayActivity sets one on backLv itself in onCreate.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.back_lv, "field 'backLv'");
    target.backLv = finder.castView(view, R.id.back_lv, "field 'backLv'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.backLv = null;
  }
}
