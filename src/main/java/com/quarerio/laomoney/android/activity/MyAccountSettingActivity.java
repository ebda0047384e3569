/*
 * Opens the change-login-password screen, or for the trade password either the modify or the
 * first-time set screen. Which one, and the label on the trade-password row, both follow the
 * isSetPayPassword flag of the login held by LoginStore, re-read in onResume so the label follows
 * changes made while this screen was hidden. Either trade-password screen first needs real-name
 * authentication, otherwise a certification dialog is shown.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.CertificationHelper;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.UserLoginInfoItem;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 账户设置
 */

public class MyAccountSettingActivity extends BaseActivity {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.modify_trade_pwd_tv)
    TextView modifyTradePwdTv;//设置交易密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_setting);
        ButterKnife.bind(this);
        titleTv.setText(getResources().getString(R.string.account_setting));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate so returning from the set or modify screen
        // relabels the row, if the stored login was updated there.
        checkGestureVerify();
    }

    private void checkGestureVerify() {
        if (showGestureVerify()) {//true已经设置了交易密码
            modifyTradePwdTv.setText("修改交易密码");
        } else {
            modifyTradePwdTv.setText("设置交易密码");
        }
    }

    /**
     * 是否已设置交易密码
     */
    private boolean showGestureVerify() {
        // True only when a stored login and its user info both exist and isSetPayPassword is
        // exactly 1; a missing login, missing info or any other value gives false.
        boolean tag = false;
        UserLogin userLogin = LoginStore.getUserLogin(this);
        if (userLogin != null) {
            UserLoginInfoItem userLoginInfo = userLogin.getUserInfoItem();
            if (userLoginInfo != null) {
                int isSetPayPassword = userLoginInfo.getIsSetPayPassword();
                if (isSetPayPassword == 1) {
                    tag = true;//设置了交易密码
                } else {
                    tag = false;
                }
            }
        }
        return tag;
    }

    @OnClick({R.id.modify_login_pwd_rl, R.id.modify_trans_pwd_rl})
    public void setOnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.modify_login_pwd_rl: //修改登录密码
                // Each row logs its own Umeng event before navigating.
                MobclickAgent.onEvent(activityContext, "OCTEventName_PersonalSettingViewController_Cell_ModifyLoginPassword");
                intent = new Intent(activityContext, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.modify_trans_pwd_rl:  //修改交易密码
                MobclickAgent.onEvent(activityContext, "OCTEventName_PersonalSettingViewController_Cell_ModifyPayPassword");
                // Without real-name authentication no trade-password screen opens; the dialog is
                // shown instead and the stored flag is not consulted.
                if (!LcbUtil.isRealNameAuthen(activityContext)) {
                    CertificationHelper.getInstance().showCertificationDialog(this);
                } else {
                    if (showGestureVerify()) {
                        intent = new Intent(activityContext, ModifyTradePasswordActivity.class);//更改交易密码
                    } else {
                        intent = new Intent(activityContext, SetTradePasswordActivity.class);//首次设置交易密码
                    }
                    startActivity(intent);
                }
                break;
        }
    }
}
