/*
 * Binds the title and trade-password text views and gives the login-password and trade-password
 * rows ButterKnife debouncing click listeners, both forwarding to target.setOnClick, which tells
 * the rows apart by view id.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class MyAccountSettingActivity$$ViewBinder<T extends MyAccountSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.modify_trade_pwd_tv, "field 'modifyTradePwdTv'");
    target.modifyTradePwdTv = finder.castView(view, R.id.modify_trade_pwd_tv, "field 'modifyTradePwdTv'");
    // The row view is not kept in a field; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.modify_login_pwd_rl, "method 'setOnClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override 
        public void doClick(
          View clickedView
        ) {
          target.setOnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.modify_trans_pwd_rl, "method 'setOnClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override 
        public void doClick(
          View clickedView
        ) {
          target.setOnClick(clickedView);
        }
      });
  }

  /**
   * Only the two fields are cleared; the click listeners stay on their views and still hold
   * target.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.modifyTradePwdTv = null;
  }
}
