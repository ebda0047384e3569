/*
 * Connects MyCenterActivity's fields and its click handler to the inflated layout. bind looks up
 * each required view by resource id inside source, casts it to the field's type and stores it on
 * the target. It also puts a debouncing listener on twelve views, and each of those listeners
 * forwards the click to target.onClick. unbind clears only the twelve stored field references.
 * ButterKnife.bind(this) in the activity is the call that reaches this class.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.view.ShSwitchView;

/**
 * T is bounded to MyCenterActivity so the generated code can write the activity's package-private
 * fields directly.
 */
public class MyCenterActivity$$ViewBinder<T extends com.quarerio.laomoney.android.activity.MyCenterActivity>
        implements ButterKnife.ViewBinder<T> {
	@Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bind_phone_name_tv, "field 'bindPhoneNumTv'");
        // castView casts the found view to the type of the field it is assigned to, using the same
        // description in its error text.
        target.bindPhoneNumTv = finder.castView(view, R.id.bind_phone_name_tv, "field 'bindPhoneNumTv'");
        view = finder.findRequiredView(source, R.id.auth_image, "field 'authImg'");
        target.authImg = finder.castView(view, R.id.auth_image, "field 'authImg'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.setpass_bt, "field 'switchView'");
        target.switchView = finder.castView(view, R.id.setpass_bt, "field 'switchView'");
        // The line field is declared as plain View, so the found view is stored without castView.
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        // This view both fills a field and receives a click listener, and the description names
        // both so that a lookup failure says which binding needed it.
        view = finder.findRequiredView(source, R.id.modify_gesture_pwd_ll, "field 'modifyGesturePwdLl' and method 'onClick'");
        target.modifyGesturePwdLl = finder.castView(view, R.id.modify_gesture_pwd_ll, "field 'modifyGesturePwdLl'");
        // DebouncingOnClickListener drops a repeat click that comes too soon after the last one
        // and then calls doClick. Every listener here forwards to the same target.onClick, which
        // tells the views apart by getId.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.more_version_tv, "field 'currVersionNameTv'");
        target.currVersionNameTv = finder.castView(view, R.id.more_version_tv, "field 'currVersionNameTv'");
        view = finder.findRequiredView(source, R.id.account_name_tv, "field 'accountNameTv'");
        target.accountNameTv = finder.castView(view, R.id.account_name_tv, "field 'accountNameTv'");
        view = finder.findRequiredView(source, R.id.tip_auth, "field 'tipAuthTv'");
        target.tipAuthTv = finder.castView(view, R.id.tip_auth, "field 'tipAuthTv'");
        // The real-name row is bound as a field and given a listener; the activity later toggles
        // its clickability based on authentication state.
        view = finder.findRequiredView(source, R.id.real_name_rl, "field 'realNameAuthRl' and method 'onClick'");
        target.realNameAuthRl = finder.castView(view, R.id.real_name_rl, "field 'realNameAuthRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bank_card_name_tv, "field 'bankCardNameTv'");
        target.bankCardNameTv = finder.castView(view, R.id.bank_card_name_tv, "field 'bankCardNameTv'");
        view = finder.findRequiredView(source, R.id.risk_test_result_tv, "field 'riskTestResultTv'");
        target.riskTestResultTv = finder.castView(view, R.id.risk_test_result_tv, "field 'riskTestResultTv'");
        // From here on, views are looked up only to attach a click listener and are not stored, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.my_center_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.exit_login_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.about_us_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help_feedback_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.version_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_bank_card_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_bind_phone_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shipping_address_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.feedback_advice_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.risk_test_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    @Override
    public void unbind(T target) {
        target.bindPhoneNumTv = null;
        target.authImg = null;
        target.titleTv = null;
        target.switchView = null;
        target.line = null;
        target.modifyGesturePwdLl = null;
        target.currVersionNameTv = null;
        target.accountNameTv = null;
        target.tipAuthTv = null;
        target.realNameAuthRl = null;
        target.bankCardNameTv = null;
        target.riskTestResultTv = null;
    }
}
