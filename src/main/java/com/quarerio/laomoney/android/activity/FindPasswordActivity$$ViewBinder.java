/*
 * Binds the nine widget fields of the reset-password screen to views found by id. The three
 * buttons for getting a code, going on and clearing the phone number also get a
 * DebouncingOnClickListener that forwards to target.onClick, where the view id selects the action.
 * unbind nulls every bound field.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.mobile_edit, "field 'mobileEdit'");
    target.mobileEdit = finder.castView(view, R.id.mobile_edit, "field 'mobileEdit'");
    view = finder.findRequiredView(source, R.id.code_edit, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.code_edit, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = finder.castView(view, R.id.get_code_btn, "field 'getCodeBtn'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap does not send the code request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tip_tv, "field 'tipTv'");
    target.tipTv = finder.castView(view, R.id.tip_tv, "field 'tipTv'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tel_clear_btn, "field 'telClearBtn' and method 'onClick'");
    target.telClearBtn = finder.castView(view, R.id.tel_clear_btn, "field 'telClearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The password toggle gets no click listener here; the activity registers its checked-change
    // listener itself in checkGestureVerify.
    view = finder.findRequiredView(source, R.id.login_password_toggle_btn, "field 'passwordToggleBtn'");
    target.passwordToggleBtn = finder.castView(view, R.id.login_password_toggle_btn, "field 'passwordToggleBtn'");
    view = finder.findRequiredView(source, R.id.login_password_edit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.login_password_edit, "field 'passwordEdit'");
  }

  /**
   * Clears the same nine fields set in bind, including the three that also got click listeners.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.mobileEdit = null;
    target.codeEdit = null;
    target.getCodeBtn = null;
    target.tipTv = null;
    target.nextBtn = null;
    target.telClearBtn = null;
    target.passwordToggleBtn = null;
    target.passwordEdit = null;
  }
}
