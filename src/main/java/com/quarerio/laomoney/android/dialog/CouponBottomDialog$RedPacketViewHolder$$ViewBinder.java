/*
 * Binds the four views of one red-packet list row into a RedPacketViewHolder, once for each newly
 * inflated row; unbind clears those same four fields.
 */
package com.quarerio.laomoney.android.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quarerio.laomoney.android.R;

public class CouponBottomDialog$RedPacketViewHolder$$ViewBinder<T extends CouponBottomDialog.RedPacketViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    // Every id here must exist in the row layout. The last three ids are shared with the
    // interest-ticket row, so both holders find the limit, validity and check-mark views the same
    // way.
    view = finder.findRequiredView(source, R.id.item_hongbao_amount_tv, "field 'hongbaoAmtTv'");
    target.hongbaoAmtTv = finder.castView(view, R.id.item_hongbao_amount_tv, "field 'hongbaoAmtTv'");
    view = finder.findRequiredView(source, R.id.item_invest_limit_tv, "field 'investLimitTv'");
    target.investLimitTv = finder.castView(view, R.id.item_invest_limit_tv, "field 'investLimitTv'");
    view = finder.findRequiredView(source, R.id.item_validity_term_limit_tv, "field 'validityTermLimitTv'");
    target.validityTermLimitTv = finder.castView(view, R.id.item_validity_term_limit_tv, "field 'validityTermLimitTv'");
    view = finder.findRequiredView(source, R.id.item_select_img, "field 'selectImg'");
    target.selectImg = finder.castView(view, R.id.item_select_img, "field 'selectImg'");
  }

  @Override
  public void unbind(T target) {
    target.hongbaoAmtTv = null;
    target.investLimitTv = null;
    target.validityTermLimitTv = null;
    target.selectImg = null;
  }
}
