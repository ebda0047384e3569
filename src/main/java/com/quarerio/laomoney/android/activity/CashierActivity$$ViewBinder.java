/*
 * Connects each view field of CashierActivity to its view in the layout, wires three of those
 * views to the activity's onClick, and clears the same fields again on unbind. ButterKnife calls
 * bind with a Finder and a source. Every lookup goes through findRequiredView, so a layout without
 * one of these ids fails at bind time with an error naming the field. castView fails the same way
 * when a view's class does not match its field. The fields are package-private in the activity,
 * which is why this class lives in the same package.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * T is bounded by CashierActivity, so the same bindings apply to any subclass that keeps this
 * layout.
 */
public class CashierActivity$$ViewBinder<T extends CashierActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. The description strings only appear in the
    // exception message when a lookup or cast fails.
    View view;
    // The title view is looked up by a raw numeric id rather than an R.id constant.
    // findRequiredView and castView must be given the same id.
    view = (View) finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, 2131821081, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.product_name_tv, "field 'productNameTv'");
    target.productNameTv = (TextView) finder.castView(view, R.id.product_name_tv, "field 'productNameTv'");
    view = (View) finder.findRequiredView(source, R.id.remain_loan_amount_tv, "field 'remainLoanAmountTv'");
    target.remainLoanAmountTv = (TextView) finder.castView(view, R.id.remain_loan_amount_tv, "field 'remainLoanAmountTv'");
    // The coupon row, the recharge text and the pay button are the only views that also get a
    // click listener. Each forwards to target.onClick, whose switch on the view id tells them
    // apart.
    view = (View) finder.findRequiredView(source, R.id.coupon_rl, "field 'couponRl' and method 'onClick'");
    target.couponRl = (RelativeLayout) finder.castView(view, R.id.coupon_rl, "field 'couponRl'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable it
    // posts to the main thread has run. A quick double tap on the pay button therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.account_balance_tv, "field 'accountBalanceTv'");
    target.accountBalanceTv = (TextView) finder.castView(view, R.id.account_balance_tv, "field 'accountBalanceTv'");
    view = (View) finder.findRequiredView(source, R.id.recharge_tv, "field 'rechargeTv' and method 'onClick'");
    target.rechargeTv = (TextView) finder.castView(view, R.id.recharge_tv, "field 'rechargeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.expected_return_tv, "field 'expectedReturnTv'");
    target.expectedReturnTv = (TextView) finder.castView(view, R.id.expected_return_tv, "field 'expectedReturnTv'");
    view = (View) finder.findRequiredView(source, R.id.balance_payment_tv, "field 'balancePaymentTv'");
    target.balancePaymentTv = (TextView) finder.castView(view, R.id.balance_payment_tv, "field 'balancePaymentTv'");
    view = (View) finder.findRequiredView(source, R.id.coupon_tip_tv, "field 'couponTipTv'");
    target.couponTipTv = (TextView) finder.castView(view, R.id.coupon_tip_tv, "field 'couponTipTv'");
    view = (View) finder.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv'");
    target.agreementTv = (TextView) finder.castView(view, R.id.agreement_tv, "field 'agreementTv'");
    view = (View) finder.findRequiredView(source, R.id.invest_amount_edit, "field 'investAmountEdit'");
    target.investAmountEdit = (EditText) finder.castView(view, R.id.invest_amount_edit, "field 'investAmountEdit'");
    view = (View) finder.findRequiredView(source, R.id.cashier_tip_tv, "field 'cashierTipTv'");
    target.cashierTipTv = (TextView) finder.castView(view, R.id.cashier_tip_tv, "field 'cashierTipTv'");
    view = (View) finder.findRequiredView(source, R.id.root_ll, "field 'rootLl'");
    target.rootLl = (LinearLayout) finder.castView(view, R.id.root_ll, "field 'rootLl'");
    view = (View) finder.findRequiredView(source, R.id.invest_checked_btn, "field 'investCheckedBtn'");
    target.investCheckedBtn = (CheckBox) finder.castView(view, R.id.invest_checked_btn, "field 'investCheckedBtn'");
    view = (View) finder.findRequiredView(source, R.id.income_container, "field 'incomeContainer'");
    target.incomeContainer = (LinearLayout) finder.castView(view, R.id.income_container, "field 'incomeContainer'");
    view = (View) finder.findRequiredView(source, R.id.cashier_pay_btn, "field 'payBtn' and method 'onClick'");
    target.payBtn = (Button) finder.castView(view, R.id.cashier_pay_btn, "field 'payBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.refreshLayout = null;
    target.productNameTv = null;
    target.remainLoanAmountTv = null;
    target.couponRl = null;
    target.accountBalanceTv = null;
    target.rechargeTv = null;
    target.expectedReturnTv = null;
    target.balancePaymentTv = null;
    target.couponTipTv = null;
    target.agreementTv = null;
    target.investAmountEdit = null;
    target.cashierTipTv = null;
    target.rootLl = null;
    target.investCheckedBtn = null;
    target.incomeContainer = null;
    target.payBtn = null;
  }
}
