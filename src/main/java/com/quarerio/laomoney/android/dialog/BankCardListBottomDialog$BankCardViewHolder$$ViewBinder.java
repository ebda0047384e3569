/*
 * Fills the five view fields of a BankCardViewHolder from one list row. Each id is looked up as a
 * required view and cast to the field's type. A required lookup fails when its id is absent from
 * the row layout, and the quoted text names the field in that failure. unbind nulls the same five
 * fields.
 */
package com.quarerio.laomoney.android.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class BankCardListBottomDialog$BankCardViewHolder$$ViewBinder<T extends BankCardListBottomDialog.BankCardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_logo_img, "field 'bankLogoImg'");
    target.bankLogoImg = finder.castView(view, R.id.bank_logo_img, "field 'bankLogoImg'");
    view = finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv'");
    target.bankNameTv = finder.castView(view, R.id.bank_name_tv, "field 'bankNameTv'");
    view = finder.findRequiredView(source, R.id.bank_card_no_tv, "field 'bankNumTv'");
    target.bankNumTv = finder.castView(view, R.id.bank_card_no_tv, "field 'bankNumTv'");
    view = finder.findRequiredView(source, R.id.bank_limit_tv, "field 'bankLimitTv'");
    target.bankLimitTv = finder.castView(view, R.id.bank_limit_tv, "field 'bankLimitTv'");
    // The checkbox is bound like the text views but gets no click listener here; the dialog's
    // adapter sets its checked state from the host activity's selected index.
    view = finder.findRequiredView(source, R.id.recharge_checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.recharge_checkbox, "field 'checkBox'");
  }

  @Override public void unbind(T target) {
    target.bankLogoImg = null;
    target.bankNameTv = null;
    target.bankNumTv = null;
    target.bankLimitTv = null;
    target.checkBox = null;
  }
}
