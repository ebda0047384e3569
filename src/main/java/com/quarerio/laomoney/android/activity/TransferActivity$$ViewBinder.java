/*
 * Wires a TransferActivity to its inflated layout through ButterKnife's ViewBinder contract. bind
 * looks up each view by resource id through the supplied Finder, casts it to the declared widget
 * type and stores it in the matching field of the activity. Eight of those views also get a
 * debouncing click listener that forwards to the activity's single onClick(View) handler, which
 * then tells them apart by id. unbind clears the stored view fields. bind must run after the
 * content view is set and before any code reads the fields.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

/**
 * T is bounded by TransferActivity, so the fields and onClick used below are reachable on the
 * target without a cast.
 */
public class TransferActivity$$ViewBinder<T extends TransferActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. If an id is absent from source, findRequiredView throws instead
   * of returning null, and the quoted description names the field or method in the error. A layout
   * edit that drops one of these ids therefore fails at bind time, not later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below is attached to whatever view this
    // holds at that moment, so every lookup must stay directly before its setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    // castView checks the view against the field's widget type and fails with the same description
    // on a mismatch, for example if the titleTv view in the layout were not a TextView.
    target.titleTv = (TextView) finder.castView(view, R.id.titleTv, "field 'titleTv'");
    // The description names both the field and the click method because this one view feeds two
    // bindings.
    view = finder.findRequiredView(source, R.id.seller_desc_layout, "field 'lin' and method 'onClick'");
    target.lin = (RelativeLayout) finder.castView(view, R.id.seller_desc_layout, "field 'lin'");
    // DebouncingOnClickListener drops any click on a debounced view that arrives before the
    // re-enable step it posts to the view's queue has run, so a fast double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = (LinearLayout) finder.castView(view, R.id.main, "field 'main'");
    view = finder.findRequiredView(source, R.id.productName_tv, "field 'productNameTv'");
    target.productNameTv = (TextView) finder.castView(view, R.id.productName_tv, "field 'productNameTv'");
    view = finder.findRequiredView(source, R.id.transfer_available_amount_value, "field 'transferAvailableAmountValueTv'");
    target.transferAvailableAmountValueTv = (TextView) finder.castView(view, R.id.transfer_available_amount_value, "field 'transferAvailableAmountValueTv'");
    view = finder.findRequiredView(source, R.id.transfer_interest_on_call_value, "field 'transferInterestOnCallValueTv'");
    target.transferInterestOnCallValueTv = (TextView) finder.castView(view, R.id.transfer_interest_on_call_value, "field 'transferInterestOnCallValueTv'");
    view = finder.findRequiredView(source, R.id.transfer_interest_per_year_value, "field 'transferInterestPerYearValueTv'");
    target.transferInterestPerYearValueTv = (TextView) finder.castView(view, R.id.transfer_interest_per_year_value, "field 'transferInterestPerYearValueTv'");
    view = finder.findRequiredView(source, R.id.transfer_remainder_time_value, "field 'transferRemainderTimeValueTv'");
    target.transferRemainderTimeValueTv = (TextView) finder.castView(view, R.id.transfer_remainder_time_value, "field 'transferRemainderTimeValueTv'");
    view = finder.findRequiredView(source, R.id.transfer_start_time_value, "field 'transferStartTimeValueTv'");
    target.transferStartTimeValueTv = (TextView) finder.castView(view, R.id.transfer_start_time_value, "field 'transferStartTimeValueTv'");
    view = finder.findRequiredView(source, R.id.transfer_end_time_value, "field 'transferEndTimeValueTv'");
    target.transferEndTimeValueTv = (TextView) finder.castView(view, R.id.transfer_end_time_value, "field 'transferEndTimeValueTv'");
    view = finder.findRequiredView(source, R.id.transfer_select_date, "field 'transferSelectDateTv'");
    target.transferSelectDateTv = (TextView) finder.castView(view, R.id.transfer_select_date, "field 'transferSelectDateTv'");
    view = finder.findRequiredView(source, R.id.valuation, "field 'valuationTv'");
    target.valuationTv = (TextView) finder.castView(view, R.id.valuation, "field 'valuationTv'");
    view = finder.findRequiredView(source, R.id.transfer_price_tv, "field 'transferPriceTv'");
    target.transferPriceTv = (TextView) finder.castView(view, R.id.transfer_price_tv, "field 'transferPriceTv'");
    view = finder.findRequiredView(source, R.id.transfer_rate_tv, "field 'transferRateTv'");
    target.transferRateTv = (TextView) finder.castView(view, R.id.transfer_rate_tv, "field 'transferRateTv'");
    view = finder.findRequiredView(source, R.id.transfer_select_count_rat, "field 'transferSelectCountRatTv'");
    target.transferSelectCountRatTv = (TextView) finder.castView(view, R.id.transfer_select_count_rat, "field 'transferSelectCountRatTv'");
    view = finder.findRequiredView(source, R.id.service_charges_tv, "field 'serviceChargesTv'");
    target.serviceChargesTv = (TextView) finder.castView(view, R.id.service_charges_tv, "field 'serviceChargesTv'");
    view = finder.findRequiredView(source, R.id.transfer_discount_tip, "field 'transferDiscountTipTv'");
    target.transferDiscountTipTv = (TextView) finder.castView(view, R.id.transfer_discount_tip, "field 'transferDiscountTipTv'");
    // Bound as a CheckBox; the activity registers its own checked-change listener on it after
    // bind, not here.
    view = finder.findRequiredView(source, R.id.transfer_checked_btn, "field 'transferCheckedBtn'");
    target.transferCheckedBtn = (CheckBox) finder.castView(view, R.id.transfer_checked_btn, "field 'transferCheckedBtn'");
    view = finder.findRequiredView(source, R.id.transfer_pro_tv, "field 'transferProTv'");
    target.transferProTv = (TextView) finder.castView(view, R.id.transfer_pro_tv, "field 'transferProTv'");
    view = finder.findRequiredView(source, R.id.transfer_tips, "field 'transferTipsTv'");
    target.transferTipsTv = (TextView) finder.castView(view, R.id.transfer_tips, "field 'transferTipsTv'");
    view = finder.findRequiredView(source, R.id.transfer_discount, "field 'transferDiscountTv'");
    target.transferDiscountTv = (TextView) finder.castView(view, R.id.transfer_discount, "field 'transferDiscountTv'");
    view = finder.findRequiredView(source, R.id.account_amount_tv, "field 'accountAmountTv'");
    target.accountAmountTv = (TextView) finder.castView(view, R.id.account_amount_tv, "field 'accountAmountTv'");
    // Kept in a field so the activity can enable, disable and restyle it, and also forwarded to
    // onClick, where it sends the confirm request.
    view = finder.findRequiredView(source, R.id.transfer_confirm_btn, "field 'transferConfirmBtn' and method 'onClick'");
    target.transferConfirmBtn = (Button) finder.castView(view, R.id.transfer_confirm_btn, "field 'transferConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reduce and plus buttons step the shown estimate down or up inside onClick; both are
    // stored and also forwarded.
    view = finder.findRequiredView(source, R.id.reduce_img_btn, "field 'reduceImgBtn' and method 'onClick'");
    target.reduceImgBtn = (ImageView) finder.castView(view, R.id.reduce_img_btn, "field 'reduceImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plus_img_btn, "field 'plusImgBtn' and method 'onClick'");
    target.plusImgBtn = (ImageView) finder.castView(view, R.id.plus_img_btn, "field 'plusImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the bindings are listener-only: these four views are never stored on the
    // target, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.transfer_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.transfer_detail_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.valuation_mark, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields set in bind; the click listeners attached in bind are not removed
   * here.
   */
  @Override
  public void unbind(T target) {
    // After this, any activity code that touches these fields, such as refreshEstimate or
    // updateConfirmButton, would hit null, so unbind belongs after the activity stops using its
    // views.
    target.titleTv = null;
    target.lin = null;
    target.main = null;
    target.productNameTv = null;
    target.transferAvailableAmountValueTv = null;
    target.transferInterestOnCallValueTv = null;
    target.transferInterestPerYearValueTv = null;
    target.transferRemainderTimeValueTv = null;
    target.transferStartTimeValueTv = null;
    target.transferEndTimeValueTv = null;
    target.transferSelectDateTv = null;
    target.valuationTv = null;
    target.transferPriceTv = null;
    target.transferRateTv = null;
    target.transferSelectCountRatTv = null;
    target.serviceChargesTv = null;
    target.transferDiscountTipTv = null;
    target.transferCheckedBtn = null;
    target.transferProTv = null;
    target.transferTipsTv = null;
    target.transferDiscountTv = null;
    target.accountAmountTv = null;
    target.transferConfirmBtn = null;
    target.reduceImgBtn = null;
    target.plusImgBtn = null;
  }
}
