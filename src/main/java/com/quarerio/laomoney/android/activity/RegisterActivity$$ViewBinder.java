/*
 * Binds RegisterActivity's views and click handlers. In bind, each required view is looked up in
 * source by id, cast to its field type and assigned to the target. Six clickable views get a
 * debouncing listener that forwards to target.onClick, which then switches on the view id. unbind
 * sets the thirteen fields back to null, so the fields are usable only between bind and unbind.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description naming the field or method, which ButterKnife puts in its
   * error when the view is missing or has another type. A single absent id therefore fails the
   * whole bind instead of leaving one field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the views that need both a field and a listener, so each such view is looked up
    // once and the same instance is cast and wired.
    View view;
    target.registerMobileEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.register_mobile_edit, "field 'registerMobileEdit'"), R.id.register_mobile_edit, "field 'registerMobileEdit'");
    target.smsCodeEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.sms_code_edit, "field 'smsCodeEdit'"), R.id.sms_code_edit, "field 'smsCodeEdit'");
    view = (View) finder.findRequiredView(source, R.id.sms_code_btn, "field 'smsCodeBtn' and method 'onClick'");
    target.smsCodeBtn = (Button) finder.castView(view, R.id.sms_code_btn, "field 'smsCodeBtn'");
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap on the code button does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.passwordEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'"), R.id.password_edit, "field 'passwordEdit'");
    target.passwordToggleBtn = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.password_toggle_btn, "field 'passwordToggleBtn'"), R.id.password_toggle_btn, "field 'passwordToggleBtn'");
    target.invitationCodeEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.invitation_code_edit, "field 'invitationCodeEdit'"), R.id.invitation_code_edit, "field 'invitationCodeEdit'");
    target.bannerRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.register_banner_rl, "field 'bannerRl'"), R.id.register_banner_rl, "field 'bannerRl'");
    target.bannerDescTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.register_banner_desc_tv, "field 'bannerDescTv'"), R.id.register_banner_desc_tv, "field 'bannerDescTv'");
    view = (View) finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onClick'");
    target.registerBtn = (Button) finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    // A debounced register button keeps a double tap from posting the registration twice before
    // the loading dialog appears.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.smsTipTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sms_tip_tv, "field 'smsTipTv'"), R.id.sms_tip_tv, "field 'smsTipTv'");
    view = (View) finder.findRequiredView(source, R.id.register_protocol_btn, "field 'registerProtocolTv' and method 'onClick'");
    target.registerProtocolTv = (TextView) finder.castView(view, R.id.register_protocol_btn, "field 'registerProtocolTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.login_tel_clear_btn, "field 'telClearBtn' and method 'onClick'");
    target.telClearBtn = (Button) finder.castView(view, R.id.login_tel_clear_btn, "field 'telClearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkedBtn = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checked_btn, "field 'checkedBtn'"), R.id.checked_btn, "field 'checkedBtn'");
    // The close area and the WeChat button have no field, only a click handler, so their
    // description names just the method.
    view = (View) finder.findRequiredView(source, R.id.close_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wechat_login_img_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.registerMobileEdit = null;
    target.smsCodeEdit = null;
    target.smsCodeBtn = null;
    target.passwordEdit = null;
    target.passwordToggleBtn = null;
    target.invitationCodeEdit = null;
    target.bannerRl = null;
    target.bannerDescTv = null;
    target.registerBtn = null;
    target.smsTipTv = null;
    target.registerProtocolTv = null;
    target.telClearBtn = null;
    // checkedBtn is the last bound field, so after this line none of the thirteen references
    // remain on the target.
    target.checkedBtn = null;
  }
}
