/*
 * Butter Knife binder for VersionUpgradeDialog. It looks up the four required views in the
 * dialog's layout and assigns them to the dialog's package-private fields. Clicks on the progress
 * and cancel buttons are routed to the dialog's onClick through debouncing listeners, and unbind
 * clears the fields.
 */
package com.quarerio.laomoney.android.update;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.view.ProgressButton;

public class VersionUpgradeDialog$$ViewBinder<T extends VersionUpgradeDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description if the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.dialog_version_name_tv, "field 'versionNameTv'");
        target.versionNameTv = finder.castView(view, R.id.dialog_version_name_tv, "field 'versionNameTv'");
        view = finder.findRequiredView(source, R.id.dialog_content_tv, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.dialog_content_tv, "field 'contentTv'");
        view = finder.findRequiredView(source, R.id.progress_button, "field 'dialogCommonOkBtn' and method 'onClick'");
        target.dialogCommonOkBtn = finder.castView(view, R.id.progress_button, "field 'dialogCommonOkBtn'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so one tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_common_cancel_btn, "field 'dialogCommonCancelBtn' and method 'onClick'");
        target.dialogCommonCancelBtn = finder.castView(view, R.id.dialog_common_cancel_btn, "field 'dialogCommonCancelBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * After unbind, the dialog's setters would dereference null fields.
     */
    @Override
    public void unbind(T target) {
        target.versionNameTv = null;
        target.contentTv = null;
        target.dialogCommonOkBtn = null;
        target.dialogCommonCancelBtn = null;
    }
}
