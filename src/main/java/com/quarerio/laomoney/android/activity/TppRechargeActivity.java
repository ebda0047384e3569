/*
 * Screen where the user confirms a third-party deduction for an order with an SMS code. onCreate
 * binds the views, reads the order id, source flag and optional agreement URL from the Intent, and
 * keeps the confirm button unclickable until the agreement checkbox is ticked. Clicks send one of
 * two requests through BaseActivity.sendRequest, and onResponseData routes by result type: a
 * code-send reply starts the 60-second countdown on the code button, while a deduction reply shows
 * either a toast or a modal dialog. Pressing OK in that dialog returns to CashierActivity or just
 * closes, depending on source.
 */
package com.quarerio.laomoney.android.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.dialog.CommonDialog;
import com.quarerio.laomoney.android.model.RegisterMsgEx;
import com.quarerio.laomoney.android.model.TppDeductInfo;
import com.quarerio.laomoney.android.model.TppDeductInfoItem;
import com.quarerio.laomoney.android.until.LcbUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方充值
 */
public class TppRechargeActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.title)
    TextView titleTv;
    @Bind(R.id.username_tv)
    TextView usernameTv;
    @Bind(R.id.valid_code_edit)
    EditText validCodeEdit;
    @Bind(R.id.sms_verify_code_btn)
    Button verifyCodeBtn;
    /**
     * A LinearLayout used only as a holder; onCreate adds the agreement WebView to it at runtime.
     */
    @Bind(R.id.container_webview)
    LinearLayout containerWebView;
    @Bind(R.id.agree_cb)
    CheckBox agreeCb;
    @Bind(R.id.confirm_deduct_btn)
    Button confirmDeductBtn;

    /**
     * Created once in onCreate and started only after a successful code-send reply; onDestroy
     * cancels it.
     */
    private VerifyCodeTimer verifyCodeTimer;
    /**
     * Replaced in onCreate by the "orderId" extra, which is null when the extra is absent. It is
     * sent as flowId and passed back to CashierActivity.
     */
    private String orderId = "";
    /**
     * Read from the "source" extra, defaulting to 0. In the result dialog, 1 reopens
     * CashierActivity and then finishes, 0 only finishes, and any other value makes the OK button
     * do nothing.
     */
    private int source = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_deduct);
        ButterKnife.bind(this);
        titleTv.setText(getResources().getString(R.string.cashier));

        String phone = getResources().getString(R.string.your_phone_number)
                + LcbUtil.getProtectedMobile(LcbUtil.getUserName(this));
        usernameTv.setText(phone);

        agreeCb.setOnCheckedChangeListener(this);
        verifyCodeBtn.setOnClickListener(this);
        confirmDeductBtn.setOnClickListener(this);
        // Starts unclickable and stays that way until onCheckedChanged receives a checked state
        // from agreeCb.
        confirmDeductBtn.setClickable(false);

        // 60000 ms total with a tick every 1000 ms, so the button shows a seconds countdown for
        // one minute.
        verifyCodeTimer = new VerifyCodeTimer(60000, 1000);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        source = intent.getIntExtra("source", 0);

        // Without a non-empty agreementUrl, no WebView is created and the container stays empty.
        String url = getIntent().getStringExtra("agreementUrl");
        if (!TextUtils.isEmpty(url)) {
            WebView webView = new WebView(this);
            webView.loadUrl(url);
            // GrowingIO 埋点
            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                    "android/webkit/WebView")) {
                VdsAgent.loadUrl((View) webView, url);
            }
            containerWebView.addView(webView);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each button maps to one request and one result type: 530002 returns RegisterMsgEx, and
        // 520011 returns TppDeductInfo.
        switch (v.getId()) {
            case R.id.sms_verify_code_btn:
                // The code button stays clickable until a successful reply starts the timer, so
                // repeated taps before then send repeated requests.
                sendRequest(TppRechargeActivity.this, RegisterMsgEx.class, checkGestureVerify(),
                        "530002", true, false);
                break;
            case R.id.confirm_deduct_btn:

                // Trimming makes input of only spaces count as empty, so no deduction request is
                // sent for it.
                if (validCodeEdit.getText().toString().trim().isEmpty()) {
                    showToast("请输入短信验证码");
                } else {
                    sendRequest(TppRechargeActivity.this, TppDeductInfo.class, showGestureVerify(),
                            "520011", true, false);
                }
                break;
        }

    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Clickability and background change together, giving a grey look while unchecked and the
        // normal look while checked.
        confirmDeductBtn.setClickable(isChecked);
        confirmDeductBtn.setBackgroundResource(isChecked ? R.drawable.shape_button_semicircle : R.drawable.shape_button_semicircle_grey);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating verifyCodeBtn after the activity is gone.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
    }

    @Override
    public void onResponseData(Object result, ResponseCallback callback) {
        super.onResponseData(result, callback);
        // Dismisses the loading dialog before any check, so it also closes on a null or
        // unrecognised result.
        dismissLoadingDialog();
        if (result == null) {
            return;
        }
        // Only the toast paths assign this: both RegisterMsgEx branches and the TppDeductInfo case
        // whose item status is "1". Every other path returns before showToast.
        String hintMsg = "";
        if (result instanceof RegisterMsgEx) {
            RegisterMsgEx registerMsgEx = (RegisterMsgEx) result;
            // Status "0" means the code was sent, and this is the only place that starts the
            // countdown.
            if (registerMsgEx.getStatus().equals("0")) {
                hintMsg = "验证码发送成功";
                verifyCodeTimer.start();
            } else {
                hintMsg = registerMsgEx.getRespDesc();
            }

        } else if (result instanceof TppDeductInfo) {
            TppDeductInfo tppDeductInfo = (TppDeductInfo) result;
            // Only top-level status "0" with a non-null item whose status is "1" ends in a toast
            // with the item's msg. Item status other than "1", a null item, or top-level status
            // other than "0" all show the same modal dialog with the top-level respDesc.
            if (tppDeductInfo.getStatus().equals("0")) {
                TppDeductInfoItem deductInfoItem = tppDeductInfo.getInfos();
                if (deductInfoItem != null) {
                    if (deductInfoItem.getStatus().equals("1")) {
                        hintMsg = deductInfoItem.getMsg();
                    } else {
                        CommonDialog commonDialog = new CommonDialog(TppRechargeActivity.this, R.style.dialog_dimenable, new CommonDialog.CommonClickCallback() {

                            @Override
                            public void onClickOkBtn() {
                                // Case 1 has no break, so after starting CashierActivity with
                                // FLAG_ACTIVITY_CLEAR_TOP and the orderId it falls into case 0 and
                                // also calls finish().
                                switch (source){
                                    case 1:
                                        Intent it = new Intent(TppRechargeActivity.this, CashierActivity.class);
                                        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        it.putExtra("orderId", orderId);
                                        startActivity(it);
                                    case  0:
                                        finish();
                                        break;
                                }
                            }

                            @Override
                            public void onClickCancelBtn() {

                            }
                        });
                        commonDialog.show();
                        // GrowingIO 埋点
                        boolean tracked = false;
                        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                                "android/app/Dialog")) {
                            VdsAgent.showDialog((Dialog) commonDialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show",
                                "()V", "android/widget/Toast")) {
                            VdsAgent.showToast((Toast) (Object) commonDialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show",
                                "()V", "android/app/TimePickerDialog")) {
                            VdsAgent.showDialog((TimePickerDialog) (Object) commonDialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show",
                                "()V", "android/widget/PopupMenu")) {
                            VdsAgent.showPopupMenu((PopupMenu) (Object) commonDialog);
                        }
                        // These settings are applied after show(): touching outside does not close
                        // the dialog, and with the cancel button hidden only OK dismisses it, with
                        // the same effect described above.
                        commonDialog.setCanceledOnTouchOutside(false);
                        commonDialog.setContentText(tppDeductInfo.getRespDesc());
                        commonDialog.hideCancelButton();
                        // Returning here skips the toast at the end, so the dialog is the only
                        // feedback.
                        return;
                    }
                } else {
                    // Same dialog as the item-status branch, used when infos is null.
                    CommonDialog commonDialog = new CommonDialog(TppRechargeActivity.this, R.style.dialog_dimenable, new CommonDialog.CommonClickCallback() {

                        @Override
                        public void onClickOkBtn() {
                            switch (source){
                                case 1:
                                    Intent it = new Intent(TppRechargeActivity.this, CashierActivity.class);
                                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    it.putExtra("orderId", orderId);
                                    startActivity(it);
                                case  0:
                                    finish();
                                    break;
                            }
                        }

                        @Override
                        public void onClickCancelBtn() {

                        }
                    });
                    commonDialog.show();
                    // GrowingIO 埋点
                    boolean tracked = false;
                    if (VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                            "android/app/Dialog")) {
                        VdsAgent.showDialog((Dialog) commonDialog);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show",
                            "()V", "android/widget/Toast")) {
                        VdsAgent.showToast((Toast) (Object) commonDialog);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show",
                            "()V", "android/app/TimePickerDialog")) {
                        VdsAgent.showDialog((TimePickerDialog) (Object) commonDialog);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show",
                            "()V", "android/widget/PopupMenu")) {
                        VdsAgent.showPopupMenu((PopupMenu) (Object) commonDialog);
                    }
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.setContentText(tppDeductInfo.getRespDesc());
                    commonDialog.hideCancelButton();
                    return;
                }

            } else {
                // Same dialog again, used when the top-level status is not "0".
                CommonDialog commonDialog = new CommonDialog(TppRechargeActivity.this, R.style.dialog_dimenable, new CommonDialog.CommonClickCallback() {

                    @Override
                    public void onClickOkBtn() {
                        switch (source){
                            case 1:
                                Intent it = new Intent(TppRechargeActivity.this, CashierActivity.class);
                                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                it.putExtra("orderId", orderId);
                                startActivity(it);
                            case  0:
                                finish();
                                break;
                        }
                    }

                    @Override
                    public void onClickCancelBtn() {

                    }
                });
                commonDialog.show();
                // GrowingIO 埋点
                boolean tracked = false;
                if (VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                        "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) commonDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show",
                        "()V", "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) commonDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show",
                        "()V", "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) commonDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show",
                        "()V", "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) commonDialog);
                }
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.setContentText(tppDeductInfo.getRespDesc());
                commonDialog.hideCancelButton();
                return;
            }
        } else {
            // Result types other than the two handled ones are ignored silently after the loading
            // dialog closes.
            return;
        }
        showToast(hintMsg);
    }

    /**
     * 短信验证码获取
     */
    private JSONObject checkGestureVerify() {
        // Body for request 530002, carrying only customerId. If put throws, the trace is printed
        // and the object is still returned, possibly without the key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", LcbUtil.getCustomerId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 短信验证码确认
     */
    private JSONObject showGestureVerify() {
        // Body for request 520011. With the Android org.json put, a null orderId removes flowId
        // instead of storing a null. The code is sent trimmed under the key exactly as written,
        // valideCode.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flowId", orderId);
            jsonObject.put("valideCode", validCodeEdit.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Inner class, so it can change verifyCodeBtn directly. It holds a reference to the activity
     * until cancelled.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs when the full 60 seconds pass and gives the button back its clickable state and
            // original label.
            verifyCodeBtn.setClickable(true);
            verifyCodeBtn.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable. The label uses integer division, so 42300 ms
            // left shows "42秒后重试".
            verifyCodeBtn.setClickable(false);
            verifyCodeBtn.setText(millisUntilFinished / 1000 + "秒后重试");
        }
    }
}
