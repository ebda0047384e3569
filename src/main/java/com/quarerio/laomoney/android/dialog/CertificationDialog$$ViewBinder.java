/*
 * Binds a CertificationDialog to its content view. The name and subtitle text views and both
 * buttons are looked up by id and cast into the dialog's fields. Each button gets a debouncing
 * listener that forwards to the dialog's single onClick, which tells the buttons apart by id.
 * unbind clears the four fields, but the listeners stay on the buttons.
 */
package com.quarerio.laomoney.android.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class CertificationDialog$$ViewBinder<T extends CertificationDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.dialog_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.dialog_title_tv, "field 'subNameTv'");
    target.subNameTv = finder.castView(view, R.id.dialog_title_tv, "field 'subNameTv'");
    // One lookup serves both the field and the listener, so the view cast into dialogCommonOkBtn
    // is the same view that receives the click handler; the cancel button below follows the same
    // pattern.
    view = finder.findRequiredView(source, R.id.dialog_common_ok_btn, "field 'dialogCommonOkBtn' and method 'onClick'");
    target.dialogCommonOkBtn = finder.castView(view, R.id.dialog_common_ok_btn, "field 'dialogCommonOkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_common_cancel_btn, "field 'dialogCommonCancelBtn' and method 'onClick'");
    target.dialogCommonCancelBtn = finder.castView(view, R.id.dialog_common_cancel_btn, "field 'dialogCommonCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.subNameTv = null;
    target.dialogCommonOkBtn = null;
    target.dialogCommonCancelBtn = null;
  }
}
