/*
 * Connects LoginActivity to its inflated layout. bind looks up each required view id in source
 * through the finder, casts it into the matching field of target, and for the clickable views
 * installs a listener that forwards to target.onClick. unbind undoes the field half of that work
 * by clearing the stored views. bind must run before the activity uses any of those fields, and
 * unbind only after it stops using them.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

/**
 * Typed on LoginActivity so it can write that class's package-visible fields and call its onClick
 * directly.
 */
public class LoginActivity$$ViewBinder<T extends com.quarerio.laomoney.android.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, so each id's field assignment and listener setup
    // must finish before the next findRequiredView overwrites it.
    View view;
    // The description string only names the field or method in the error that ButterKnife raises
    // when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.login_mobile_edit, "field 'mobileEdit'");
    target.mobileEdit = finder.castView(view, R.id.login_mobile_edit, "field 'mobileEdit'");
    view = finder.findRequiredView(source, R.id.login_password_edit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.login_password_edit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.login_password_toggle_btn, "field 'passwordToggleBtn'");
    target.passwordToggleBtn = finder.castView(view, R.id.login_password_toggle_btn, "field 'passwordToggleBtn'");
    view = finder.findRequiredView(source, R.id.app_logo_tv, "field 'appLogoTv' and method 'onClick'");
    target.appLogoTv = finder.castView(view, R.id.app_logo_tv, "field 'appLogoTv'");
    // DebouncingOnClickListener drops further clicks that arrive before the main thread re-enables
    // it after a click, so a quick double tap reaches onClick once. All seven clickable ids share
    // the single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.root_rl, "field 'rootRl'");
    target.rootRl = finder.castView(view, R.id.root_rl, "field 'rootRl'");
    view = finder.findRequiredView(source, R.id.login_tel_clear_btn, "field 'loginTelClearBtn' and method 'onClick'");
    target.loginTelClearBtn = finder.castView(view, R.id.login_tel_clear_btn, "field 'loginTelClearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.input_layout, "field 'inputLayout'");
    target.inputLayout = finder.castView(view, R.id.input_layout, "field 'inputLayout'");
    // The ids from here on are bound for clicks only and get no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.close_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_login_img_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eight view fields are cleared; the click listeners set in bind stay attached to the
    // views.
    target.mobileEdit = null;
    target.passwordEdit = null;
    target.passwordToggleBtn = null;
    target.appLogoTv = null;
    target.loginBtn = null;
    target.rootRl = null;
    target.loginTelClearBtn = null;
    target.inputLayout = null;
  }
}
