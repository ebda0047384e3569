/*
 * Connects the activity's annotated view fields and its click handler to views in the inflated
 * layout. bind looks up each id through the finder and casts it into the matching field. It also
 * gives the protocol text and the next button listeners that both forward to setClickEnvents.
 * unbind clears the same six fields, and bind must run after the layout exists because every
 * lookup is required.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class ActivateAccountActivity$$ViewBinder<T extends ActivateAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted text names
    // the field or method in that failure.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.auth_protocol_tv, "field 'authProtocolTv' and method 'setClickEnvents'");
    target.authProtocolTv = finder.castView(view, R.id.auth_protocol_tv, "field 'authProtocolTv'");
    // The debouncing listener ignores a rapid repeat click, so one tap reaches setClickEnvents
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.setClickEnvents(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.real_name_edit, "field 'realNameEdit'");
    target.realNameEdit = finder.castView(view, R.id.real_name_edit, "field 'realNameEdit'");
    view = finder.findRequiredView(source, R.id.id_card_edit, "field 'idNumberEdit'");
    target.idNumberEdit = finder.castView(view, R.id.id_card_edit, "field 'idNumberEdit'");
    view = finder.findRequiredView(source, R.id.checked_btn, "field 'checkedBtn'");
    target.checkedBtn = finder.castView(view, R.id.checked_btn, "field 'checkedBtn'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'setClickEnvents'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.setClickEnvents(clickedView);
      }
    });
  }

  /**
   * Nulls every bound field; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.authProtocolTv = null;
    target.realNameEdit = null;
    target.idNumberEdit = null;
    target.checkedBtn = null;
    target.nextBtn = null;
  }
}
