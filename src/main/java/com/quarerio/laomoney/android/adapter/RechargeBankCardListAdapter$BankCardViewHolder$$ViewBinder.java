/*
 * Looks up the five views of one bank-card row by resource id and stores each, cast to its field's
 * type, on a RechargeBankCardListAdapter.BankCardViewHolder. bind must run before the holder's
 * fields are read, and unbind nulls the same five fields.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class RechargeBankCardListAdapter$BankCardViewHolder$$ViewBinder<T extends RechargeBankCardListAdapter.BankCardViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is missing from the
   * row layout, so every one of these five ids must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_logo_img, "field 'bankLogoImg'");
    target.bankLogoImg = finder.castView(view, R.id.bank_logo_img, "field 'bankLogoImg'");
    view = finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv'");
    target.bankNameTv = finder.castView(view, R.id.bank_name_tv, "field 'bankNameTv'");
    view = finder.findRequiredView(source, R.id.bank_card_no_tv, "field 'bankNumTv'");
    target.bankNumTv = finder.castView(view, R.id.bank_card_no_tv, "field 'bankNumTv'");
    view = finder.findRequiredView(source, R.id.bank_limit_tv, "field 'bankLimitTv'");
    target.bankLimitTv = finder.castView(view, R.id.bank_limit_tv, "field 'bankLimitTv'");
    view = finder.findRequiredView(source, R.id.recharge_checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.recharge_checkbox, "field 'checkBox'");
  }

  /**
   * Clears each view reference so the holder no longer points at the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.bankLogoImg = null;
    target.bankNameTv = null;
    target.bankNumTv = null;
    target.bankLimitTv = null;
    target.checkBox = null;
  }
}
