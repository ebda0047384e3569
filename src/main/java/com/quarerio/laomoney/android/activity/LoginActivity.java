/*
 * Runs the phone-and-password login screen: it handles the screen's buttons, posts the login
 * request and reacts to the server's reply. onCreate binds the views, restores the last successful
 * account and wires the text watchers, the password toggle and the keyboard listener. onClick and
 * onActivityResult both lead to sendRequest with parameters from buildLoginParams. onResponseData
 * saves the user on success and picks a result code from the ActivityName extra before finishing.
 * The keyboard callbacks slide inputLayout and animate appLogoTv, with zoomIn and zoomOut sharing
 * the scale field, while InputTextWatcher enables loginBtn when both fields hold text and disables
 * it otherwise.
 */
package com.quarerio.laomoney.android.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.igexin.sdk.PushManager;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseWechatActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.fragment.MainFragment;
import com.quarerio.laomoney.android.fragment.ShoppingMallFragment;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.UserLoginInfoItem;
import com.quarerio.laomoney.android.model.UserLoginMsgEx;
import com.quarerio.laomoney.android.model.WechatBindingInfo;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.android.until.SPUtils;
import com.quarerio.laomoney.android.until.SoftKeyboardStateHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录Activity
 *
 */

public class LoginActivity extends BaseWechatActivity implements CompoundButton.OnCheckedChangeListener, SoftKeyboardStateHelper.SoftKeyboardStateListener {

    /**
     * These are filled by ButterKnife.bind in onCreate and set back to null by ButterKnife.unbind
     * in onDestroy, so they are usable only in between.
     */
    @Bind(R.id.login_mobile_edit)
    EditText mobileEdit;
    @Bind(R.id.login_password_edit)
    EditText passwordEdit;
    @Bind(R.id.login_password_toggle_btn)
    ToggleButton passwordToggleBtn;
    @Bind(R.id.app_logo_tv)
    TextView appLogoTv;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.root_rl)
    RelativeLayout rootRl;
    @Bind(R.id.login_tel_clear_btn)
    Button loginTelClearBtn;
    @Bind(R.id.input_layout)
    LinearLayout inputLayout;
    /**
     * Target scale for appLogoTv: zoomIn animates from 1 to this value, and zoomOut animates from
     * it back to 1.
     */
    private float scale = 0;
    /**
     * Simple class name of the screen that opened login, read from the ActivityName extra.
     * onResponseData compares it to choose what happens after success, and a null value matches
     * none of the names.
     */
    private String activityName = "";

    // 连续点击计数
    private int tapCount = 0;
    private long lastTapTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come before the listener setup below, which dereferences the bound fields.
        ButterKnife.bind(this);
        activityName = getIntent().getStringExtra("ActivityName");

        passwordToggleBtn.setOnCheckedChangeListener(this);
        mobileEdit.addTextChangedListener(new InputTextWatcher(mobileEdit));
        passwordEdit.addTextChangedListener(new InputTextWatcher(passwordEdit));
        // Registers this activity as the keyboard listener for rootRl; its open and close
        // callbacks drive the slide and zoom animations.
        new SoftKeyboardStateHelper(rootRl).addSoftKeyboardStateListener(this);

        // 获取上次登录的用户名
        Object lastAccount = SPUtils.get(this,
                "lastLoginAccount", "");
        // Setting the text here fires the mobile InputTextWatcher, so the clear button and
        // loginBtn state follow the restored account.
        if (lastAccount != null) {
            String account = lastAccount.toString();
            mobileEdit.setText(account);
            mobileEdit.setSelection(mobileEdit.getText().toString().length());//保持光标在末尾
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; nothing in this class should touch them after this point.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent there are no credentials to read, so the result is ignored whatever
        // its code.
        if (data == null) {
            return;
        }

        // 101 and 102 are the request codes onClick uses for RegisterActivity and
        // FindPasswordActivity. The mobile and password extras are shown in the fields and sent
        // straight to the login request, so no button press is needed. Unlike login(), this path
        // skips the empty and length checks.
        switch (requestCode) {
            case 101: //注册
            case 102: //找回密码
                String mobile = data.getStringExtra("mobile");
                String password = data.getStringExtra("password");
                mobileEdit.setText(mobile);
                passwordEdit.setText(password);
                sendRequest(LoginActivity.this,
                        UserLoginMsgEx.class,
                        buildLoginParams(mobile, password),
                        "400002", true, false);
                break;
        }
    }

    @OnClick({R.id.close_rl, R.id.app_logo_tv, R.id.wechat_login_img_btn, R.id

            .login_tel_clear_btn, R.id.login_btn, R.id.register_btn, R.id.forget_password_btn})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent;
        switch (v.getId()) {
            case R.id.close_rl:
                finish();
                break;
            case R.id.app_logo_tv:
                if (!"release".equals("release")) {
                    showGestureVerify();
                }
                break;
            // Starts authorization through authorizeWechat from BaseWechatActivity; a
            // WechatBindingInfo reply that reaches onResponseData is passed to the base class
            // rather than handled here.
            case R.id.wechat_login_img_btn:
                MobclickAgent.onEvent(activityContext, "OCTEventName_LoginViewController_WeChatLoginButton_Logon");
                Wechat weChat = new Wechat(activityContext);
                authorizeWechat(weChat);
                break;
            case R.id.login_tel_clear_btn:
                mobileEdit.setText("");
                break;
            case R.id.login_btn:
                MobclickAgent.onEvent(activityContext, "OCTEventName_LoginViewController_LoginButton_Logon");
                // 调用登录接口进行登录
                String mobilePhone = LcbUtil.trimSpaces(mobileEdit.getText().toString());
                String password = passwordEdit.getText().toString().trim();
                login(mobilePhone, password);
                break;
            case R.id.register_btn:
                MobclickAgent.onEvent(activityContext, "OCTEventName_LoginViewController_RegisterButton_Register");
                intent = new Intent(this, RegisterActivity.class);
                // The request codes 101 and 102 are what onActivityResult matches when it logs in
                // with the returned credentials.
                startActivityForResult(intent, 101);
                break;
            case R.id.forget_password_btn:
                MobclickAgent.onEvent(activityContext, "OCTEventName_LoginViewController_ForgetPasswordButton_ForgetPassword");
                intent = new Intent(this, FindPasswordActivity.class);
                startActivityForResult(intent, 102);
                break;
        }
    }

    @Override
    public void onResponseData(Object data, ResponseCallback callback) {
        // The loading dialog is dismissed first so that it closes even when data is null or of an
        // unhandled type.
        dismissLoadingDialog();
        if (data == null) {
            return;
        }

        if (data instanceof UserLoginMsgEx) {
            UserLoginMsgEx userLoginMsgEx = (UserLoginMsgEx) data;
            // A status of "0", compared case-insensitively, means success. Any other status shows
            // the server's respDesc as a toast and leaves the screen open.
            if (userLoginMsgEx.getStatus().equalsIgnoreCase("0")) {
                showToast("登录成功");

                // The password is read back from the field rather than from the request, so on the
                // onActivityResult path it is the value written into passwordEdit there.
                // buildUserLogin stores its MD5, matching what buildLoginParams sent.
                String password = passwordEdit.getText().toString().trim();
                // 记录登录成功的用户名
                SPUtils.put(LoginActivity.this, "lastLoginAccount", LcbUtil.trimSpaces(mobileEdit.getText().toString()));
                // 登录成功后保存用户信息
                LoginStore.saveUserLogin(activityContext,
                        buildUserLogin
                                (userLoginMsgEx.getInfos(), password));

                // 设置GrowingIO的用户Id
                GrowingIO.getInstance().setUserId(userLoginMsgEx.getInfos().getCmCustomerId());

                // The next step depends on activityName. GestureVerifyActivity starts MainActivity
                // with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing
                // MainActivity. MainFragment sets no result, so the caller sees RESULT_CANCELED.
                // ShoppingMallFragment gets 100, ProductDetailActivity gets 326, and any other
                // name, including null, gets 1. Every branch then finishes.
                if (GestureVerifyActivity.class.getSimpleName().equals(activityName)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (MainFragment.class.getSimpleName().equals(activityName)) {
                    // 不设置返回结果
                } else if (ShoppingMallFragment.class.getSimpleName().equals(activityName)) {
                    setResult(100);
                } else if (ProductDetailActivity.class.getSimpleName().equals(activityName)) {
                    setResult(326);
                } else {
                    setResult(1);
                }
                finish();
            } else {
                showToast(userLoginMsgEx.getRespDesc());
            }
        } else if (data instanceof WechatBindingInfo) {
            // WeChat binding replies are left to BaseWechatActivity; any other response type falls
            // through and is ignored.
            super.onResponseData(data, callback);
        }

    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        MobclickAgent.onEvent(this,
                "OCTEventName_LoginViewController_ShowPasswordButton_ShowOrHidePassword");
        // Checked shows the password as plain text, and unchecked masks it again. Changing the
        // transformation method moves the cursor, which is why it is put back at the end
        // afterwards.
        if (isChecked) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // 设置切换后光标保持在文本后面
        passwordEdit.setSelection(passwordEdit.getText().length());
    }

    /**
     * 连续快速点击8次打开IP配置界面
     */
    private void showGestureVerify() {
        if (tapCount == 0) {
            lastTapTime = System.currentTimeMillis();
            tapCount++;
        } else {
            long timeInterval = System.currentTimeMillis() - lastTapTime;
            if (timeInterval < 1000) { // 间隔时间小于1s则累加
                tapCount++;
                lastTapTime = System.currentTimeMillis();
            } else { // 间隔时间大于1s则清除
                tapCount = 0;
            }
        }

        if (tapCount == 8) {
            startActivity(new Intent(activityContext, IpConfigActivity.class));
        }

        if (tapCount >= 8) {
            tapCount = 0;
        }
    }

    /**
     * Shrinks view toward scale while lifting it by dist pixels. The pivot is the bottom centre,
     * so scaling keeps the bottom edge in place. The two play().with() chains make translation,
     * scaleX and scaleY start together, and setDuration on the set gives all three 300 ms.
     */
    public void zoomIn(View view, float dist) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale);

        mAnimatorSet.play(ObjectAnimator.ofFloat(view, "translationY", 0, -dist)).with(mAnimatorScaleX);
        mAnimatorSet.play(mAnimatorScaleX).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {
        // The form is lifted by the logo's measured height. For example, a 240 px logo moves
        // inputLayout to translationY -240 over 300 ms at constant speed, while the logo itself
        // rises 200 px and shrinks.
        int tempDist = appLogoTv.getMeasuredHeight();
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(inputLayout,
                "translationY",
                0,
                -tempDist);
        transAnim.setDuration(300);
        transAnim.setInterpolator(new LinearInterpolator());
        transAnim.start();
        zoomIn(appLogoTv, 200);
    }

    @Override
    public void onSoftKeyboardClosed() {
        ObjectAnimator ObjectAnimator = null;
        // The animation starts from the current translation rather than the opened offset, so
        // closing the keyboard mid-animation still returns smoothly to 0.
        ObjectAnimator = ObjectAnimator.ofFloat(inputLayout,
                "translationY",
                inputLayout.getTranslationY(),
                0);
        ObjectAnimator.setDuration(300);
        ObjectAnimator.setInterpolator(new LinearInterpolator());
        ObjectAnimator.start();
        zoomOut(appLogoTv);
    }

    // 点击键盘外部区域，隐藏键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Activity.onTouchEvent only receives touches that no view consumed. When a view holds
        // focus, the keyboard is hidden and the result of hiding it is returned without calling
        // super; with no focused view, the default handling runs.
        if (getCurrentFocus() != null) {
            // 获取InputMethodManager，隐藏软键盘
            InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
            if (manager != null) {
                return manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reverses zoomIn: scale goes from scale back to 1 and translationY from its current value to
     * 0, using the same bottom-centre pivot and 300 ms duration.
     */
    public void zoomOut(View view) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1.0f);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1.0f);

        mAnimatorSet.play(ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0))
                .with(mAnimatorScaleX);
        mAnimatorSet.play(mAnimatorScaleX).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();


    }

    /**
     * 登录操作
     */
    private void login(String mobilePhone, String password) {
        // The checks run in order and stop at the first failure: empty phone, then a phone length
        // other than 11 (for example, "13800000000" passes and a 10-digit number is rejected),
        // then empty password. The caller trimmed the password, so one made only of spaces counts
        // as empty.
        if (TextUtils.isEmpty(mobilePhone)) {
            showToast("手机号码不能为空");
            return;
        }
        if (mobilePhone.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        sendRequest(LoginActivity.this,
                UserLoginMsgEx.class,
                buildLoginParams(mobilePhone, password),
                "400002", true, false);
    }

    // 设置登录按钮是否可用
    private void onConnectivityChanged(boolean isConnected) {
        // Only sets loginBtn's enabled state; InputTextWatcher passes true when both fields hold
        // text.
        loginBtn.setEnabled(isConnected);
    }

    /**
     * 构建登录请求参数
     * <p/>
     * 设备Id、推送clientId、手机号码、密码
     */
    private JSONObject buildLoginParams(String username, String password) {
        TelephonyManager tm = (TelephonyManager) getSystemService
                (Context.TELEPHONY_SERVICE);
        String deviceId = "";
        if (tm != null) {
            deviceId = tm.getDeviceId();   //获取设备号码
        }

        String androidId = Settings.System.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // clientId stays "" when the push SDK returns null, so the key is still present in the
        // JSON.
        String clientId = "";
        if (PushManager.getInstance().getClientid(this) != null) {
            clientId = PushManager.getInstance().getClientid(this);
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // ANDROID_ID setting.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = androidId;
        }
        // Only the MD5 of the password is placed in cmPassword; the phone number goes in as given.
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", deviceId);
            params.put("clientId", clientId);
            params.put("cmCellphone", username);
            params.put("cmPassword", MD5Utils.MD5(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 根据登录结果,获取保存的用户信息
     *
     * @param userInfoItem 服务器返回的用户信息
     */
    public UserLogin buildUserLogin(UserLoginInfoItem userInfoItem,
                                    String password) {
        // Pairs the server's info item with the MD5 of the password, the same hash that
        // buildLoginParams sends.
        UserLogin userLogin = new UserLogin();
        userLogin.setUserInfoItem(userInfoItem);
        userLogin.setPassword(MD5Utils.MD5(password));
        return userLogin;
    }

    /**
     * 输入框监听类
     */
    public class InputTextWatcher implements TextWatcher {
        /**
         * The watched EditText. Its id selects which branch runs, so one class serves both inputs.
         */
        private View view;

        public InputTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int
                after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the phone field reacts here, handing the change range and mobileEdit to
            // LcbUtil.setMobilePhoneSpace.
            switch (view.getId()) {
                case R.id.login_mobile_edit:
                    LcbUtil.setMobilePhoneSpace(s, start, before, mobileEdit);

                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.login_mobile_edit:
                    if (s.length() > 0) {
                        loginTelClearBtn.setVisibility(View.VISIBLE);
                    } else {
                        loginTelClearBtn.setVisibility(View.GONE);
                    }
                    // loginBtn is enabled only when both fields have content. This branch checks
                    // the new phone text against the trimmed password, so phone "138" with a
                    // password of "   " leaves the button disabled.
                    if (s.length() <= 0 ||
                            passwordEdit.getText().toString().trim().length() <= 0) {
                        onConnectivityChanged(false);
                    } else {
                        onConnectivityChanged(true);
                    }
                    break;
                case R.id.login_password_edit:
                    // Mirrors the phone branch, checking the new password against the phone with
                    // spaces removed, so typing in either field re-evaluates loginBtn.
                    if (s.length() <= 0 ||
                            LcbUtil.trimSpaces(mobileEdit.getText().toString()).length() <= 0) {
                        onConnectivityChanged(false);
                    } else {
                        onConnectivityChanged(true);
                    }
                    break;
            }
        }
    }


}
