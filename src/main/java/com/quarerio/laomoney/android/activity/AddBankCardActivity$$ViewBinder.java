/*
 * Connects AddBankCardActivity's view fields and click handler to its inflated layout through
 * ButterKnife's binder interface. bind looks up each required view from the source, casts it to
 * the field's type and stores it on the target. It also attaches debounced click listeners that
 * all forward to the target's setClickEvents. unbind clears the stored fields again.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

/**
 * The type bound T lets bind and unbind write the package-private fields of AddBankCardActivity,
 * or of a subclass, directly from this same package.
 */
public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This lookup takes its id as a numeric literal instead of a resource constant. Like every
        // lookup here, a missing view makes findRequiredView fail, and the quoted description goes
        // into the error.
        target.titleTv = finder.castView(finder.findRequiredView(source, 2131821081, "field 'titleTv'"), 2131821081, "field 'titleTv'");
        target.telephoneEdit = finder.castView(finder.findRequiredView(source, R.id.telephone_edit, "field 'telephoneEdit'"), R.id.telephone_edit, "field 'telephoneEdit'");
        target.smsTipTv = finder.castView(finder.findRequiredView(source, R.id.sms_tip_tv, "field 'smsTipTv'"), R.id.sms_tip_tv, "field 'smsTipTv'");
        // Clickable views are looked up once and kept in view, so the same instance receives both
        // the field assignment and the listener. The description names both uses, so a
        // missing-view error mentions the field and the method.
        View view = finder.findRequiredView(source, R.id.sms_code_btn, "field 'smsCodeBtn' and method 'setClickEvents'");
        target.smsCodeBtn = finder.castView(view, R.id.sms_code_btn, "field 'smsCodeBtn'");
        // DebouncingOnClickListener drops clicks that arrive before its re-enable is posted, so a
        // quick double tap reaches setClickEvents only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.setClickEvents(clickedView);
            }
        });
        target.bankNameTv = finder.castView(finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv'"), R.id.bank_name_tv, "field 'bankNameTv'");
        target.bankNumberEdit = finder.castView(finder.findRequiredView(source, R.id.bank_number_edit, "field 'bankNumberEdit'"), R.id.bank_number_edit, "field 'bankNumberEdit'");
        target.bankMsgTv = finder.castView(finder.findRequiredView(source, R.id.bank_msg_tv, "field 'bankMsgTv'"), R.id.bank_msg_tv, "field 'bankMsgTv'");
        target.smsCodeEdit = finder.castView(finder.findRequiredView(source, R.id.sms_code_edit, "field 'smsCodeEdit'"), R.id.sms_code_edit, "field 'smsCodeEdit'");
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'setClickEvents'");
        target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.setClickEvents(clickedView);
            }
        });
        ((View) finder.findRequiredView(source, R.id.selected_bank_ll, "method 'setClickEvents'"))
                .setOnClickListener(new DebouncingOnClickListener() {
            // The bank-selection row is found only to attach this listener and is not stored on
            // the target, so unbind has nothing to clear for it.
            public void doClick(View clickedView) {
                target.setClickEvents(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the nine bound fields so the target keeps no view references; the click listeners
        // set in bind stay attached to their views.
        target.titleTv = null;
        target.telephoneEdit = null;
        target.smsTipTv = null;
        target.smsCodeBtn = null;
        target.bankNameTv = null;
        target.bankNumberEdit = null;
        target.bankMsgTv = null;
        target.smsCodeEdit = null;
        target.confirmBtn = null;
    }
}
