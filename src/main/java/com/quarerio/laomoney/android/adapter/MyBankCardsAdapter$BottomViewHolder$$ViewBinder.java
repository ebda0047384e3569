/*
 * Assigns the footer row's phone text view in MyBankCardsAdapter.BottomViewHolder from id
 * bankcard_tel, failing with a named error if it is missing, and unbind nulls that field again.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class MyBankCardsAdapter$BottomViewHolder$$ViewBinder<T extends MyBankCardsAdapter.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bankcard_tel, "field 'bankcardTelTv'");
    target.bankcardTelTv = finder.castView(view, R.id.bankcard_tel, "field 'bankcardTelTv'");
  }

  @Override public void unbind(T target) {
    target.bankcardTelTv = null;
  }
}
