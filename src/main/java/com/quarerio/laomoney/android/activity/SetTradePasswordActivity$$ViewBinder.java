/*
 * Binds SetTradePasswordActivity's annotated views. bind looks up each id in source with
 * findRequiredView, casts it and stores it in the matching field of target, and unbind nulls the
 * same seven fields. The verification button, confirm button and description text also get a
 * DebouncingOnClickListener that forwards to target.onClick, which switches on the view id.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class SetTradePasswordActivity$$ViewBinder<T extends SetTradePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every listed
    // view must exist in the layout.
    view = finder.findRequiredView(source, R.id.text_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.text_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.trade_verification_edit, "field 'tradeVerificationEdit'");
    target.tradeVerificationEdit = finder.castView(view, R.id.trade_verification_edit, "field 'tradeVerificationEdit'");
    view = finder.findRequiredView(source, R.id.trade_verification_btn, "field 'tradeVerificationBtn' and method 'onClick'");
    target.tradeVerificationBtn = finder.castView(view, R.id.trade_verification_btn, "field 'tradeVerificationBtn'");
    // Debouncing ignores extra clicks until the current one has been handled, so a quick double
    // tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.trade_password_edit, "field 'tradePasswordEdit'");
    target.tradePasswordEdit = finder.castView(view, R.id.trade_password_edit, "field 'tradePasswordEdit'");
    view = finder.findRequiredView(source, R.id.trade_password_confirm_edit, "field 'tradePasswordConfirmEdit'");
    target.tradePasswordConfirmEdit = finder.castView(view, R.id.trade_password_confirm_edit, "field 'tradePasswordConfirmEdit'");
    view = finder.findRequiredView(source, R.id.trade_confirm_btn, "field 'tradeConfirmBtn' and method 'onClick'");
    target.tradeConfirmBtn = finder.castView(view, R.id.trade_confirm_btn, "field 'tradeConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The activity later replaces this listener: it clears it when a code is sent and installs a
    // voice-code handler when the countdown ends.
    view = finder.findRequiredView(source, R.id.verify_code_desc_tv, "field 'verifyCodeDescTv' and method 'onClick'");
    target.verifyCodeDescTv = finder.castView(view, R.id.verify_code_desc_tv, "field 'verifyCodeDescTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Drops the view references so the target no longer holds them.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.tradeVerificationEdit = null;
    target.tradeVerificationBtn = null;
    target.tradePasswordEdit = null;
    target.tradePasswordConfirmEdit = null;
    target.tradeConfirmBtn = null;
    target.verifyCodeDescTv = null;
  }
}
