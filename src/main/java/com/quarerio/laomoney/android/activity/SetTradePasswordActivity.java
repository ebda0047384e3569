/*
 * Sets a six-digit trade password, gated by a verification code sent to the logged-in user's
 * phone. The verification button sends request 400019. A successful reply starts a 60-second
 * VerifyCountDownTimer that locks the button; when it ends, the description text becomes a link
 * that requests a voice code instead, and isSmsCode picks the sent message.
 * TradePasswordTextWatcher enables the confirm button only when the code is non-empty and both
 * password fields hold six characters. onClick repeats those checks before sending request 410001
 * with the phone, the MD5 of the password and the code. A status of "0" marks the stored user as
 * having a pay password and closes the screen.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.quarerio.laomoney.android.model.SetTradePwdInfo;
import com.quarerio.laomoney.android.model.SmsVerifyInfo400019;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class SetTradePasswordActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate; null before that.
     */
    @Bind(R.id.trade_verification_edit)EditText tradeVerificationEdit;
    @Bind(R.id.trade_verification_btn)TextView tradeVerificationBtn;
    @Bind(R.id.trade_password_edit)EditText tradePasswordEdit;
    @Bind(R.id.trade_password_confirm_edit)EditText tradePasswordConfirmEdit;
    @Bind(R.id.trade_confirm_btn)Button tradeConfirmBtn;
    @Bind(R.id.verify_code_desc_tv)TextView verifyCodeDescTv;

    @Bind(R.id.text_title)TextView titleTv;

    /**
     * True after an SMS request and false after a voice request; onResponseData reads it to pick
     * the confirmation text.
     */
    private boolean isSmsCode;

    /**
     * 验证码倒计时
     */
    private VerifyCountDownTimer countDownTimer;

    /**
     * Drives the resend lock: onTick keeps the button unclickable and shows the remaining seconds,
     * and onFinish restores it and offers the voice code.
     */
    class VerifyCountDownTimer extends CountDownTimer {
        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            SetTradePasswordActivity.this.tradeVerificationBtn.setClickable(true);
            SetTradePasswordActivity.this.tradeVerificationBtn.setText("获取验证码");
            SetTradePasswordActivity.this.verifyCodeDescTv.setText(Html.fromHtml("<font color='#999999'>收不到验证码?试试看</font><font color='#0BACD3'>语音验证码</font>"));
            // Installed only after a countdown has finished. Before that, a click on the
            // description reaches onClick, which has no case for it.
            SetTradePasswordActivity.this.verifyCodeDescTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    //获取语音验证码
                    isSmsCode = false;
                    // codeType "1" is the voice request, against "0" from the verification button.
                    JSONObject params = buildVerifyCodeParams("1");
                    sendRequest(SetTradePasswordActivity.this, SmsVerifyInfo400019.class, params, "400019", true, false);
                }
            });
        }

        @Override
        public void onTick(long millisUntilFinished) {
            SetTradePasswordActivity.this.tradeVerificationBtn.setClickable(false);
            // Integer division drops the fraction: 45 300 ms left shows (45).
            SetTradePasswordActivity.this.tradeVerificationBtn.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_trade_password);
        // Binding must come before titleTv and the text watchers, which use the bound fields.
        ButterKnife.bind(SetTradePasswordActivity.this);
        titleTv.setText("设置交易密码");

        // 60 000 ms in total with a tick every 1 000 ms; created once and restarted by each
        // successful code request.
        countDownTimer = new VerifyCountDownTimer(60000,1000);

        // 初始化edittext的监听器用来改变button状态
        tradeVerificationEdit.addTextChangedListener(new TradePasswordTextWatcher(tradeVerificationEdit));
        tradePasswordEdit.addTextChangedListener(new TradePasswordTextWatcher(tradePasswordEdit));
        tradePasswordConfirmEdit.addTextChangedListener(new TradePasswordTextWatcher(tradePasswordConfirmEdit));
    }

    /**
     * 点击事件
     * @param v
     */
    @OnClick({R.id.trade_verification_btn,R.id.trade_confirm_btn,R.id.verify_code_desc_tv})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        switch (v.getId()) {
            case R.id.trade_verification_btn:
                MobclickAgent.onEvent(this, "OCTEventName_SetupTradePasswordViewController_Button_GetVerificationCode");
                isSmsCode=true;


                // codeType "0" is the SMS request; its reply goes to the SmsVerifyInfo400019
                // branch of onResponseData.
                sendRequest(this, SmsVerifyInfo400019.class, buildVerifyCodeParams("0"), "400019", true, false);
                break;
            case R.id.trade_confirm_btn:


                MobclickAgent.onEvent(this, "OCTEventName_SetupTradePasswordViewController_Button_Submit");

                //判断验证码不能为空
                if (TextUtils.isEmpty(LcbUtil.trimSpaces(tradeVerificationEdit.getText().toString()))
                        ) {
                    showToast("请输入验证码");
                    return;

                }

                String tradePassword = tradePasswordEdit.getText().toString().trim();
                //判断交易密码不能为空
                if (TextUtils.isEmpty(tradePassword)) {
                    showToast("请输入交易密码");
                    return;
                }

                // Only the length is checked here: "12345" is refused, while "123456" passes on to
                // the confirm-field checks.
                if(tradePassword.length()!=6){
                    showToast("交易密码必须为6位数字");
                    return;
                }
                //判断确认交易密码不能为空
                if (TextUtils.isEmpty(tradePasswordConfirmEdit.getText().toString().trim())){
                    showToast("请输入确认交易密码");
                    return;
                }

                // Both sides are trimmed, so "123456 " matches "123456"; "123456" against "123465"
                // shows the mismatch toast.
                if(!tradePasswordEdit.getText().toString().trim().equals(tradePasswordConfirmEdit.getText().toString().trim())){
                    showToast("两次输入密码不一致，请重新输入");
                    return;
                }




                // The code is space-stripped by LcbUtil.trimSpaces and then trimmed; the phone is
                // "" when no user is stored.
                sendRequest(this, SetTradePwdInfo.class, buildSetPasswordParams(checkGestureVerify(),tradePassword,LcbUtil.trimSpaces(tradeVerificationEdit.getText().toString()).trim()), "410001", true, false);
                return;
        }

    }

    /**
     * type is fixed at "5" and busiMsg is empty; only codeType differs between SMS and voice
     * requests.
     */
    private JSONObject buildVerifyCodeParams(String codeType){
        JSONObject params = new JSONObject();
        try {
            params.put("cellPhone", checkGestureVerify());
            params.put("type", "5");
            params.put("busiMsg", "");
            params.put("codeType", codeType);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return params;
    }

    /**
     * Only the MD5 of the password goes into the request, not the plain text.
     */
    private JSONObject buildSetPasswordParams(String cmCellPhone,String password,String validateCode){
        JSONObject params = new JSONObject();
        try {
            params.put("cmCellphone", cmCellPhone);
            params.put("tradePassword", MD5Utils.MD5(password));
            params.put("validateCode", validateCode);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return params;
    }


    /**
     * 是否打开按钮
     * @param enable
     */
    private void onConnectivityChanged(boolean enable) {
        tradeConfirmBtn.setEnabled(enable);//控制button的状态
    }

    /**
     * 获取当前登录用户的手机号
     */
    private String checkGestureVerify(){
        // Returns "" when no login is stored, so requests then go out with an empty phone.
        UserLogin userLogin = LoginStore.getUserLogin(this);
        if(userLogin!=null){
            return userLogin.getUserInfoItem().getCmCellphone();
        }else {
            return "";
        }
    }


    /**
     * 服务器返回数据
     * @param data
     * @param callback
     */
    @Override
    public void onResponseData(Object data, ResponseCallback callback) {
        super.onResponseData(data, callback);
        dismissLoadingDialog();
        if (data == null) {
            return;
        }

        // Both request types share this callback and are told apart by the result class.
        if(data instanceof SetTradePwdInfo) {

            SetTradePwdInfo resInfo = (SetTradePwdInfo) data;


            // The server's description is shown whatever the status; only "0" updates the stored
            // user and closes the screen.
            showToast(resInfo.getRespDesc());
            if(resInfo.getStatus().equals("0") ){
                UserLogin userLogin =  LoginStore.getUserLogin(this);
                if (userLogin!=null){
                    userLogin.getUserInfoItem().setIsSetPayPassword(1);
                    LoginStore.saveUserLogin(activityContext,userLogin);
                }
                finish();
            }

        }else if(data instanceof SmsVerifyInfo400019){
            SmsVerifyInfo400019 resInfo = (SmsVerifyInfo400019) data;
            if("0".equals(resInfo.getStatus())){
                // On a sent code: drop the voice link, show the description and restart the
                // countdown, whose onFinish brings the link back.
                verifyCodeDescTv.setOnClickListener(null);
                verifyCodeDescTv.setVisibility(View.VISIBLE);
                countDownTimer.start();//开始计时
                verifyCodeDescTv.setText(isSmsCode?"短信已发送，请注意查收":"电话拨打中……请注意收听来电");
            }
            showToast(resInfo.getRespDesc());
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity hides the keyboard when a view has focus and returns
        // whether it was hidden, skipping the default handling.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * 文本框监听类
     */
    public class TradePasswordTextWatcher implements TextWatcher {

        /**
         * The watched field; afterTextChanged switches on its id to know which of the three fields
         * s belongs to.
         */
        private View target;

        public TradePasswordTextWatcher(View target) {
            this.target = target;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * 在这里控制Button的状态
         * @param s
         */
        @Override
        public void afterTextChanged(Editable s) {
            // Each case checks all three fields: the edited one through s, untrimmed, and the
            // other two trimmed, with the code also space-stripped. Example: code "8", password
            // "123456", confirm "12345" fails and disables the button.
            switch (target.getId()) {
                case R.id.trade_verification_edit:
                    if (s.length() > 0 && tradePasswordEdit.getText().toString().trim().length() == 6 && tradePasswordConfirmEdit.getText().toString().trim().length() == 6) {

                        onConnectivityChanged(true);

                        return;
                    }
                    break;
                case R.id.trade_password_edit:
                    if (s.length() == 6 && tradePasswordConfirmEdit.getText().toString().trim().length() == 6 && LcbUtil.trimSpaces(SetTradePasswordActivity.this.tradeVerificationEdit.getText().toString()).trim().length() >0) {

                        onConnectivityChanged(true);

                        return;
                    }
                    break;
                case R.id.trade_password_confirm_edit:
                    if (s.length() == 6 && tradePasswordEdit.getText().toString().trim().length() == 6 && LcbUtil.trimSpaces(SetTradePasswordActivity.this.tradeVerificationEdit.getText().toString()).trim().length() >0) {

                        onConnectivityChanged(true);

                        return;
                    }
                    break;
                default:
                    // An unknown id leaves the button as it is.
                    return;
            }

            // Any case whose condition fails disables the confirm button.
            onConnectivityChanged(false);
        }
    }
}
