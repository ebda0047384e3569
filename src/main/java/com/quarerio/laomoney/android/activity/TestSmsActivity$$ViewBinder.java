/*
 * Binds the two views that TestSmsActivity marks with @Bind: bind finds each required id in the
 * source, casts it and stores it on the target's field.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class TestSmsActivity$$ViewBinder<T extends TestSmsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sms_btn, "field 'smsBtn'");
        target.smsBtn = finder.castView(view, R.id.sms_btn, "field 'smsBtn'");
        view = finder.findRequiredView(source, R.id.tip_tv, "field 'tipTv'");
        target.tipTv = finder.castView(view, R.id.tip_tv, "field 'tipTv'");
    }

    /**
     * Clears both fields, so the target no longer holds its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.smsBtn = null;
        target.tipTv = null;
    }
}
