/*
 * Wires InvestmentAssetsActivity's view fields and its description-icon click through ButterKnife.
 * bind looks up each required view in source with the Finder, casts it into the matching field of
 * target, and attaches a debounced click listener that forwards to target.onClickListener. unbind
 * nulls the same eleven fields so the target stops holding those views, but it leaves the click
 * listener in place. bind must run before any code reads these fields.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class InvestmentAssetsActivity$$ViewBinder<T extends InvestmentAssetsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one: the description string names the field or method in the error
    // ButterKnife raises when the view is absent from source.
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    // castView casts to the declared type of the field being assigned, so a layout view of another
    // type fails here rather than at first use.
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpage, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.total_assets_tv, "field 'totalAssets'");
    target.totalAssets = finder.castView(view, R.id.total_assets_tv, "field 'totalAssets'");
    view = finder.findRequiredView(source, R.id.interest_not_pay_tv, "field 'interestNotPay'");
    target.interestNotPay = finder.castView(view, R.id.interest_not_pay_tv, "field 'interestNotPay'");
    view = finder.findRequiredView(source, R.id.interest_paid_tv, "field 'interestPaid'");
    target.interestPaid = finder.castView(view, R.id.interest_paid_tv, "field 'interestPaid'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.content_fl, "field 'contentFl'");
    target.contentFl = finder.castView(view, R.id.content_fl, "field 'contentFl'");
    // This view is not stored in a field; only the listener below keeps a reference to target.
    view = finder.findRequiredView(source, R.id.investment_description_iv, "method 'onClickListener'");
    // The debouncing listener drops further clicks that arrive before it re-enables itself on the
    // next main-thread pass, so a double tap opens one overlay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing runs in the same order as binding; the description icon has no field, so nothing is
    // cleared for it.
    target.titleTv = null;
    target.toolbar = null;
    target.tablayout = null;
    target.viewPager = null;
    target.radioGroup = null;
    target.totalAssets = null;
    target.interestNotPay = null;
    target.interestPaid = null;
    target.refreshView = null;
    target.appBarLayout = null;
    target.contentFl = null;
  }
}
