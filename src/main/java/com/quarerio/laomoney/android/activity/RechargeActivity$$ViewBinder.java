/*
 * Binds the recharge screen's eleven views to the matching fields of a RechargeActivity and sets
 * those same fields back to null on unbind. Each binding finds the view by id in source, then
 * casts it to the field's declared type.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class RechargeActivity$$ViewBinder<T extends com.quarerio.laomoney.android.activity.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup, because each result is stored in the target field
    // right away.
    View view;
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.bank_card_info_rl, "field 'bankCardInfoRl'");
    target.bankCardInfoRl = finder.castView(view, R.id.bank_card_info_rl, "field 'bankCardInfoRl'");
    view = finder.findRequiredView(source, R.id.bank_logo_iv, "field 'bankLogoIv'");
    target.bankLogoIv = finder.castView(view, R.id.bank_logo_iv, "field 'bankLogoIv'");
    view = finder.findRequiredView(source, R.id.bank_card_name_tv, "field 'bankCardNameTv'");
    target.bankCardNameTv = finder.castView(view, R.id.bank_card_name_tv, "field 'bankCardNameTv'");
    view = finder.findRequiredView(source, R.id.bank_card_no_tv, "field 'bankCardNoTv'");
    target.bankCardNoTv = finder.castView(view, R.id.bank_card_no_tv, "field 'bankCardNoTv'");
    view = finder.findRequiredView(source, R.id.bank_limit_tv, "field 'bankLimitTv'");
    target.bankLimitTv = finder.castView(view, R.id.bank_limit_tv, "field 'bankLimitTv'");
    view = finder.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn'");
    target.rechargeBtn = finder.castView(view, R.id.recharge_btn, "field 'rechargeBtn'");
    view = finder.findRequiredView(source, R.id.recharge_amount_edit, "field 'rechargeAmountEdit'");
    target.rechargeAmountEdit = finder.castView(view, R.id.recharge_amount_edit, "field 'rechargeAmountEdit'");
    view = finder.findRequiredView(source, R.id.available_balance_tv, "field 'availableBalanceTv'");
    target.availableBalanceTv = finder.castView(view, R.id.available_balance_tv, "field 'availableBalanceTv'");
    view = finder.findRequiredView(source, R.id.remark_rl, "field 'remarkRl'");
    target.remarkRl = finder.castView(view, R.id.remark_rl, "field 'remarkRl'");
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'remarkTv'");
    target.remarkTv = finder.castView(view, R.id.remark_tv, "field 'remarkTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, so the activity keeps no view references afterwards.
    // Reading any of these fields after unbind gives null until bind runs again.
    target.titleTv = null;
    target.bankCardInfoRl = null;
    target.bankLogoIv = null;
    target.bankCardNameTv = null;
    target.bankCardNoTv = null;
    target.bankLimitTv = null;
    target.rechargeBtn = null;
    target.rechargeAmountEdit = null;
    target.availableBalanceTv = null;
    target.remarkRl = null;
    target.remarkTv = null;
  }
}
