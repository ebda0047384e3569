/*
 * Attaches PayResultActivity's views and click handling to an instance once its layout is set.
 * bind looks up each required view by id and casts it into the matching field. It routes clicks on
 * three views to the activity's onClick through debouncing listeners. unbind clears the fields
 * again.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is looked up by a literal id rather than an R constant. The quoted description
    // names the field in the error raised when the view is missing from the layout.
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.pay_result_img, "field 'payResultImg'");
    target.payResultImg = finder.castView(view, R.id.pay_result_img, "field 'payResultImg'");
    view = finder.findRequiredView(source, R.id.pay_result_tv, "field 'payResultTv'");
    target.payResultTv = finder.castView(view, R.id.pay_result_tv, "field 'payResultTv'");
    view = finder.findRequiredView(source, R.id.interest_date_tv, "field 'interestDateTv'");
    target.interestDateTv = finder.castView(view, R.id.interest_date_tv, "field 'interestDateTv'");
    view = finder.findRequiredView(source, R.id.investment_assets_btn, "field 'investmentAssetsBtn' and method 'onClick'");
    target.investmentAssetsBtn = finder.castView(view, R.id.investment_assets_btn, "field 'investmentAssetsBtn'");
    // The debouncing listener drops clicks that come in quick succession and passes the rest to
    // onClick, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_result_add_ll, "field 'payResultAddLl'");
    target.payResultAddLl = finder.castView(view, R.id.pay_result_add_ll, "field 'payResultAddLl'");
    view = finder.findRequiredView(source, R.id.pay_result_ad_img, "field 'adImg' and method 'onClick'");
    target.adImg = finder.castView(view, R.id.pay_result_ad_img, "field 'adImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button is bound only for its click, so it has no field and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.product_list_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven fields are nulled here; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.payResultImg = null;
    target.payResultTv = null;
    target.interestDateTv = null;
    target.investmentAssetsBtn = null;
    target.payResultAddLl = null;
    target.adImg = null;
  }
}
