/*
 * Wires the trade-password screen's title, three password fields and confirm button into a
 * ModifyTradePasswordActivity, and routes clicks on the confirm and find-password buttons to its
 * onClick.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class ModifyTradePasswordActivity$$ViewBinder<T extends ModifyTradePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.oldPwdEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.old_pwd_edit, "field 'oldPwdEdit'"), R.id.old_pwd_edit, "field 'oldPwdEdit'");
    target.newPwdEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.new_pwd_edit, "field 'newPwdEdit'"), R.id.new_pwd_edit, "field 'newPwdEdit'");
    target.newPwdConfirmEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.new_pwd_confirm_edit, "field 'newPwdConfirmEdit'"), R.id.new_pwd_confirm_edit, "field 'newPwdConfirmEdit'");
    View view;
    // One lookup serves both the confirm button field and its click listener.
    view = (View) finder.findRequiredView(source, R.id.modify_pwd_confirm_btn, "field 'modifyPwdConfirmBtn' and method 'onClick'");
    target.modifyPwdConfirmBtn = (Button) finder.castView(view, R.id.modify_pwd_confirm_btn, "field 'modifyPwdConfirmBtn'");
    // Both listeners forward to the same onClick, which tells the buttons apart by view id; the
    // debouncing base drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The find-password button gets only a listener, no field.
    view = (View) finder.findRequiredView(source, R.id.find_trade_pwd_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on their views.
    target.titleTv = null;
    target.oldPwdEdit = null;
    target.newPwdEdit = null;
    target.newPwdConfirmEdit = null;
    target.modifyPwdConfirmBtn = null;
  }
}
