/*
 * Connects a row's six TextView fields to the views found under their ids in the given source, so
 * the adapter can fill them without repeated lookups. bind runs once when a holder is built, and
 * unbind clears the same six fields.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class PaymentPlanListAdapter$ViewHolder$$ViewBinder<T extends PaymentPlanListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup passes the field's description so that ButterKnife can name the field
    // in its error if the id is missing. castView then assigns the view to the field's TextView
    // type.
    view = finder.findRequiredView(source, R.id.assets_pay_back_period, "field 'assetsPayBackPeriodTv'");
    target.assetsPayBackPeriodTv = finder.castView(view, R.id.assets_pay_back_period, "field 'assetsPayBackPeriodTv'");
    view = finder.findRequiredView(source, R.id.assets_pay_back_period_tv, "field 'periodTv'");
    target.periodTv = finder.castView(view, R.id.assets_pay_back_period_tv, "field 'periodTv'");
    view = finder.findRequiredView(source, R.id.assets_pay_back_period_sum, "field 'assetsPayBackPeriodSumTv'");
    target.assetsPayBackPeriodSumTv = finder.castView(view, R.id.assets_pay_back_period_sum, "field 'assetsPayBackPeriodSumTv'");
    view = finder.findRequiredView(source, R.id.assets_pay_back_time_sum, "field 'assetsPayBackTimeSumTv'");
    target.assetsPayBackTimeSumTv = finder.castView(view, R.id.assets_pay_back_time_sum, "field 'assetsPayBackTimeSumTv'");
    view = finder.findRequiredView(source, R.id.assets_pay_back_corpus_sum, "field 'assetsPayBackCorpusSumTv'");
    target.assetsPayBackCorpusSumTv = finder.castView(view, R.id.assets_pay_back_corpus_sum, "field 'assetsPayBackCorpusSumTv'");
    view = finder.findRequiredView(source, R.id.assets_pay_back_interest_sum, "field 'assetsPayBackInterestSumTv'");
    target.assetsPayBackInterestSumTv = finder.castView(view, R.id.assets_pay_back_interest_sum, "field 'assetsPayBackInterestSumTv'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views after unbinding.
    target.assetsPayBackPeriodTv = null;
    target.periodTv = null;
    target.assetsPayBackPeriodSumTv = null;
    target.assetsPayBackTimeSumTv = null;
    target.assetsPayBackCorpusSumTv = null;
    target.assetsPayBackInterestSumTv = null;
  }
}
