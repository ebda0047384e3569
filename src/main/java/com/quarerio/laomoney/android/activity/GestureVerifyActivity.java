/*
 * Checks the user's stored gesture pattern before letting them continue. onCreate binds the views,
 * builds a GestureContentView from the pattern LoginStore holds for the logged-in phone number,
 * and fills the header with the real name or a masked number. A match finishes the activity. Each
 * mismatch uses one of five attempts, and running out removes the stored entry and restarts the
 * app to its main screen. Both buttons clear the login and hand off to LoginActivity, and the
 * static isShowing flag is true from onCreate until onDestroy.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.base.LaocaibaoApplication;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.model.GestureMobile;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.UserLoginInfoItem;
import com.quarerio.laomoney.android.until.DensityUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.ScreenUtils;
import com.quarerio.laomoney.android.view.GestureContentView;
import com.quarerio.laomoney.android.view.GestureDrawline;
import com.quarerio.laomoney.android.view.LockIndicator;

public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Wrong patterns still allowed. Only onPasswordMismatch lowers it and nothing raises it, so
     * the count lasts as long as this activity instance.
     */
    private int remainingAttempts = 5;

    private GestureContentView gestureContentView;

    /**
     * Static so it can be read without an instance. It is set in onCreate and cleared in
     * onDestroy, so it stays true while the task is sent to the back by the back key.
     */
    public static boolean isShowing = false;

    @Bind(R.id.text_phone_number) TextView mTextPhoneNumber;
    @Bind(R.id.text_tip) TextView mTextTip;
    @Bind(R.id.lock_indicator) LockIndicator lockIndicator;
    @Bind(R.id.gesture_container) FrameLayout mGestureContainer;

    private String maskPhone(String phone) {
        // Input shorter than 11 characters gives an empty string. Otherwise only characters 0-2
        // and 7-10 are kept, e.g. "12345678901" becomes "123****8901".
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return "";
        }
        return phone.subSequence(0, 3) + "****" + phone.subSequence(7, 11);
    }

    /**
     * 实名认证用户显示真实姓名，否则显示隐去中间四位的手机号
     */
    private String checkGestureVerify() {
        // Stays "" when the user is authenticated but no login is stored.
        String showText = "";
        if (LcbUtil.isRealNameAuthen(GestureVerifyActivity.this)) {
            UserLogin userLogin = LoginStore.getUserLogin(activityContext);
            if (userLogin != null) {
                showText = userLogin.getUserInfoItem().getCmRealName();
            }
        } else {
            showText = maskPhone(getPhoneNumber());
        }

        return showText;
    }

    private void showGestureVerify() {
        // With no stored pattern for the current phone the method returns early, leaving
        // gestureContentView null and the container empty.
        GestureMobile gestureMobile = LoginStore.getGestureMobile(activityContext, getPhoneNumber());
        if (gestureMobile == null) {
            return;
        }

        String patternString = gestureMobile.getPassword();
        // 创建一个解锁视图
        gestureContentView = new GestureContentView(this, true, patternString, new GestureDrawline.OnGestureListener() {

            @Override
            public void onPasswordSet(String password) {

            }

            @Override
            public void onPasswordMatched() {
                // Clears any error display, then finishing reveals whatever screen lies beneath.
                gestureContentView.showErrorDelayed(0);
                finish();
            }

            @Override
            public void onPasswordMismatch(String password) {
                gestureContentView.showErrorDelayed(0);
                lockIndicator.setPath(password);

                // Every mismatch counts, including patterns rejected below for being shorter than
                // 4 points.
                remainingAttempts--;

                // Patterns under 4 points also get a toast on top of the attempts tip.
                if (TextUtils.isEmpty(password) || password.length() < 4) {
                    Toast toast = Toast.makeText(GestureVerifyActivity.this, "至少连接4个点, 请重新输入", Toast.LENGTH_SHORT);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                }

                gestureContentView.showErrorDelayed(0);
                mTextTip.setVisibility(View.VISIBLE);
                // At zero the tip is not updated; resetGesture runs instead. Example: the fifth
                // wrong pattern takes the count from 1 to 0 and lands here.
                if (remainingAttempts == 0) {
                    resetGesture();
                } else {
                    // Shows the attempts left after this mismatch, e.g. 4 after the first wrong
                    // pattern.
                    String tip = "手势密码错误,还可以再输入" + remainingAttempts + "次";
                    mTextTip.setTextColor(Color.RED);
                    mTextTip.setText(tip);
                    Animation shakeAnimation = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
                    mTextTip.startAnimation(shakeAnimation);
                    gestureContentView.showErrorDelayed(0);
                }

            }
        });
        // Needs mGestureContainer, so it must run after ButterKnife.bind.
        gestureContentView.setParentView(mGestureContainer);  // 设置手势视图容器
    }

    private String getPhoneNumber() {
        String phone = "";
        // Returns "" when no login or no user info item is stored, which makes maskPhone return ""
        // too.
        UserLogin userLogin = LoginStore.getUserLogin(this);
        if (userLogin != null) {
            UserLoginInfoItem userInfoItem = userLogin.getUserInfoItem();
            if (userInfoItem != null) {
                phone = userInfoItem.getCmCellphone();
            }
        }
        return phone;
    }

    private void resetGesture() {
        // Removes what LoginStore keeps under the current phone number, then restarts through the
        // application instance.
        LoginStore.removeKey(activityContext, getPhoneNumber());
        LaocaibaoApplication.instance.restartToMain();
    }

    private void saveLoginPhone() {
        // Removes the LoginStore entry keyed by the stored cellphone, the same call resetGesture
        // makes. It reads the login, so it must run before clearLogin.
        UserLogin userLogin = LoginStore.getUserLogin(activityContext);
        if (userLogin != null) {
            UserLoginInfoItem userInfoItem = userLogin.getUserInfoItem();
            if (userInfoItem != null) {
                String cmCellphone = userInfoItem.getCmCellphone();
                LoginStore.removeKey(activityContext, cmCellphone);
            }
        }
    }

    private void clearLogin() {
        LoginStore.clearUserLogin(this);
    }

    private void adjustTextSize() {
        // Integer division of the screen width in pixels, e.g. 1080 px gives 43 px. That value is
        // converted to dp and passed to setTextSize, which reads it as sp.
        int fontSize = ScreenUtils.getScreenWidth(this) / 25;  // 动态设置TextView字体大小
        mTextTip.setTextSize(DensityUtils.px2dp(activityContext, fontSize));
        mTextPhoneNumber.setTextSize(DensityUtils.px2dp(activityContext, fontSize));
    }

    @OnClick({R.id.text_forget_gesture,
    R.id.other_login_btn
    })
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Intent intent = null;
        // Forget-gesture also removes the stored entry for the phone before clearing the login;
        // the other button only clears the login. Any other id returns early, so intent is
        // non-null below.
        switch (view.getId()) {
            case R.id.text_forget_gesture:
                saveLoginPhone();
                clearLogin();
                intent = new Intent(this, LoginActivity.class);  // 手势重新登录
                break;
            case R.id.other_login_btn:
                //重新登录
                clearLogin();
                intent = new Intent(this, LoginActivity.class);
                break;
            default:
                return;
        }
        // LoginActivity receives "GestureVerifyActivity" under "ActivityName"; finishing
        // afterwards takes this screen off the back stack.
        intent.putExtra("ActivityName", getClass().getSimpleName());
        startActivity(intent);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);
        // Binding comes first because showGestureVerify and the text calls below all use the bound
        // fields.
        ButterKnife.bind(this);

        isShowing = true;

        // 初始化一个显示各个点的viewGroup
        showGestureVerify();

        mTextPhoneNumber.setText(checkGestureVerify());

        // 动态设置字体大小
        adjustTextSize();

        mTextTip.setText("请输入手势密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShowing = false;
    }

    /**
     * 返回键可以退到后台
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background and consumes the event. This activity is
        // never finished by back, so it is still on top when the task returns.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
