/*
 * Reset-password screen: the user enters a phone number, requests a verification code, and sets a
 * new password. Tapping get code checks that the number has 11 digits with spaces removed, then
 * sends request "900011" for an SMS code. A successful reply starts a 60-second countdown that
 * locks the button. When the countdown ends, the tip text offers a voice code, which sends
 * "900011" again with a different code type. The next button is enabled only while all three
 * inputs are non-empty; it sends "400005" with the hashed password. On success the number and the
 * plain password are returned to the caller.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.RegisterCodeMsgEx;
import com.quarerio.laomoney.android.model.ResetMsgEx;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回登录密码
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.mobile_edit)
    EditText mobileEdit;
    @Bind(R.id.code_edit)
    EditText codeEdit;
    @Bind(R.id.get_code_btn)
    Button getCodeBtn;
    @Bind(R.id.tip_tv)
    TextView tipTv;
    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.tel_clear_btn)
    Button telClearBtn;
    @Bind(R.id.login_password_toggle_btn)
    ToggleButton passwordToggleBtn;
    @Bind(R.id.login_password_edit)
    EditText passwordEdit;

    /**
     * Kept after the next tap so the success branch can return it in the result intent.
     */
    private String newPassword = null;
    private String verifyCode;
    private String mobile;

    /**
     * Created in checkGestureVerify, which runs in onCreate before any code reply can arrive;
     * cancelled in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;

    /**
     * True for a code asked via the button, false for the voice resend; it only picks the tip text
     * shown after a successful reply.
     */
    private boolean smsMode;

    private JSONObject buildCodeParams(String mobile, String codeType) {
        JSONObject param = new JSONObject();
        try {
            param.put("cvMobile", mobile);
            // cvType is always "1"; codeType is "0" from the get-code button and "1" from the
            // voice resend.
            param.put("cvType", "1");
            param.put("codeType", codeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    private JSONObject buildResetParams(String userName, String password, String code) {
        JSONObject param = new JSONObject();
        try {
            param.put("cmCellphone", userName);
            // The password is sent as an MD5 hash, and the verification code goes under the key
            // "sign".
            param.put("cmPassword", MD5Utils.MD5(password));
            param.put("sign", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * The flag comes from FindPasswordInputWatcher and is true only when the password, code and
     * mobile fields are all non-empty.
     */
    private void onConnectivityChanged(boolean connected) {
        if (connected) {
            nextBtn.setEnabled(true);

        } else {
            nextBtn.setEnabled(false);
        }
    }

    @Override
    public void onResponseData(Object response, ResponseCallback callback) {
        super.onResponseData(response, callback);
        dismissLoadingDialog();
        if (response == null) {
            return;
        }


        // requestCode tells the two replies apart: "900011" for a code request and "400005" for
        // the reset.
        switch (callback.requestCode) {
            case "900011": {    //  发送验证码
                RegisterCodeMsgEx item = (RegisterCodeMsgEx) response;
                if (item.getStatus().equals("0")) {
                    tipTv.setVisibility(View.VISIBLE);
                    // Removes any voice-code click listener from the tip while the new countdown
                    // runs; onFinish sets it again.
                    tipTv.setOnClickListener(null);
                    countDownTimer.start();
                    tipTv.setText(smsMode ? "短信已发送，请注意查收" : "电话拨打中……请注意收听来电");
                } else {
                    showToast(item.getRespDesc());
                }
                break;
            }
            case "400005": {  // 重置登陆密码
                dismissLoadingDialog();
                ResetMsgEx item = (ResetMsgEx) response;

                if ("0".equals(item.getStatus())) {
                    Intent intent = new Intent();
                    // mobile is the space-stripped number read at the last click, and newPassword
                    // is the unhashed text, so the caller receives the plain password.
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("password", newPassword);
                    setResult(RESULT_OK, intent);
                    showToast("密码修改成功");
                    finishActivity();
                } else {
                    showToast(item.getRespDesc());
                }
            }
            break;
        }
    }

    protected void checkGestureVerify() {
        titleTv.setText("忘记密码");

        // 60000 ms with a 1000 ms interval gives one onTick per second, which updates the button's
        // remaining-seconds label.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        // The same watcher class is used for all three fields, so editing any of them recomputes
        // whether next is enabled.
        mobileEdit.addTextChangedListener(new FindPasswordInputWatcher(mobileEdit));
        codeEdit.addTextChangedListener(new FindPasswordInputWatcher(codeEdit));
        passwordEdit.addTextChangedListener(new FindPasswordInputWatcher(passwordEdit));
        passwordToggleBtn.setOnCheckedChangeListener(this);

    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
        // Checked shows the password as plain text; unchecked masks it.
        TransformationMethod method = isChecked ?
                HideReturnsTransformationMethod.getInstance() :
                PasswordTransformationMethod.getInstance();
        passwordEdit.setTransformationMethod(method);
        // Puts the cursor back at the end of the text after the transformation changes.
        passwordEdit.setSelection(passwordEdit.getText().length());
    }

    @OnClick({R.id.next_btn, R.id.tel_clear_btn, R.id.get_code_btn})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Read on every click, including the clear button, with spaces removed because the mobile
        // field is spaced by its watcher.
        mobile = LcbUtil.trimSpaces(mobileEdit.getText().toString());
        switch (v.getId()) {
            case R.id.tel_clear_btn: {
                // Clearing the field fires its watcher, which disables next again.
                mobileEdit.setText("");
                break;
            }
            case R.id.get_code_btn: {
                MobclickAgent.onEvent(this,"OCTEventName_ForgetPasswordViewController_GetVerificationCodeButton_VerificationCode");

                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入手机号码");
                    return;
                }

                // The length is counted after space removal, so a 13-character entry holding 11
                // digits and two spaces passes.
                if (mobile.length() != 11) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                smsMode = true;
                sendRequest(this, RegisterCodeMsgEx.class, buildCodeParams(mobile, "0"),
                        "900011", false, false);
                break;
            }
            case R.id.next_btn: {
                // No further checks are made here; the next button can only be pressed once the
                // watcher has seen all three fields non-empty.
                verifyCode = codeEdit.getText().toString().trim();
                newPassword = passwordEdit.getText().toString().trim();

                sendRequest(activityContext, ResetMsgEx.class,
                        buildResetParams(mobile, newPassword, verifyCode), "400005", true, false);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        checkGestureVerify();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks or onFinish from touching this activity's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public class FindPasswordInputWatcher implements TextWatcher {
        /**
         * Lets one watcher class serve three fields; only the mobile field gets extra handling in
         * onTextChanged.
         */
        private View watchedView;

        public FindPasswordInputWatcher(View view) {
            watchedView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (watchedView.getId() == R.id.mobile_edit) {
                // The change range and the mobile field are handed to LcbUtil.setMobilePhoneSpace;
                // the code and password fields skip this.
                LcbUtil.setMobilePhoneSpace(charSequence, start, before, mobileEdit);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Checks all three fields, not just the watched one, so the result holds whichever
            // field changed.
            boolean connected = passwordEdit.getText().toString().trim().length() > 0
                    && codeEdit.getText().toString().trim().length() > 0
                    && LcbUtil.trimSpaces(mobileEdit.getText().toString()).length() > 0;
            onConnectivityChanged(connected);
        }
    }

    private class CodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
         */
        private CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the get-code button becomes clickable again with its normal
            // label and colour.
            getCodeBtn.setClickable(true);
            getCodeBtn.setTextColor(ContextCompat.getColor(FindPasswordActivity.this, R.color.font_red));
            getCodeBtn.setText("获取验证码");

            // API 24 and up use the flags overload of Html.fromHtml, and older versions use the
            // single-argument form; both build the same two-colour tip.
            Spanned voiceCode = Build.VERSION.SDK_INT >= 24 ?
                    Html.fromHtml("<font color='#999999'>收不到验证码?试试看</font><font color='#0BACD3'>语音验证码</font>", Html.FROM_HTML_MODE_COMPACT) :
                    Html.fromHtml("<font color='#999999'>收不到验证码?试试看</font><font color='#0BACD3'>语音验证码</font>");
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText(voiceCode);

            // Turns the tip into a voice-code link; a successful code reply removes this listener
            // again.
            tipTv.setOnClickListener(v -> resendCode(v));
        }

        private void resendCode(View view) {
            smsMode = false;
            sendRequest(FindPasswordActivity.this, RegisterCodeMsgEx.class,
                    buildCodeParams(LcbUtil.trimSpaces(mobileEdit.getText().toString()), "1"),
                    "900011", false, false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeBtn.setClickable(false);
            getCodeBtn.setTextColor(ContextCompat.getColor(FindPasswordActivity.this, R.color.color_999999));
            // Integer division drops the fraction, e.g. 42,700 ms left shows 42.
            getCodeBtn.setText(String.format("重新获取(%s)", millisUntilFinished / 1000));
        }
    }
}
