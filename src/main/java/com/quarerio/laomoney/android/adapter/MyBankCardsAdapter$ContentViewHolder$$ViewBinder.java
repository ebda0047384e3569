/*
 * Connects the five views of a MyBankCardsAdapter.ContentViewHolder to their layout ids for
 * ButterKnife, and ButterKnife.bind in the holder's constructor reaches it. bind finds each
 * required view in the source with findRequiredView and castView stores it in the matching field.
 * The quoted name identifies the field in the error raised when a view is missing or has the wrong
 * type. unbind clears all five fields.
 */
package com.quarerio.laomoney.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class MyBankCardsAdapter$ContentViewHolder$$ViewBinder<T extends MyBankCardsAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bankcard_dec, "field 'mBankDec'");
    target.mBankDec = finder.castView(view, R.id.bankcard_dec, "field 'mBankDec'");
    view = finder.findRequiredView(source, R.id.bankcard_icon, "field 'mBankIcon'");
    target.mBankIcon = finder.castView(view, R.id.bankcard_icon, "field 'mBankIcon'");
    view = finder.findRequiredView(source, R.id.bankcard_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.bankcard_name, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.bankcard_num, "field 'mBankNum'");
    target.mBankNum = finder.castView(view, R.id.bankcard_num, "field 'mBankNum'");
    view = finder.findRequiredView(source, R.id.bankcard_manage, "field 'mBankManage'");
    target.mBankManage = finder.castView(view, R.id.bankcard_manage, "field 'mBankManage'");
  }

  /**
   * Nulling the fields releases the holder's hold on the card row's views.
   */
  @Override public void unbind(T target) {
    target.mBankDec = null;
    target.mBankIcon = null;
    target.mBankName = null;
    target.mBankNum = null;
    target.mBankManage = null;
  }
}
