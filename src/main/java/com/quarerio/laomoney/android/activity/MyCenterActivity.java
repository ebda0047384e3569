/*
 * Personal-center screen. It shows the masked phone number, real-name status, bank-card label,
 * risk-test result and app version, and sends each row tap either to another screen or to a server
 * request. Requests go out through the base activity's sendRequest or sendRequestWithCode with a
 * code string, and onResponseData passes each reply to a handler chosen by that same code.
 * pendingAction is shared by onClick, onResume and handleBankCardResult, so a single card-info
 * request can either relabel the card row or open the card screen. onResume refreshes the gesture
 * switch, the auth text, the risk result and the card label every time the screen returns.
 */
package com.quarerio.laomoney.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.base.LaocaibaoApplication;
import com.quarerio.laomoney.android.config.FileLogger;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.ExitMsgEx;
import com.quarerio.laomoney.android.model.GestureMobile;
import com.quarerio.laomoney.android.model.MsgExInfo;
import com.quarerio.laomoney.android.model.RiskTestInfo;
import com.quarerio.laomoney.android.model.UserBindingCardInfo;
import com.quarerio.laomoney.android.model.UserBindingCardInfoItem;
import com.quarerio.laomoney.android.model.UserCardInformationInfo;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.VersionCheckInfoItem;
import com.quarerio.laomoney.android.update.UpdateChecker;
import com.quarerio.laomoney.android.until.IDCardUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.ScreenUtils;
import com.quarerio.laomoney.android.view.CustomDialog;
import com.quarerio.laomoney.android.view.ShSwitchView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCenterActivity extends BaseActivity implements ShSwitchView.SwitchStateListener {
    @Bind(R.id.bind_phone_name_tv)
    TextView bindPhoneNumTv;
    @Bind(R.id.auth_image)
    ImageView authImg;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.setpass_bt)
    ShSwitchView switchView;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.modify_gesture_pwd_ll)
    LinearLayout modifyGesturePwdLl;
    @Bind(R.id.more_version_tv)
    TextView currVersionNameTv;
    @Bind(R.id.account_name_tv)
    TextView accountNameTv;
    @Bind(R.id.tip_auth)
    TextView tipAuthTv;
    @Bind(R.id.real_name_rl)
    RelativeLayout realNameAuthRl;
    @Bind(R.id.bank_card_name_tv)
    TextView bankCardNameTv;
    /**
     * Card data from the last successful 520006 reply; it is passed as the bankcard extra when
     * MyBankCardActivity is opened.
     */
    private UserBindingCardInfoItem bankCardInfo;
    /**
     * Read when a 520006 reply arrives, so the value at reply time, not at send time, decides
     * between relabelling the row (1) and navigating (2).
     */
    private int pendingAction = 0;//0无状态，1是刷新，2是点击进入银行卡
    @Bind(R.id.risk_test_result_tv)
    TextView riskTestResultTv;
    /**
     * Base address taken from the last successful 400077 reply. It stays null until then, and
     * while null the risk-test row ignores taps.
     */
    private String riskUrl;

    @OnClick({R.id.real_name_rl, R.id.my_center_rl, R.id.exit_login_btn, R.id.about_us_rl, R.id
            .help_feedback_rl, R.id
            .version_rl, R.id.my_bank_card_rl, R.id.my_bind_phone_ll, R.id.shipping_address_ll, R.id
            .feedback_advice_rl, R.id
            .modify_gesture_pwd_ll, R.id.risk_test_rl})
    public void onClick(View view) {
        // Cases that break reach the single startActivity at the end. Cases that return instead
        // send a request, whose reply drives the next step, or open a dialog.
        Intent intent;
        switch (view.getId()) {
            case R.id.my_center_rl://账户设置
                intent = new Intent(MyCenterActivity.this, MyAccountSettingActivity.class);
                break;
            case R.id.real_name_rl://实名认证
                intent = new Intent(activityContext, CertificationToCardActivity.class);
                break;
            case R.id.my_bank_card_rl://我的银行卡
                // Only a real-name-authenticated user triggers the card request, with
                // pendingAction 2 telling handleBankCardResult to navigate. Anyone else is sent to
                // certification first.
                if (LcbUtil.isRealNameAuthen(activityContext)) {
                    pendingAction = 2;
                    sendRequest(this, UserBindingCardInfo.class, buildCustomerParams(), "520006", true, true);
                    return;
                } else {
                    intent = new Intent(activityContext, CertificationToCardActivity.class);
                    break;
                }
            case R.id.exit_login_btn://退出登录
                MobclickAgent.onEvent(activityContext, "OCTEventName_PersonalSettingViewController_Button_Logout");
                showExitDialog();
                return;
            case R.id.my_bind_phone_ll://我的绑定手机
                intent = new Intent(activityContext, BindingPhoneActivity.class);
                break;
            case R.id.modify_gesture_pwd_ll://重置手势密码
                MobclickAgent.onEvent(this, "OCTEventName_PersonalSettingViewController_Cell_ResetGesturePassword");
                intent = new Intent(activityContext, SetGesturePwdActivity.class);
                break;
            case R.id.feedback_advice_rl://意见反馈
                intent = new Intent(MyCenterActivity.this, FeedbackAdviceActivity.class);
                break;
            case R.id.help_feedback_rl://帮助反馈
                intent = new Intent(activityContext, WebActivity.class);
                intent.putExtra("url", "https://m.finance-app.example/index.html#/abouthelp");
                break;
            case R.id.version_rl://检测新版本
                // Type 1 marks a manual check, so handleVersionResult answers with a dialog or a
                // toast instead of recoloring the version label.
                sendRequestWithCode(this, MsgExInfo.class, new JSONObject(), "000000", 1, true, false);
                return;
            case R.id.shipping_address_ll://我的收货地址
                intent = new Intent(MyCenterActivity.this, MyShippingAddressActivity.class);
                break;
            case R.id.about_us_rl://关于我们
                intent = new Intent(activityContext, AboutUsActivity.class);
                break;
            case R.id.risk_test_rl:
                if (TextUtils.isEmpty(riskUrl)) return;
                intent = new Intent(this, WebActivity.class);
                // The first element of the session array is appended straight onto riskUrl, with
                // no separator added here.
                intent.putExtra("url", riskUrl + LcbUtil.getUserSession(this)[0]);
                break;
            // Ids not listed in the switch are ignored.
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_center);
        // Views must be bound before checkGestureVerify runs, because it writes into them.
        ButterKnife.bind(this);
        checkGestureVerify();
        // Type 0 makes this a silent check whose result can only recolor the version label.
        sendRequestWithCode(MyCenterActivity.this, MsgExInfo.class, new JSONObject(), "000000",
                0, false, false);//默认请求一次，异步取新版本提示
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushes the logged-in flag into the gesture switch. If a login exists but has no stored
        // gesture record, this opens the gesture setup screen.
        requestBankCard();
        showGestureVerify();
        // Set before the 520006 request so that its reply only updates the card row label.
        pendingAction = 1;
        sendRequest(this, RiskTestInfo.class, buildCustomerParams(), "400077", false, true);
        sendRequest(this, UserBindingCardInfo.class, buildCustomerParams(), "520006", true, true);
    }

    /**
     * 初始化页面显示
     */
    private void checkGestureVerify() {
        titleTv.setText("个人中心");
        //手机号脱敏
        bindPhoneNumTv.setText(LcbUtil.getProtectedMobile(LcbUtil.getUserName(MyCenterActivity.this)));
        switchView.setOnSwitchStateChangeListener(this);
        // The version shown is the literal passed here, formatted into the curr_version_name
        // string.
        currVersionNameTv.setText(getString(R.string.curr_version_name, "4.7.2"));
        refreshAccountName();
    }


    /**
     * 显示实名认证状态
     */
    private void showGestureVerify() {
        // A user counts as authenticated only when a login is stored and its ID number is
        // non-empty.
        UserLogin userLogin = LoginStore.getUserLogin(activityContext);
        if (userLogin != null && userLogin.getUserInfoItem().getCmIdnum().length() != 0) {
            authImg.setVisibility(View.GONE);
            //已认证处理脱敏 姓名
            String cmRealName = userLogin.getUserInfoItem().getCmRealName();
            // Requires a non-empty real name, because substring(len - 1, len) needs len of at
            // least 1.
            int len = cmRealName.length();
            String maskedName;
            // Keeps only the last character behind a mask: a three-character name "ABC" becomes
            // "**C", and a two-character name "AB" becomes "*B".
            if (len > 2) {
                maskedName = "**";
            } else {
                maskedName = "*";
            }
            maskedName += cmRealName.substring(len - 1, len);
            //已认证处理脱敏 身份证号
            tipAuthTv.setText(maskedName + "(" + IDCardUtils.getProtectedcard(LcbUtil.getCardId(MyCenterActivity.this)) + ")");
            // Once authenticated, the row no longer opens certification on tap.
            realNameAuthRl.setClickable(false);
        } else {
            authImg.setVisibility(View.VISIBLE);
            tipAuthTv.setText(getResources().getString(R.string.unautherized));
            realNameAuthRl.setClickable(true);
        }
    }

    private void refreshAccountName() {
        // Authenticated users see their real name; everyone else sees the masked login phone.
        if (LcbUtil.isRealNameAuthen(this)) {
            accountNameTv.setText(getRealName());
        } else {
            accountNameTv.setText(LcbUtil.getProtectedMobile(LcbUtil.getUserName(this)));
        }
    }

    /**
     * 获取真实姓名
     */
    private String getRealName() {
        UserLogin userLogin = LoginStore.getUserLogin(activityContext);
        // The not-logged-in text is used only when no login is stored; a stored login returns
        // whatever getCmRealName gives.
        String name = "未登陆";
        if (userLogin != null) {
            name = userLogin.getUserInfoItem().getCmRealName();
        }
        return name;
    }

    //退出
    private void requestExit() {
        // The reply comes back under code 400008 and is handled by handleExitResult.
        sendRequest(activityContext, ExitMsgEx.class, buildCustomerIdParams(), "400008", true, false);
    }

    /**
     * 构造退出请求参数
     */
    private JSONObject buildCustomerIdParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // This key differs from the customerId key used in buildCustomerParams; only
            // requestExit uses this builder.
            jsonObject.put("cmCustmonerId", LcbUtil.getCustomerId(this));
        } catch (JSONException e) {
            // A put failure is only printed, so the request then goes out with an empty object.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 按保存的状态刷新手势密码开关
     */
    private void requestBankCard() {
        // Sends no request. It only passes the logged-in flag to updateGestureSwitch, so a
        // logged-out user sees the switch turned off.
        boolean isLogin = LoginStore.isLoggedIn(activityContext);
        updateGestureSwitch(isLogin);
    }

    /**
     * Shared request body for the 520006, 520015 and 400077 calls; each call builds a fresh
     * object.
     */
    private JSONObject buildCustomerParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", LcbUtil.getCustomerId(activityContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onResponseData(Object data, ResponseCallback responseCallback) {
        super.onResponseData(data, responseCallback);
        // Dismissed before the null check so that the loading dialog also closes on empty replies.
        dismissLoadingDialog();
        if (data == null) return;
        // The dispatch key is the code string that was passed when sending; codes not listed here
        // are ignored.
        switch (responseCallback.code) {
            case "520006"://银行卡信息
                handleBankCardResult(data);
                break;
            case "000000"://检测新版本
                handleVersionResult(data, responseCallback.type);
                break;
            case "400008"://退出
                handleExitResult(data);
                break;
            case "520015"://银行卡信息
                handleCardInfoResult(data);
                break;
            case "400077"://风险评测结果
                handleRiskTestResult(data);
                break;
        }
    }

    /**
     * 处理风险评测结果，把结果展示在页面上
     */
    private void handleRiskTestResult(Object data) {
        RiskTestInfo info = (RiskTestInfo) data;
        // A non-zero status leaves riskUrl and the result label unchanged.
        if ("0".equals(info.getStatus())) {
            RiskTestInfo.RiskTestInfoItem infos = info.getInfos();
            riskUrl = infos.getRiskUrl();
            String riskFlag = infos.getRiskFlag();
            riskTestResultTv.setText(riskFlag);
        }
    }

    /**
     * 判断出借账户是否激活
     */
    private void checkOpenAccount() {
        // State 0 asks the user to activate; state 1 fetches card details through 520015, handled
        // in handleCardInfoResult. Any other state does nothing.
        switch (LcbUtil.getOpenAccountState(this)) {
            case 0:
                showActivateDialog();
                break;
            case 1:
                sendRequest(this, UserCardInformationInfo.class, buildCustomerParams(), "520015", true, true);
                break;
        }
    }

    /**
     * 展示未激活对话框
     */
    private void showActivateDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setNegativeButton("取消", (dialog1, which) -> {
                    MobclickAgent.onEvent(activityContext, "OCTEventName_PersonalCenterViewController_Alert_Cancel");
                })
                .setPositiveButton("激活", (dialog1, which) -> {
                    goActivateAccount(dialog1, which);
                })
                .create();
        // Outside taps do not close the dialog, so the user has to pick cancel or activate.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("您的账户已升级为华瑞银行资金存管账户,请您激活账户");
        dialog.show();
    }

    /**
     * 点击激活
     */
    private void goActivateAccount(DialogInterface dialog, int which){
        // The activation screen is launched with extra type 1 so it knows the request came from
        // this screen.
        Intent intent = new Intent(activityContext, ActivateAccountActivity.class);
        intent.putExtra("type",1);//type=1跳我的中心界面点击的激活
        startActivity(intent);
    }

    //绑定银行卡的
    private void handleCardInfoResult(Object data) {
        UserCardInformationInfo info = (UserCardInformationInfo) data;
        if ("0".equals(info.getStatus())) {
            String bindStatus = info.getInfos().getBindStatus();
            // bindStatus 0 opens the card screen with the returned card DTO, 1 asks to verify the
            // bank's reserved phone, and 2 goes to certification; other values do nothing.
            switch (bindStatus) {
                case "0"://已绑卡
                    Intent intent = new Intent(activityContext, MyBankCardActivity.class);
                    intent.putExtra("bankcard", info.getInfos().getBankCardInfoDTO());
                    startActivity(intent);
                    break;
                case "1"://需验证银行预留手机号
                    showBindPhoneDialog(info);
                    break;
                case "2"://去认证后绑卡
                    goToCardCertification();
                    break;
            }
        } else {
            // Any non-zero status only shows the server's description as a toast.
            showToast(info.getRespDesc());
        }
    }

    /**
     * 去认证绑卡
     */
    private void goToCardCertification() {
        MobclickAgent.onEvent(activityContext, "OCTEventName_PersonalCenterViewController_Alert_Sure");
        startActivity(new Intent(activityContext, CertificationToCardActivity.class));
    }

    /**
     * 验证银行预留手机号弹出框
     */
    private void showBindPhoneDialog(UserCardInformationInfo info) {
        // info is captured by the positive-button lambda and handed to
        // CertificationToCardActivity.start.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setNegativeButton("取消", (dialog, which) -> {
                    trackCancel(dialog, which);
                })
                .setPositiveButton("立即前往", (dialog, which) -> {
                    goToCertification(info, dialog, which);
                })
                .create();
        // Like the activation dialog, this one cannot be dismissed by tapping outside it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage("为保障您的资金安全，请先验证银行预留手机号");
        alertDialog.show();
    }

    /**
     * 去绑定银行卡
     */
    private void goToCertification(UserCardInformationInfo info, DialogInterface dialog, int which) {
        CertificationToCardActivity.start(this, info);
    }

    private void trackCancel(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(activityContext, "OCTEventName_PersonalCenterViewController_Alert_Cancel");
    }
    
    private void handleBankCardResult(Object data) {
        UserBindingCardInfo info = (UserBindingCardInfo) data;
        if (info.getStatus().equals("0")) {
            bankCardInfo = info.getInfos();

            // An empty card number means no card is bound. Action 1 sets the row to "go bind",
            // while action 2 lets the account activation state choose the next step through
            // checkOpenAccount.
            if (TextUtils.isEmpty(bankCardInfo.getBankCard())) {//银行卡列表空
                if (pendingAction == 1) bankCardNameTv.setText("去绑卡");
                else if (pendingAction == 2) {
                    FileLogger.debug("这是什么啊", "");
                    checkOpenAccount();
                }
            } else {
                // With a card bound, action 1 labels the row as bound and action 2 opens
                // MyBankCardActivity with the card data. Action 0 does nothing in either branch.
                if (pendingAction == 1) bankCardNameTv.setText("已绑卡");
                else if (pendingAction == 2) {
                    Intent intent = new Intent(activityContext, MyBankCardActivity.class);
                    intent.putExtra("bankcard", bankCardInfo);
                    FileLogger.debug("对象--------->", "" + bankCardInfo);
                    startActivity(intent);
                }
            }
        } else {
            showToast(info.getRespDesc());
        }
    }

    /**
     * 版本检测
     *
     * @param data
     * @param type 0:进activity默认检测，1:点击检测新版本手动检测
     */
    private void handleVersionResult(Object data, int type) {
        MsgExInfo info = (MsgExInfo) data;
        if (info.getStatus().equals("0")) {
            VersionCheckInfoItem infos = info.getInfos();
            String code = infos.getCode();
            String msg = infos.getMsg();
            String clientVersion = infos.getClientVersion();
            String upgradeAddr = infos.getUpgradeAddr();
            // Codes 2100 and 5103 are handled identically: type 0 turns the version label red and
            // shows the reported version, and type 1 opens the upgrade dialog. Code 0000 only
            // gives feedback on manual checks, and other codes are ignored.
            switch (code) {
                case "2100":
                    if (type == 0) {
                        currVersionNameTv.setTextColor(ContextCompat.getColor(activityContext, R.color.color_ea3e4f));
                        currVersionNameTv.setText(activityContext.getResources().getString(R.string.find_new_version, clientVersion));
                    } else if (type == 1) {
                        new UpdateChecker(activityContext).showUpgradeDialog(code, msg, clientVersion, upgradeAddr);
                    }
                    break;
                case "0000":
                    if (type == 1) {
                        showToast("您当前已经是最新版本");
                    }
                    break;
                case "5103":
                    if (type == 0) {
                        currVersionNameTv.setTextColor(ContextCompat.getColor(activityContext, R.color.color_ea3e4f));
                        currVersionNameTv.setText(activityContext.getResources().getString(R.string.find_new_version, clientVersion));
                    } else if (type == 1) {
                        new UpdateChecker(activityContext).showUpgradeDialog(code, msg, clientVersion, upgradeAddr);
                    }
                    break;
            }
        }
    }

    /**
     * 处理退出结果
     *
     * @param data
     */
    private void handleExitResult(Object data) {
        ExitMsgEx info = (ExitMsgEx) data;
        if ("0".equals(info.getStatus())) {
            showToast("退出成功");
            // The analytics user id is cleared before the application instance restarts to its
            // main screen.
            GrowingIO.getInstance().clearUserId();
            LaocaibaoApplication.instance.restartToMain();
        } else {
            showToast(info.getRespDesc());
        }
    }

    @Override
    public void onConnectivityChanged(boolean isOpen) {
        // Logs the switch event, then applies the new state through the same path onResume uses.
        MobclickAgent.onEvent(this, "OCTEventName_PersonalSettingViewController_Swich_GesturePassword");
        updateGestureSwitch(isOpen);
    }

    private void updateGestureSwitch(boolean isOpen) {
        // When turned on, the modify row and divider are shown. A phone with no stored gesture
        // record opens the setup screen with request code 1; otherwise the record is marked
        // enabled and saved under that phone.
        if (isOpen) {
            switchView.setOn(true);
            UserLogin userLogin = LoginStore.getUserLogin(activityContext);
            if (userLogin != null) {
                String cellPhone = userLogin.getUserInfoItem().getCmCellphone();
                GestureMobile gestureMobile = LoginStore.getGestureMobile(activityContext, cellPhone);
                modifyGesturePwdLl.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                if (gestureMobile == null) {
                    Intent intent = new Intent(activityContext, SetGesturePwdActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    gestureMobile.setStatue(true);
                    LoginStore.saveGestureMobile(activityContext, cellPhone, gestureMobile);
                }

            }
        } else {
            // Mirror of the on branch: the modify row and divider are hidden and any stored record
            // is marked disabled. The switch itself flips even when no login is stored, but the
            // rows are then left as they were.
            switchView.setOn(false);
            UserLogin userLogin = LoginStore.getUserLogin(activityContext);
            if (userLogin != null) {
                String cellPhone = userLogin.getUserInfoItem().getCmCellphone();
                GestureMobile gestureMobile = LoginStore.getGestureMobile(activityContext, cellPhone);
                modifyGesturePwdLl.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                if (gestureMobile != null) {
                    gestureMobile.setStatue(false);
                    LoginStore.saveGestureMobile(activityContext, cellPhone, gestureMobile);
                }
            }
        }

    }

    /**
     * 退出登录对话框
     */
    private void showExitDialog() {
        CustomDialog dialog = new CustomDialog(activityContext);
        // The dialog is shown before its content exists; the window content is replaced
        // afterwards.
        dialog.show();


        View customView = LayoutInflater.from(activityContext).inflate(R.layout.dialog_mycenter_exit, null);
        TextView tvExit = (TextView) customView.findViewById(R.id.confirm);
        TextView tvCancel = (TextView) customView.findViewById(R.id.cancel);

        // Confirm closes the dialog and sends the logout request, while cancel only closes it.
        tvExit.setOnClickListener(v -> confirmExit(dialog, v));

        tvCancel.setOnClickListener(v -> dismissDialog(dialog, v));

        Window window = dialog.getWindow();
        // With no window, the dialog stays shown without the custom layout.
        if (window != null) {

            // The width is 80 percent of the screen width, truncated to int (for example 1080 px
            // gives 864), and the height wraps the content.
            window.setContentView(customView, new LinearLayout.LayoutParams(
                    (int) (ScreenUtils.getScreenWidth(activityContext) * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));
        }

    }

    private static void dismissDialog(CustomDialog dialog, View v) {
        dialog.cancel();
    }

    private void confirmExit(CustomDialog dialog, View v) {
        // Cancelled first so the dialog is gone before the 400008 request and its loading state
        // begin.
        dialog.cancel();
        requestExit();
    }
}
