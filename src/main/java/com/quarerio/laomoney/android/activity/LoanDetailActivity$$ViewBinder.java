/*
 * Binds the loan detail screen: bind finds the title, product name and status text views in
 * source, casts each and stores it on the target, failing if a required id is absent. unbind
 * clears all three fields, and no listeners are attached.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class LoanDetailActivity$$ViewBinder<T extends LoanDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.new_product_name_tv, "field 'productNameTv'");
    target.productNameTv = finder.castView(view, R.id.new_product_name_tv, "field 'productNameTv'");
    view = finder.findRequiredView(source, R.id.new_product_status_dec, "field 'loanStatusTv'");
    target.loanStatusTv = finder.castView(view, R.id.new_product_status_dec, "field 'loanStatusTv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.productNameTv = null;
    target.loanStatusTv = null;
  }
}
