/*
 * Wires GestureVerifyActivity's views through ButterKnife. bind looks up each required view in
 * source by id, casts it to the field's type and stores it on the target, then attaches click
 * listeners that pass the tapped view to target.onClick. unbind sets the four view fields back to
 * null; the click listeners set in bind stay on their views.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.view.LockIndicator;

public class GestureVerifyActivity$$ViewBinder<T extends GestureVerifyActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error ButterKnife raises when the id is absent from
    // source or the view has the wrong type, so a layout without any of these ids fails at bind
    // time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.text_phone_number, "field 'mTextPhoneNumber'");
    target.mTextPhoneNumber = finder.castView(view, R.id.text_phone_number, "field 'mTextPhoneNumber'");
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = finder.castView(view, R.id.text_tip, "field 'mTextTip'");
    view = finder.findRequiredView(source, R.id.lock_indicator, "field 'lockIndicator'");
    target.lockIndicator = finder.castView(view, R.id.lock_indicator, "field 'lockIndicator'");
    view = finder.findRequiredView(source, R.id.gesture_container, "field 'mGestureContainer'");
    target.mGestureContainer = finder.castView(view, R.id.gesture_container, "field 'mGestureContainer'");
    // These two views get click handlers but are not stored in fields; both share one onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.text_forget_gesture, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.other_login_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTextPhoneNumber = null;
    target.mTextTip = null;
    target.lockIndicator = null;
    target.mGestureContainer = null;
  }
}
