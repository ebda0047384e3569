/*
 * Wires the reset-trade-password screen's views into the activity's fields and sends clicks on its
 * two buttons to the activity's onClick. bind looks up each view by id in source, casts it to the
 * field's type and stores it on target, and gives the two buttons click listeners as well. unbind
 * clears the same eight fields that bind sets, so the target no longer holds the views. bind must
 * run before any of these fields is read.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class FindTradePasswordActivity$$ViewBinder<T extends FindTradePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with an error naming the field
    // if the layout lacks the id, so a layout mismatch shows up at bind time rather than as a null
    // later.
    View view;
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.find_password_card_number_edit, "field 'cardNumberEdit'");
    target.cardNumberEdit = finder.castView(view, R.id.find_password_card_number_edit, "field 'cardNumberEdit'");
    view = finder.findRequiredView(source, R.id.trade_verification_edit, "field 'verifyEdit'");
    target.verifyEdit = finder.castView(view, R.id.trade_verification_edit, "field 'verifyEdit'");
    view = finder.findRequiredView(source, R.id.find_password_edit, "field 'newPwdEdit'");
    target.newPwdEdit = finder.castView(view, R.id.find_password_edit, "field 'newPwdEdit'");
    view = finder.findRequiredView(source, R.id.find_password_confirm_edit, "field 'newPwdConfirmEdit'");
    target.newPwdConfirmEdit = finder.castView(view, R.id.find_password_confirm_edit, "field 'newPwdConfirmEdit'");
    view = finder.findRequiredView(source, R.id.verify_code_desc_tv, "field 'verifyCodeDescTv'");
    target.verifyCodeDescTv = finder.castView(view, R.id.verify_code_desc_tv, "field 'verifyCodeDescTv'");
    view = finder.findRequiredView(source, R.id.find_password_verify_btn, "field 'verifyCodeBtn' and method 'onClick'");
    target.verifyCodeBtn = finder.castView(view, R.id.find_password_verify_btn, "field 'verifyCodeBtn'");
    // Both buttons share target.onClick, which tells them apart by view id. The debouncing
    // listener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.find_password_confirm_btn, "field 'findPasswordConfirmBtn' and method 'onClick'");
    target.findPasswordConfirmBtn = finder.castView(view, R.id.find_password_confirm_btn, "field 'findPasswordConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.cardNumberEdit = null;
    target.verifyEdit = null;
    target.newPwdEdit = null;
    target.newPwdConfirmEdit = null;
    target.verifyCodeDescTv = null;
    target.verifyCodeBtn = null;
    target.findPasswordConfirmBtn = null;
  }
}
