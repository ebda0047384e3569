/*
 * Fills BindingPhoneActivity's titleTv, phoneTv and tipTv with the views found under ids
 * title_name, phone and tip_tv in the source, and clears them in unbind; the activity starts bind
 * through ButterKnife.bind after setting its layout.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_name, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.tip_tv, "field 'tipTv'");
    target.tipTv = finder.castView(view, R.id.tip_tv, "field 'tipTv'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields stay null until bind runs again.
    target.titleTv = null;
    target.phoneTv = null;
    target.tipTv = null;
  }
}
