/*
 * Runs the reset-trade-password screen. The user requests a verification code, then submits an ID
 * card number, the code, and a six-digit new password entered twice. onClick validates the input,
 * builds a JSON request (id "400019" for the code, "410003" for the reset) and sends it with
 * sendRequest. Replies return through onResponseData, which either starts the 60-second resend
 * countdown or leaves the screen on success. InputWatcher enables submit only while every field
 * looks complete. When SmsCountDownTimer finishes, it unlocks the code button and offers a
 * voice-code request; smsMode picks which sent-message text the reply shows.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.FindTradePwdInfo;
import com.quarerio.laomoney.android.model.SmsVerifyInfo400019;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.until.AllCapTransformationMethod;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

// 重置交易密码
public class FindTradePasswordActivity extends BaseActivity {

    @Bind(R.id.title_tv) TextView titleTv;//title
    @Bind(R.id.find_password_card_number_edit) EditText cardNumberEdit;//身份证输入
    @Bind(R.id.trade_verification_edit) EditText verifyEdit;//验证码输入
    @Bind(R.id.find_password_edit) EditText newPwdEdit;//新密码输入
    @Bind(R.id.find_password_confirm_edit) EditText newPwdConfirmEdit;//密码确认
    @Bind(R.id.verify_code_desc_tv) TextView verifyCodeDescTv;//验证码描述
    @Bind(R.id.find_password_verify_btn) TextView verifyCodeBtn;//获取验证码按键
    @Bind(R.id.find_password_confirm_btn) Button findPasswordConfirmBtn;//提交确认
    /**
     * Created in onCreate and cancelled in onDestroy. It starts only after a successful code
     * reply, and its ticks are what lock the code button.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * True after a text-message request and false after a voice request; it is read when the code
     * reply arrives to choose the status text.
     */
    private boolean smsMode;
    /**
     * After a successful reset, 0 closes this screen and 1 opens MyCenterActivity; -1 or any other
     * value leaves the screen as it is.
     */
    private int sourcePage = -1;// 来源页面标识，由 Intent 的 source 传入

    /**
     * Each branch fills in the activity, reply model class, request id and parameters, and one
     * sendRequest call at the end sends them. A failed validation shows a toast and returns before
     * any request is made.
     */
    @OnClick({R.id.find_password_verify_btn, R.id.find_password_confirm_btn}) @Instrumented public void onClick(
            View view) {
        VdsAgent.onClick(this, view);
        JSONObject obj;
        BaseActivity activity = this;
        Class modelClass = null;
        String requestId = "";
        // obj is assigned only in the two button cases, so returning in default keeps it from
        // being used unset.
        switch (view.getId()) {
            case R.id.find_password_verify_btn:
                MobclickAgent.onEvent(this,
                        "OCTEventName_ResetTradePasswordViewController_Button_GetVerificationCode");
                smsMode = true;
                activity = this;
                modelClass = SmsVerifyInfo400019.class;
                requestId = "400019";
                // Pairs codeType "0" with smsMode true, while the voice fallback in
                // SmsCountDownTimer pairs "1" with false.
                obj = buildSmsParams("0");
                break;
            case R.id.find_password_confirm_btn:
                String toastMsg = "";
                MobclickAgent.onEvent(this,
                        "OCTEventName_ResetTradePasswordViewController_Button_Submit");
                // Checks run in screen order and stop at the first failure, so only one toast is
                // shown. Every value is trimmed, so a field holding only spaces counts as empty.
                if (TextUtils.isEmpty(cardNumberEdit.getText().toString().trim())) {
                    toastMsg = "请输入身份证号码";
                    showToast(toastMsg);
                    return;
                }
                if (TextUtils.isEmpty(verifyEdit.getText().toString().trim())) {
                    toastMsg = "请输入验证码";
                    showToast(toastMsg);
                    return;
                }
                if (TextUtils.isEmpty(newPwdEdit.getText().toString().trim())) {
                    toastMsg = "请输入新交易密码";
                    showToast(toastMsg);
                    return;
                } else if (newPwdEdit.getText().toString().trim().length() != 6) {
                    toastMsg = "密码必须为6位数";
                    showToast(toastMsg);
                    return;
                } else if (TextUtils.isEmpty(newPwdConfirmEdit.getText().toString().trim())) {
                    toastMsg = "请再次输入新交易密码";
                    showToast(toastMsg);
                    return;
                } else if (!newPwdEdit.getText()
                        .toString()
                        .trim()
                        .equals(newPwdConfirmEdit.getText().toString().trim())) {
                    toastMsg = "两次密码输入不一致";
                    showToast(toastMsg);
                    return;
                } else {
                    // Unlike the code request, the reset request uses activityContext from
                    // BaseActivity instead of this.
                    activity = this.activityContext;
                    modelClass = FindTradePwdInfo.class;
                    requestId = "410003";
                    // The trimmed password is passed as typed and is hashed inside
                    // buildResetParams.
                    obj = buildResetParams(newPwdEdit.getText().toString().trim(),
                            verifyEdit.getText().toString().trim());
                }
                break;
            default:
                return;
        }
        sendRequest(activity, modelClass, obj, requestId, true, false);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_trade_password);
        ButterKnife.bind(this);
        cardNumberEdit.setTransformationMethod(new AllCapTransformationMethod());// 输入内容显示为大写（如 x）
        sourcePage = getIntent().getIntExtra("source", -1);
        titleTv.setText("重置交易密码");
        // Runs for 60 000 ms in 1 000 ms steps, so the code button counts down from about 60 and
        // unlocks after one minute.
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
        // Each watcher is given its own field so that afterTextChanged can tell which field
        // changed.
        cardNumberEdit.addTextChangedListener(new InputWatcher(cardNumberEdit));
        verifyEdit.addTextChangedListener(new InputWatcher(verifyEdit));
        newPwdEdit.addTextChangedListener(new InputWatcher(newPwdEdit));
        newPwdConfirmEdit.addTextChangedListener(new InputWatcher(newPwdConfirmEdit));
    }

    @Override protected void onDestroy() {
        // Cancelling stops pending ticks from updating views after the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private JSONObject buildSmsParams(String codeType) {
        JSONObject params = new JSONObject();
        try {
            // The phone number comes from the stored login rather than from user input, and is
            // null when there is no login. A JSONException is only printed, so a failed put still
            // returns the partly filled object.
            params.put("cellPhone", checkGestureVerify());
            // Both callers share type "6" and the empty busiMsg; only codeType differs between
            // text and voice requests.
            params.put("type", "6");
            params.put("busiMsg", "");
            params.put("codeType", codeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    private JSONObject buildResetParams(String password, String validateCode) {
        JSONObject params = new JSONObject();
        String idCard = cardNumberEdit.getText().toString().trim();
        // A transformation method changes only what is displayed, so the text may still hold a
        // lowercase x; it is replaced with X here before sending.
        if (idCard.contains("x")) {
            idCard = idCard.replace("x", "X");
        }
        try {
            params.put("cmCellphone", checkGestureVerify());
            // The password is sent as its MD5 digest.
            params.put("tradePassword", MD5Utils.MD5(password));
            params.put("idCard", idCard);
            params.put("validateCode", validateCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * A touch that reaches the activity itself while a view has focus hides the keyboard. The
     * method then returns the hide result instead of passing the event to super.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                return inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Toggles the submit button. InputWatcher calls it after every edit, passing whether all
     * fields are ready.
     */
    private void onConnectivityChanged(boolean enable) {
        findPasswordConfirmBtn.setEnabled(enable);
    }

    /**
     * Returns the logged-in user's phone number, or null when no login is stored. Both request
     * builders put this value into their parameters.
     */
    private String checkGestureVerify() {
        UserLogin session = LoginStore.getUserLogin(this);
        if (session == null) return null;
        return session.getUserInfoItem().getCmCellphone();
    }

    @Override public void onResponseData(Object respData, ResponseCallback caller) {
        super.onResponseData(respData, caller);
        String toastMsg = "";
        // The loading dialog is dismissed before any type check, so it closes even for a null or
        // unrecognized reply. Those replies then show no toast.
        dismissLoadingDialog();
        if (respData == null) return;
        if (respData instanceof SmsVerifyInfo400019) {
            SmsVerifyInfo400019 info = (SmsVerifyInfo400019) respData;
            // Status "0" means success: the hint appears, any click handler left by an earlier
            // timer finish is removed, and the countdown starts. On every status, the server's
            // respDesc is shown as a toast.
            if (info.getStatus().equals("0")) {
                verifyCodeDescTv.setVisibility(View.VISIBLE);
                verifyCodeDescTv.setOnClickListener(null);
                countDownTimer.start();
                if (smsMode) {
                    verifyCodeDescTv.setText("短信已发送，请注意查收");
                } else {
                    verifyCodeDescTv.setText("电话拨打中……请注意收听来电");
                }
            }
            toastMsg = info.getRespDesc();
        } else if (respData instanceof FindTradePwdInfo) {
            FindTradePwdInfo info = (FindTradePwdInfo) respData;
            if (info.getStatus().equals("0")) {
                // On success with source 1, MyCenterActivity starts with CLEAR_TOP. If it is
                // already in the task, every activity above it is finished, this screen included.
                switch (sourcePage) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        Intent mainIntent =
                                new Intent(FindTradePasswordActivity.this, MyCenterActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainIntent);
                        break;
                }
            }
            toastMsg = info.getRespDesc();
        } else {
            return;
        }
        showToast(toastMsg);
    }

    class SmsCountDownTimer extends CountDownTimer {
        private SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Each tick keeps the code button unclickable and grey and shows the whole seconds left;
         * for example, 45 300 ms left shows 重新获取(45).
         */
        @Override public void onTick(long millisUntilFinished) {
            verifyCodeBtn.setClickable(false);
            verifyCodeBtn.setBackgroundResource(R.drawable.shape_button_gray_bg);
            verifyCodeBtn.setTextColor(
                    ContextCompat.getColor(FindTradePasswordActivity.this,
                            R.color.color_999999));
            verifyCodeBtn.setText(
                    String.format("重新获取(%s)", String.valueOf(millisUntilFinished / 1000)));
        }

        /**
         * When the minute ends, the button is restored and the hint becomes a link that requests a
         * voice code instead.
         */
        @Override public void onFinish() {
            verifyCodeBtn.setClickable(true);
            verifyCodeBtn.setBackgroundResource(R.drawable.shape_button_red_bg);
            verifyCodeBtn.setTextColor(
                    ContextCompat.getColor(FindTradePasswordActivity.this, R.color.white));
            verifyCodeBtn.setText("获取验证码");
            verifyCodeDescTv.setText(Html.fromHtml(
                    "<font color='#999999'>收不到验证码?试试看</font><font color='#0BACD3'>语音验证码</font>"));
            verifyCodeDescTv.setOnClickListener(this::requestVoiceCode);
        }

        /**
         * Clears smsMode before sending so the reply shows the phone-call message. A successful
         * reply restarts the countdown just as a text-message request does.
         */
        private void requestVoiceCode(View v) {
            smsMode = false;
            sendRequest(FindTradePasswordActivity.this, SmsVerifyInfo400019.class,
                    buildSmsParams("1"), "400019", true, false);
        }
    }

    /**
     * Keeps the field it watches, so an edit in any of the four fields re-evaluates whether submit
     * is enabled.
     */
    public class InputWatcher implements TextWatcher {
        private View view;

        public InputWatcher(View view) {
            this.view = view;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Each case checks its own new text plus the other three fields: ID and code must be
         * non-empty, and both passwords exactly six characters after trimming. A match enables
         * submit and returns early; any miss falls through and disables it. For example, a new
         * password of "12345" keeps submit off even when everything else is filled in.
         */
        @Override public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.find_password_card_number_edit:
                    if (s.length() > 0 && verifyEdit.getText().toString().trim().length() > 0
                            && newPwdEdit.getText().toString().trim().length() == 6
                            && newPwdConfirmEdit.getText().toString().trim().length() == 6) {
                        onConnectivityChanged(true);
                        return;
                    }
                    break;
                case R.id.trade_verification_edit:
                    if (s.length() > 0 && cardNumberEdit.getText().toString().trim().length() > 0
                            && newPwdEdit.getText().toString().trim().length() == 6
                            && newPwdConfirmEdit.getText().toString().trim().length() == 6) {
                        onConnectivityChanged(true);
                        return;
                    }
                    break;
                case R.id.find_password_edit:
                    if (s.length() == 6
                            && newPwdConfirmEdit.getText().toString().trim().length() == 6
                            && cardNumberEdit.getText().toString().trim().length() > 0
                            && verifyEdit.getText().toString().trim().length() > 0) {
                        onConnectivityChanged(true);
                        return;
                    }
                    break;
                case R.id.find_password_confirm_edit:
                    if (s.length() == 6 && newPwdEdit.getText().toString().trim().length() == 6
                            && cardNumberEdit.getText().toString().trim().length() > 0
                            && verifyEdit.getText().toString().trim().length() > 0) {
                        onConnectivityChanged(true);
                        return;
                    }
                    break;
                default:
                    return;
            }
            onConnectivityChanged(false);
        }
    }
}
