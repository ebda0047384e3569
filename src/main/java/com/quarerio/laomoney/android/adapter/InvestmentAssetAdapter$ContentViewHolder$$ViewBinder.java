/*
 * Fills each view field of an InvestmentAssetAdapter ContentViewHolder from the row layout and
 * empties them all on unbind. Each field takes two steps: findRequiredView looks the id up under
 * the source, then castView converts the found view to the field's declared type, so TextView,
 * RelativeLayout and LinearLayout fields each get the matching widget. The quoted field name is
 * passed to both calls, so a lookup or cast that fails names the field it was meant for.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

/**
 * The bound on T lets one binder serve ContentViewHolder or any subclass, writing the fields
 * straight onto target.
 */
public class InvestmentAssetAdapter$ContentViewHolder$$ViewBinder<T extends InvestmentAssetAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the row layout; the holder's constructor calls ButterKnife.bind, so a
   * row missing one of these views fails when the holder is built, not later when bindContentItem
   * writes to it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_name_tv, "field 'productNameTv'");
    target.productNameTv = finder.castView(view, R.id.product_name_tv, "field 'productNameTv'");
    view = finder.findRequiredView(source, R.id.investment_add_tv, "field 'interestAdded'");
    target.interestAdded = finder.castView(view, R.id.investment_add_tv, "field 'interestAdded'");
    view = finder.findRequiredView(source, R.id.investment_status_tv, "field 'investStatusTv'");
    target.investStatusTv = finder.castView(view, R.id.investment_status_tv, "field 'investStatusTv'");
    view = finder.findRequiredView(source, R.id.investment_item_original_capital_value, "field 'investmentItemOriginalCapitalValueTv'");
    target.investmentItemOriginalCapitalValueTv = finder.castView(view, R.id.investment_item_original_capital_value, "field 'investmentItemOriginalCapitalValueTv'");
    view = finder.findRequiredView(source, R.id.assets_detail_transfer_tv, "field 'assetsDetailTransferTv'");
    target.assetsDetailTransferTv = finder.castView(view, R.id.assets_detail_transfer_tv, "field 'assetsDetailTransferTv'");
    view = finder.findRequiredView(source, R.id.investment_item_carry_interest_value, "field 'investmentItemCarryInterestValueTv'");
    target.investmentItemCarryInterestValueTv = finder.castView(view, R.id.investment_item_carry_interest_value, "field 'investmentItemCarryInterestValueTv'");
    view = finder.findRequiredView(source, R.id.investment_item_profit_year_value, "field 'investmentItemProfitYearValueTv'");
    target.investmentItemProfitYearValueTv = finder.castView(view, R.id.investment_item_profit_year_value, "field 'investmentItemProfitYearValueTv'");
    view = finder.findRequiredView(source, R.id.assets_detail_expire_time_value, "field 'assetsDetailExpireTimeValueTv'");
    target.assetsDetailExpireTimeValueTv = finder.castView(view, R.id.assets_detail_expire_time_value, "field 'assetsDetailExpireTimeValueTv'");
    view = finder.findRequiredView(source, R.id.assets_detail_expire_time_title, "field 'expireTimeTitleTv'");
    target.expireTimeTitleTv = finder.castView(view, R.id.assets_detail_expire_time_title, "field 'expireTimeTitleTv'");
    view = finder.findRequiredView(source, R.id.investment_item_original_capital_title, "field 'originalCapitalTitle'");
    target.originalCapitalTitle = finder.castView(view, R.id.investment_item_original_capital_title, "field 'originalCapitalTitle'");
    view = finder.findRequiredView(source, R.id.investment_item_carry_interest_title, "field 'carryInterestTitle'");
    target.carryInterestTitle = finder.castView(view, R.id.investment_item_carry_interest_title, "field 'carryInterestTitle'");
    view = finder.findRequiredView(source, R.id.hold_days, "field 'holdDaysTv'");
    target.holdDaysTv = finder.castView(view, R.id.hold_days, "field 'holdDaysTv'");
    view = finder.findRequiredView(source, R.id.investment_description, "field 'investmentDescriptionTv'");
    target.investmentDescriptionTv = finder.castView(view, R.id.investment_description, "field 'investmentDescriptionTv'");
    // The two containers are cast to RelativeLayout and LinearLayout to match their fields; the
    // adapter toggles them to show or hide the whole transfer row and the hold-days group.
    view = finder.findRequiredView(source, R.id.assets_detail_transfer_rl, "field 'assetsDetailTransferRl'");
    target.assetsDetailTransferRl = finder.castView(view, R.id.assets_detail_transfer_rl, "field 'assetsDetailTransferRl'");
    view = finder.findRequiredView(source, R.id.assets_detail_hold_days, "field 'holdDaysll'");
    target.holdDaysll = finder.castView(view, R.id.assets_detail_hold_days, "field 'holdDaysll'");
    view = finder.findRequiredView(source, R.id.investment_item_profit_year_title, "field 'profitYearTitleTv'");
    target.profitYearTitleTv = finder.castView(view, R.id.investment_item_profit_year_title, "field 'profitYearTitleTv'");
    // reinvestTv comes last here although the holder declares it second; order does not matter
    // since each lookup writes its own field.
    view = finder.findRequiredView(source, R.id.reinvest_tv, "field 'reinvestTv'");
    target.reinvestTv = finder.castView(view, R.id.reinvest_tv, "field 'reinvestTv'");
  }

  /**
   * Nulls all seventeen fields set in bind so the holder keeps no references to the row's views; a
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.productNameTv = null;
    target.interestAdded = null;
    target.investStatusTv = null;
    target.investmentItemOriginalCapitalValueTv = null;
    target.assetsDetailTransferTv = null;
    target.investmentItemCarryInterestValueTv = null;
    target.investmentItemProfitYearValueTv = null;
    target.assetsDetailExpireTimeValueTv = null;
    target.expireTimeTitleTv = null;
    target.originalCapitalTitle = null;
    target.carryInterestTitle = null;
    target.holdDaysTv = null;
    target.investmentDescriptionTv = null;
    target.assetsDetailTransferRl = null;
    target.holdDaysll = null;
    target.profitYearTitleTv = null;
    target.reinvestTv = null;
  }
}
