/*
 * Fills an InterestTicketListActivity.ViewHolder from one list row. Each of the five views is
 * looked up by id in source, which is the inflated row passed to ButterKnife.bind(this, view),
 * then cast to the field's type and stored. A row layout missing any id makes bind throw with the
 * field's name. unbind nulls all five fields.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class InterestTicketListActivity$ViewHolder$$ViewBinder<T extends InterestTicketListActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_interest_rate_tv, "field 'interestRateTv'");
    target.interestRateTv = finder.castView(view, R.id.item_interest_rate_tv, "field 'interestRateTv'");
    view = finder.findRequiredView(source, R.id.item_interest_title_tv, "field 'interestTitleTv'");
    target.interestTitleTv = finder.castView(view, R.id.item_interest_title_tv, "field 'interestTitleTv'");
    view = finder.findRequiredView(source, R.id.item_invest_limit_tv, "field 'investLimitTv'");
    target.investLimitTv = finder.castView(view, R.id.item_invest_limit_tv, "field 'investLimitTv'");
    view = finder.findRequiredView(source, R.id.item_validity_term_limit_tv, "field 'validityTermLimitTv'");
    target.validityTermLimitTv = finder.castView(view, R.id.item_validity_term_limit_tv, "field 'validityTermLimitTv'");
    // selectImg is the check mark that getView shows only on the selected row.
    view = finder.findRequiredView(source, R.id.item_select_img, "field 'selectImg'");
    target.selectImg = finder.castView(view, R.id.item_select_img, "field 'selectImg'");
  }

  @Override public void unbind(T target) {
    target.interestRateTv = null;
    target.interestTitleTv = null;
    target.investLimitTv = null;
    target.validityTermLimitTv = null;
    target.selectImg = null;
  }
}
