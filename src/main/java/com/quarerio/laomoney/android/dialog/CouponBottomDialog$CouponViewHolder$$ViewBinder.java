/*
 * Binds the five views of one interest-ticket list row into a CouponViewHolder. The adapter
 * creates one holder for each newly inflated row, so bind runs once per row view; recycled rows
 * get their holder back from the view's tag instead. unbind nulls the same five fields.
 */
package com.quarerio.laomoney.android.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarerio.laomoney.android.R;

public class CouponBottomDialog$CouponViewHolder$$ViewBinder<T extends CouponBottomDialog.CouponViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    // The row layout must define all five ids, including the title view that the red-packet row
    // lacks, or findRequiredView fails and names the missing field.
    view = finder.findRequiredView(source, R.id.item_interest_rate_tv, "field 'interestRateTv'");
    target.interestRateTv = finder.castView(view, R.id.item_interest_rate_tv, "field 'interestRateTv'");
    view = finder.findRequiredView(source, R.id.item_interest_title_tv, "field 'interestTitleTv'");
    target.interestTitleTv = finder.castView(view, R.id.item_interest_title_tv, "field 'interestTitleTv'");
    view = finder.findRequiredView(source, R.id.item_invest_limit_tv, "field 'investLimitTv'");
    target.investLimitTv = finder.castView(view, R.id.item_invest_limit_tv, "field 'investLimitTv'");
    view = finder.findRequiredView(source, R.id.item_validity_term_limit_tv, "field 'validityTermLimitTv'");
    target.validityTermLimitTv = finder.castView(view, R.id.item_validity_term_limit_tv, "field 'validityTermLimitTv'");
    view = finder.findRequiredView(source, R.id.item_select_img, "field 'selectImg'");
    target.selectImg = finder.castView(view, R.id.item_select_img, "field 'selectImg'");
  }

  @Override
  public void unbind(T target) {
    target.interestRateTv = null;
    target.interestTitleTv = null;
    target.investLimitTv = null;
    target.validityTermLimitTv = null;
    target.selectImg = null;
  }
}
