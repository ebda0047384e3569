/*
 * Wires WithdrawActivity's layout into the activity. bind looks up each view by resource id
 * through the ButterKnife Finder, casts it to the field's type and stores it on the target. For
 * the opening-bank layout, the withdraw button and the withdraw-all button it also attaches a
 * debounced listener that forwards the click to target.onClick. unbind undoes only the field
 * assignments, so bind must run before any of these fields is read.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'"), R.id.titleTv, "field 'titleTv'");
        target.bankCardInfoRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.bank_card_info_rl, "field 'bankCardInfoRl'"), R.id.bank_card_info_rl, "field 'bankCardInfoRl'");
        target.bankLogoIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bank_logo_iv, "field 'bankLogoIv'"), R.id.bank_logo_iv, "field 'bankLogoIv'");
        target.bankCardNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bank_card_name_tv, "field 'bankCardNameTv'"), R.id.bank_card_name_tv, "field 'bankCardNameTv'");
        target.bankCardNoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bank_card_no_tv, "field 'bankCardNoTv'"), R.id.bank_card_no_tv, "field 'bankCardNoTv'");
        target.withdrawDescTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.withdraw_desc_tv, "field 'withdrawDescTv'"), R.id.withdraw_desc_tv, "field 'withdrawDescTv'");
        // One lookup serves both the field and the click listener, so the stored View is the one
        // that gets wired; the same variable is reused for the withdraw button below.
        View view = (View) finder.findRequiredView(source, R.id.withdraw_open_bank_layout, "field 'mWithdrawOpenBankLayout' and method 'onClick'");
        target.mWithdrawOpenBankLayout = (LinearLayout) finder.castView(view, R.id.withdraw_open_bank_layout, "field 'mWithdrawOpenBankLayout'");
        // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.openingBankTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.opening_bank_tv, "field 'openingBankTv'"), R.id.opening_bank_tv, "field 'openingBankTv'");
        target.withdrawImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.withdraw_sub_bank_img, "field 'withdrawImg'"), R.id.withdraw_sub_bank_img, "field 'withdrawImg'");
        target.withdrawAmountEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.withdraw_amount_edit, "field 'withdrawAmountEdit'"), R.id.withdraw_amount_edit, "field 'withdrawAmountEdit'");
        view = (View) finder.findRequiredView(source, R.id.withdraw_btn, "field 'withdrawBtn' and method 'onClick'");
        target.withdrawBtn = (Button) finder.castView(view, R.id.withdraw_btn, "field 'withdrawBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.withdraw_all_btn, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.bankCardInfoRl = null;
        target.bankLogoIv = null;
        target.bankCardNameTv = null;
        target.bankCardNoTv = null;
        target.withdrawDescTv = null;
        target.mWithdrawOpenBankLayout = null;
        target.openingBankTv = null;
        target.withdrawImg = null;
        target.withdrawAmountEdit = null;
        target.withdrawBtn = null;
    }
}
