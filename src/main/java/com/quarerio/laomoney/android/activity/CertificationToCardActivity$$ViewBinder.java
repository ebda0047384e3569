/*
 * Binds this activity's layout views to the CertificationToCardActivity fields by resource id and
 * routes clicks on four of them to its setClickEvents method. bind must run before the activity
 * touches any bound field, and unbind clears those same fields so the activity no longer holds the
 * views. Each lookup goes through the Finder, so the same code serves any source the Finder can
 * search.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.view.LimitChineseEditVIew;

/**
 * The type parameter allows binding any subclass of the activity, since only the fields and method
 * it declares are used.
 */
public class CertificationToCardActivity$$ViewBinder<T extends CertificationToCardActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each lookup is followed at once by the cast or
        // listener that needs it.
        View view;
        // findRequiredView fails with an exception naming the description string if the id is
        // absent, so a layout missing any of these views stops binding at that point.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        // castView checks the found view against the field type and reports the same description
        // if the types don't match.
        target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.real_name_edit, "field 'realNameEdit'");
        target.realNameEdit = (LimitChineseEditVIew) finder.castView(view, R.id.real_name_edit, "field 'realNameEdit'");
        view = finder.findRequiredView(source, R.id.id_card_edit, "field 'idCardEdit'");
        target.idCardEdit = (EditText) finder.castView(view, R.id.id_card_edit, "field 'idCardEdit'");
        view = finder.findRequiredView(source, R.id.telephone_edit, "field 'telephoneEdit'");
        target.telephoneEdit = (EditText) finder.castView(view, R.id.telephone_edit, "field 'telephoneEdit'");
        view = finder.findRequiredView(source, R.id.sms_code_edit, "field 'smsCodeEdit'");
        target.smsCodeEdit = (EditText) finder.castView(view, R.id.sms_code_edit, "field 'smsCodeEdit'");
        view = finder.findRequiredView(source, R.id.bank_number_edit, "field 'bankNumberEdit'");
        target.bankNumberEdit = (EditText) finder.castView(view, R.id.bank_number_edit, "field 'bankNumberEdit'");
        view = finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv'");
        target.bankNameTv = (TextView) finder.castView(view, R.id.bank_name_tv, "field 'bankNameTv'");
        view = finder.findRequiredView(source, R.id.sms_tip_tv, "field 'smsTipTv'");
        target.smsTipTv = (TextView) finder.castView(view, R.id.sms_tip_tv, "field 'smsTipTv'");
        // The description names both the field and the click method, so a missing view reports
        // both of the things that depend on it.
        view = finder.findRequiredView(source, R.id.sms_code_btn, "field 'smsCodeBtn' and method 'setClickEvents'");
        target.smsCodeBtn = (Button) finder.castView(view, R.id.sms_code_btn, "field 'smsCodeBtn'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a fast double tap starts only one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clickedView) {
                                        // The same handler serves all four clickable views;
                                        // setClickEvents tells them apart by view id.
                                        target.setClickEvents(clickedView);
                                    }
                                });
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'setClickEvents'");
        target.confirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clickedView) {
                                        target.setClickEvents(clickedView);
                                    }
                                });
        view = finder.findRequiredView(source, R.id.huarui_xieyi_tv, "field 'authProtocolTv' and method 'setClickEvents'");
        target.authProtocolTv = (TextView) finder.castView(view, R.id.huarui_xieyi_tv, "field 'authProtocolTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clickedView) {
                                        target.setClickEvents(clickedView);
                                    }
                                });
        view = finder.findRequiredView(source, R.id.bank_msg_tv, "field 'bankMsgTv'");
        target.bankMsgTv = (TextView) finder.castView(view, R.id.bank_msg_tv, "field 'bankMsgTv'");
        view = finder.findRequiredView(source, R.id.line2_v, "field 'line2V'");
        // line2V is declared as a plain View, so no cast is needed.
        target.line2V = view;
        view = finder.findRequiredView(source, R.id.selected_bank_ll, "field 'selectedBankLl' and method 'setClickEvents'");
        target.selectedBankLl = (LinearLayout) finder.castView(view, R.id.selected_bank_ll, "field 'selectedBankLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clickedView) {
                                        target.setClickEvents(clickedView);
                                    }
                                });
        // The checkbox gets no click binding here; the activity registers its own check listener
        // after bind.
        view = finder.findRequiredView(source, R.id.checked_btn, "field 'checkedBtn'");
        target.checkedBtn = (CheckBox) finder.castView(view, R.id.checked_btn, "field 'checkedBtn'");
    }

    /**
     * Clears the same fifteen fields that bind sets, in the same order, so the activity drops its
     * references to the layout's views.
     */
    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.realNameEdit = null;
        target.idCardEdit = null;
        target.telephoneEdit = null;
        target.smsCodeEdit = null;
        target.bankNumberEdit = null;
        target.bankNameTv = null;
        target.smsTipTv = null;
        target.smsCodeBtn = null;
        target.confirmBtn = null;
        target.authProtocolTv = null;
        target.bankMsgTv = null;
        target.line2V = null;
        target.selectedBankLl = null;
        target.checkedBtn = null;
    }
}
