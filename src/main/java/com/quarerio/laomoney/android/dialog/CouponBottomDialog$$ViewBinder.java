/*
 * Wires the views of the coupon dialog's layout into its fields and routes taps on the confirm
 * button to its onClick. bind needs the dialog's view to exist already, because each lookup
 * searches source. unbind clears the six view fields, so the fragment holds no view references
 * after its view is gone.
 */
package com.quarerio.laomoney.android.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class CouponBottomDialog$$ViewBinder<T extends CouponBottomDialog> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast to the field's declared type. A missing id makes
    // findRequiredView fail with a message naming the field, so the layout must contain every id
    // listed here.
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.integral_container, "field 'integralContainer'");
    target.integralContainer = finder.castView(view, R.id.integral_container, "field 'integralContainer'");
    view = finder.findRequiredView(source, R.id.integral_edit, "field 'integralEdit'");
    target.integralEdit = finder.castView(view, R.id.integral_edit, "field 'integralEdit'");
    view = finder.findRequiredView(source, R.id.integral_convert_amt_tv, "field 'integralConvertAmtTv'");
    target.integralConvertAmtTv = finder.castView(view, R.id.integral_convert_amt_tv, "field 'integralConvertAmtTv'");
    view = finder.findRequiredView(source, R.id.integral_tip_tv, "field 'integralTipTv'");
    target.integralTipTv = finder.castView(view, R.id.integral_tip_tv, "field 'integralTipTv'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // handled, so one press reports a single coupon result. target is final because this inner
    // class captures it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.integralContainer = null;
    target.integralEdit = null;
    target.integralConvertAmtTv = null;
    target.integralTipTv = null;
    target.listView = null;
  }
}
