/*
 * Wires a product-row holder's fourteen widget fields to the views of the inflated row through
 * ButterKnife. bind runs a lookup-then-cast pair for each field against the source, and unbind
 * nulls the same fourteen fields, so the two methods have to name the same members. The adapter
 * gets this binding once per holder, when its row layout is inflated.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class ProductListAdapter$ViewHolder$$ViewBinder<T extends ProductListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The single view variable is reused for every lookup; each result is consumed only by the
    // cast on the following line.
    View view;
    // Every view here is required: a row layout missing any of these ids makes bind fail, and the
    // quoted field name identifies which one.
    view = (View) finder.findRequiredView(source, R.id.product_name_tv, "field 'productNameText'");
    target.productNameText = (TextView) finder.castView(view, R.id.product_name_tv, "field 'productNameText'");
    view = (View) finder.findRequiredView(source, R.id.rate_tv, "field 'rateText'");
    target.rateText = (TextView) finder.castView(view, R.id.rate_tv, "field 'rateText'");
    view = (View) finder.findRequiredView(source, R.id.rate_desc_tip, "field 'rateDescTip'");
    target.rateDescTip = (TextView) finder.castView(view, R.id.rate_desc_tip, "field 'rateDescTip'");
    view = (View) finder.findRequiredView(source, R.id.term_tv, "field 'termText'");
    target.termText = (TextView) finder.castView(view, R.id.term_tv, "field 'termText'");
    view = (View) finder.findRequiredView(source, R.id.product_flag_tv, "field 'productFlagTv'");
    target.productFlagTv = (TextView) finder.castView(view, R.id.product_flag_tv, "field 'productFlagTv'");
    view = (View) finder.findRequiredView(source, R.id.product_sub_flag_tv, "field 'productSubFlagTv'");
    target.productSubFlagTv = (TextView) finder.castView(view, R.id.product_sub_flag_tv, "field 'productSubFlagTv'");
    view = (View) finder.findRequiredView(source, R.id.add_interest_tv, "field 'addInterestText'");
    target.addInterestText = (TextView) finder.castView(view, R.id.add_interest_tv, "field 'addInterestText'");
    view = (View) finder.findRequiredView(source, R.id.sale_tip_tv, "field 'saleTipTv'");
    target.saleTipTv = (TextView) finder.castView(view, R.id.sale_tip_tv, "field 'saleTipTv'");
    // recommendImg and sellOutImg are cast to ImageView and startTimeLl to LinearLayout, so the
    // layout's widgets must have these types or castView fails.
    view = (View) finder.findRequiredView(source, R.id.product_recommend_img, "field 'recommendImg'");
    target.recommendImg = (ImageView) finder.castView(view, R.id.product_recommend_img, "field 'recommendImg'");
    view = (View) finder.findRequiredView(source, R.id.sale_start_time_tv, "field 'saleStartTimeTv'");
    target.saleStartTimeTv = (TextView) finder.castView(view, R.id.sale_start_time_tv, "field 'saleStartTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.start_time_ll, "field 'startTimeLl'");
    target.startTimeLl = (LinearLayout) finder.castView(view, R.id.start_time_ll, "field 'startTimeLl'");
    view = (View) finder.findRequiredView(source, R.id.invest_min_amount_tv, "field 'investMinAmountTv'");
    target.investMinAmountTv = (TextView) finder.castView(view, R.id.invest_min_amount_tv, "field 'investMinAmountTv'");
    view = (View) finder.findRequiredView(source, R.id.sell_out_img, "field 'sellOutImg'");
    target.sellOutImg = (ImageView) finder.castView(view, R.id.sell_out_img, "field 'sellOutImg'");
    view = (View) finder.findRequiredView(source, R.id.closed_period_tv, "field 'closedPeriodTv'");
    target.closedPeriodTv = (TextView) finder.castView(view, R.id.closed_period_tv, "field 'closedPeriodTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field releases the views the holder references; a field left out here would
    // keep its view referenced.
    target.productNameText = null;
    target.rateText = null;
    target.rateDescTip = null;
    target.termText = null;
    target.productFlagTv = null;
    target.productSubFlagTv = null;
    target.addInterestText = null;
    target.saleTipTv = null;
    target.recommendImg = null;
    target.saleStartTimeTv = null;
    target.startTimeLl = null;
    target.investMinAmountTv = null;
    target.sellOutImg = null;
    target.closedPeriodTv = null;
  }
}
