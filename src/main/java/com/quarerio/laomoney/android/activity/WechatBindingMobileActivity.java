/*
 * Lets a user who arrives with an openId extra bind a mobile number: the verification button
 * requests a code (code 400019), and the confirm button sends the number, code, hashed password,
 * openId, device id and push client id (code 400018). Both requests go through sendRequest, and
 * the results come back in onResponseData, keyed by request code. A successful code request starts
 * a 60-second VerifyCodeTimer that keeps the button disabled until it ends, and a successful
 * binding saves the login, sets result 1 and finishes. useVoiceCode is shared between
 * requestVerificationCode and the response handler to pick the codeType of later requests.
 */
package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.igexin.sdk.PushManager;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.SmsVerifyInfo400019;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.UserLoginInfoItem;
import com.quarerio.laomoney.android.model.UserLoginMsgEx;
import com.quarerio.laomoney.android.until.AppUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.MD5Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatBindingMobileActivity extends BaseActivity {
    @Bind(R.id.titlebar_title_tv)
    TextView titleTv;
    @Bind(R.id.binding_mobile_edit)
    EditText mobileEdit;
    @Bind(R.id.binding_mobile_verification_btn)
    TextView verificationBtn;
    @Bind(R.id.binding_mobile_verification_edit)
    EditText verificationEdit;
    @Bind(R.id.binding_mobile_verification_desc_tv)
    TextView verificationDescTv;
    @Bind(R.id.binding_mobile_password_edit)
    EditText passwordEdit;

    /**
     * Created once in onCreate, started after each successful code request and cancelled in
     * onDestroy.
     */
    private VerifyCodeTimer countDownTimer;

    //区分是语音验证码还是普通验证码
    private boolean useVoiceCode = true;
    /**
     * Filled from the intent's openId extra in onCreate and sent in the binding body; it becomes
     * null if the extra is absent.
     */
    private String openId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_mobile);
        ButterKnife.bind(this);
        titleTv.setText("绑定手机号");
        // 60000 ms in total with 1000 ms ticks, so the button label counts down about one second
        // at a time.
        countDownTimer = new VerifyCodeTimer(60 * 1000, 1000);
        openId = getIntent().getStringExtra("openId");
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stops pending ticks so the timer no longer updates verificationBtn after the
            // activity is gone.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.binding_mobile_verification_btn, R.id.binding_mobile_confirm_btn})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        String mobile = LcbUtil.trimSpaces(mobileEdit.getText().toString());
        switch (view.getId()) {
            case R.id.binding_mobile_verification_btn:
                if (!TextUtils.isEmpty(mobile)) {
                    // Only the code request checks for exactly 11 characters; the confirm branch
                    // below just requires a non-empty number.
                    if (mobile.length() == 11) {
                        requestVerificationCode(mobile);
                    } else {
                        showToast("请输入正确的手机号码");
                    }
                } else {
                    showToast("请输入手机号码");
                }
                break;
            case R.id.binding_mobile_confirm_btn:
                if (!TextUtils.isEmpty(mobile)) {
                    if (TextUtils.isEmpty(verificationEdit.getText().toString().trim())) {
                        showToast("请输入验证码");
                    } else {
                        if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                            showToast("请输入登录密码");
                        } else {
                            // Length is measured after trim, so "12345" is rejected while "123456"
                            // passes.
                            if (passwordEdit.getText().toString().trim().length() < 6) {
                                showToast("密码长度必须为6位或以上，请重新输入");
                            } else {
                                sendRequest(this, UserLoginMsgEx.class,
                                        buildBindingBody(mobile,
                                                verificationEdit.getText().toString().trim(),
                                                passwordEdit.getText().toString().trim()),
                                        "400018", true, false);
                            }
                        }
                    }
                } else {
                    showToast("请输入手机号码");
                }

                break;
            default:
                break;
        }
    }

    /**
     * 请求验证码
     *
     * @param mobile 手机号
     */
    public void requestVerificationCode(String mobile) {
        // useVoiceCode starts true, so the first request sends codeType "0"; after a successful
        // code response it is false and every later request sends "1".
        String codeType = useVoiceCode ? "0" : "1";
        sendRequest(this, SmsVerifyInfo400019.class, buildSmsBody(mobile, codeType),
                "400019", true, false);
    }

    /**
     * 验证码的参数
     * <p>
     * 手机号：cellPhone
     */
    private JSONObject buildSmsBody(String cellPhone, String codeType) {
        JSONObject json = new JSONObject();
        try {
            json.put("cellPhone", cellPhone);
            // type is fixed at "3" and busiMsg is left empty for every code request made here.
            json.put("type", "3");
            json.put("busiMsg", "");
            json.put("codeType", codeType);
        } catch (JSONException e) {
            // A JSONException is only printed, and the body is returned with whatever keys were
            // put before it.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 绑定手机号参数 cellPhone":"手机号","validateCode":"验证码","password":"密码","openId":"openId"}
     */
    private JSONObject buildBindingBody(String cellPhone, String verificationCode, String password) {
        String clientId = "";
        // The push client id is fetched once for the null check and again for the value; a null id
        // leaves clientId as an empty string.
        if (PushManager.getInstance().getClientid(this) != null) {
            clientId = PushManager.getInstance().getClientid(this);
        }

        JSONObject json = new JSONObject();
        try {
            json.put("cellPhone", cellPhone);
            json.put("validateCode", verificationCode);
            // The request carries the MD5 digest of the password, not the typed text.
            json.put("password", MD5Utils.MD5(password));
            json.put("openId", openId);
            json.put("deviceId", AppUtils.getDeviceId(this));
            json.put("clientId", clientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void onResponseData(Object data, ResponseCallback tag) {
        // The base class handles the response first; the switch then picks the handler by the
        // request code given to sendRequest.
        super.onResponseData(data, tag);
        switch (tag.code) {
            case "400019": // 验证码回调
                SmsVerifyInfo400019 verifyInfo400019 = (SmsVerifyInfo400019) data;
                // Any status other than "0" only shows respDesc, leaving useVoiceCode and the
                // timer unchanged, so the user can retry at once.
                if ("0".equals(verifyInfo400019.getStatus())) {
                    verificationDescTv.setVisibility(View.VISIBLE);
                    // The hint is chosen before useVoiceCode is cleared: the first success shows
                    // the prompt to try a voice code, and later ones show the calling notice.
                    if (useVoiceCode) {
                        verificationDescTv.setText(Html.fromHtml("<font color='#999999'>收不到验证码?试试看</font>"
                                + "<font color='#222222'>语音验证码</font>"));
                    } else {
                        verificationDescTv.setText(Html.fromHtml("<font color='#999999'>电话拨打中...请注意接听来电</font>"));
                    }
                    useVoiceCode = false;
                    // Starting the timer disables verificationBtn through onTick until onFinish
                    // re-enables it.
                    countDownTimer.start();
                } else {
                    showToast(verifyInfo400019.getRespDesc());
                }
                break;
            case "400018":
                UserLoginMsgEx userLoginInfo = (UserLoginMsgEx) data;
                if (userLoginInfo.getStatus().equals("0")) {
                    // The password is read again from the field at response time, so whatever the
                    // field holds when the response arrives is what gets stored.
                    String password = passwordEdit.getText().toString().trim();
                    LoginStore.saveUserLogin(activityContext,
                            buildUserLogin(userLoginInfo.getInfos(), password));
                    GrowingIO.getInstance().setUserId(userLoginInfo.getInfos().getCmCustomerId());

                    // Result code 1 marks a successful binding for the calling screen.
                    activityContext.setResult(1);
                    finish();
                }
                // respDesc is shown in both cases, and on success it comes after finish.
                showToast(userLoginInfo.getRespDesc());
                break;
            default:
                break;
        }
    }

    /**
     * 组装要保存的用户登录信息
     */
    public UserLogin buildUserLogin(UserLoginInfoItem body, String password) {
        // Pairs the server's user info with the password so LoginStore can save both together.
        UserLogin loginBody = new UserLogin();
        loginBody.setUserInfoItem(body);
        loginBody.setPassword(password);
        return loginBody;
    }

    private class VerifyCodeTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        private VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the clickable look and relabels the button for a voice code once the 60
            // seconds end.
            verificationBtn.setText("语音验证码");
            verificationBtn.setTextColor(ContextCompat.getColor(WechatBindingMobileActivity.this, R.color.white));
            verificationBtn.setBackgroundResource(R.drawable.shape_verify_code_bg);
            verificationBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick reapplies the disabled state, so the button stays unclickable for the
            // whole countdown.
            verificationBtn.setClickable(false);
            verificationBtn.setBackgroundResource(R.drawable.shape_products_list_button_gray);
            verificationBtn.setTextColor(ContextCompat.getColor(WechatBindingMobileActivity.this, R.color.color_999999));
            // Whole seconds left are shown through the count_down_try string, e.g. 42500 ms left
            // gives 42.
            verificationBtn.setText(getResources().getString(R.string.count_down_try,
                    millisUntilFinished / 1000));
        }
    }
}
