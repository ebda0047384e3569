/*
 * Drives the withdrawal screen. On create it binds views, attaches an amount watcher and requests
 * the customer's bound cards, whose reply fills the card display and the withdrawable maximum. The
 * withdraw button validates branch and amount, then either asks the user to set a trade password
 * or opens a password dialog whose completed input sends the withdrawal request. onResponseData
 * routes both server replies by result type, so shared fields such as subBankCode, maxAmount,
 * inputAmount, passwordView and tradeErrorTv must be set by earlier steps before later ones read
 * them. A chosen branch comes back through onNewIntent, and the withdraw button's look and
 * clickability follow whether a branch code and an amount are both present.
 */
package com.quarerio.laomoney.android.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jungly.gridpasswordview.GridPasswordView;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.FileLogger;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.dialog.BankCardListBottomDialog;
import com.quarerio.laomoney.android.dialog.CommonDialog;
import com.quarerio.laomoney.android.dialog.TradePwdDialog;
import com.quarerio.laomoney.android.model.UserBindingCardInfoItem;
import com.quarerio.laomoney.android.model.UserBindingCardsInfo;
import com.quarerio.laomoney.android.model.WithDrawInfo;
import com.quarerio.laomoney.android.model.WithDrawInfoItem;
import com.quarerio.laomoney.android.until.AppUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.android.until.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   提现页面
 */

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.titleTv)
    TextView titleTv;
    @Bind(R.id.bank_card_info_rl)
    RelativeLayout bankCardInfoRl;
    @Bind(R.id.bank_logo_iv)
    ImageView bankLogoIv;
    @Bind(R.id.bank_card_name_tv)
    TextView bankCardNameTv;
    @Bind(R.id.bank_card_no_tv)
    TextView bankCardNoTv;
    @Bind(R.id.withdraw_desc_tv)
    TextView withdrawDescTv;
    @Bind(R.id.withdraw_open_bank_layout)
    LinearLayout mWithdrawOpenBankLayout;
    @Bind(R.id.opening_bank_tv)
    TextView openingBankTv;
    @Bind(R.id.withdraw_sub_bank_img)
    ImageView withdrawImg;
    @Bind(R.id.withdraw_amount_edit)
    EditText withdrawAmountEdit;
    @Bind(R.id.withdraw_btn)
    Button withdrawBtn;

    //提现金额
    private String maxAmount = "0";
    /**
     * Amount as last read by validateAndWithdraw; onInputFinish sends this saved value, not the
     * live text, so edits made after the password dialog opens are not sent.
     */
    private String inputAmount = "0";

    /**
     * Set by showBankCard or by onNewIntent after a branch is picked; an empty subBankCode blocks
     * withdrawal in validateAndWithdraw.
     */
    private String subBankName;
    private String subBankCode;
    private String bankCard; //银行卡号
    private String bankCode;  //上级银行代码
    /**
     * payCode and bankCode are passed as extras to SelectProvinceActivity when the branch layout
     * is tapped.
     */
    private String payCode;

    /**
     * Starts as an empty list in initViews, so the card-list dialog has a list even before the
     * server reply replaces it.
     */
    private List<UserBindingCardInfoItem> bankCards;
    /**
     * These three are created in checkGestureVerify and stay null until a withdrawal attempt first
     * reaches the password step.
     */
    private TradePwdDialog tradePwdDialog;
    private TextView tradeErrorTv;
    private GridPasswordView passwordView;

    public int withdrawState = 0;

    /**
     * build the withdraw request parameters
     *
     * @return JSON Object
     */
    private JSONObject buildWithdrawParams(String withdrawAmount, String PayPassword) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, so the returned object then holds just the keys put
        // before the failure.
        try {
            jsonObject.put("customerId", LcbUtil.getCustomerId(this));
            jsonObject.put("withDrawAmount", withdrawAmount);
            jsonObject.put("subBankCode", subBankCode);
            jsonObject.put("subBankName", subBankName);
            // Only the MD5Utils.MD5 result of the typed password goes into the request.
            jsonObject.put("payPassword", MD5Utils.MD5(PayPassword));
            jsonObject.put("bankCard", bankCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    private void initViews() {
        // Registered by hand because this id is not in the @OnClick list; onClick routes it to
        // showGestureVerify.
        bankCardInfoRl.setOnClickListener(this);
        bankCards = new ArrayList<>();

        titleTv.setText("提现");

        withdrawAmountEdit.addTextChangedListener(new AmountTextWatcher());

        // Must run after ButterKnife.bind; the reply arrives in onResponseData as a
        // UserBindingCardsInfo.
        sendRequest(this, UserBindingCardsInfo.class, buildCustomerParams(),
                "400075", true, true);
    }


    /**
     * build the parameters for requesting bankCardInfo
     *
     * @return JSON Object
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

    /**
     * Checks run in order: branch code, then a positive amount, then the amount against maxAmount,
     * then the trade password flag; the first failure shows a toast and stops.
     */
    private void validateAndWithdraw() {
        if (TextUtils.isEmpty(subBankCode)) {
            showToast("请选择支行");
            return;
        }

        inputAmount = withdrawAmountEdit.getText().toString();

        // The "." test comes before Double.valueOf, which would throw on a lone dot; an input of
        // "0" fails here with the empty-or-nonpositive toast.
        if (TextUtils.isEmpty(inputAmount) || ".".equals(inputAmount) || Double.valueOf(inputAmount) <= 0) {
            showToast("输入不能为空或小于等于0");
            return;
        } else if (Double.valueOf(inputAmount) > Double.parseDouble(maxAmount)) {
            showToast("提现金额不能超过可提现余额");
            return;
        }

        if (LcbUtil.isSetTransactionPassword(this)) {
            checkGestureVerify();
        } else {
            showSetTradePasswordDialog();
        }

    }

    //未设置交易密码时显示设置交易密码弹窗
    private void showSetTradePasswordDialog() {
        // OK opens SetTradePasswordActivity and leaves this screen open; the cancel callback does
        // nothing here.
        CommonDialog commonDialog = new CommonDialog(activityContext, R.style.dialog_dimenable,
                new CommonDialog.CommonClickCallback() {
                    @Override
                    public void onClickOkBtn() {
                        Intent intent = new Intent(WithdrawActivity.this, SetTradePasswordActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onClickCancelBtn() {

                    }

                });
        commonDialog.show();
        // The isRightClass chain hands the dialog to at most one VdsAgent call, because each later
        // test is skipped once handled is true; the same pattern recurs after the other dialogs
        // are shown below.
        boolean handled = false;
        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) commonDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) commonDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) commonDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) commonDialog);
        }
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setContentText("您还没有设置交易密码，请先设置交易密码后再进行操作");
        commonDialog.setCancelText("取消");
        commonDialog.setOkText("设置交易密码");
    }

    /**
     * Called through post from checkGestureVerify, so the click reaches the grid after the dialog
     * is shown.
     */
    private void focusPasswordInput() {
        passwordView.performClick();
    }
    /**
     * 显示选择好的银行卡
     */
    public void showBankCard(UserBindingCardInfoItem bankCardInfoItem) {
        // A null card, as when the server returns no cards, leaves every field and view unchanged.
        if (bankCardInfoItem == null) {
            return;
        }

        //银行卡信息
        subBankCode = bankCardInfoItem.getSubBankCode();
        payCode = bankCardInfoItem.getPayCode();
        bankCode = bankCardInfoItem.getBankCode();
        bankCard = bankCardInfoItem.getBankCard();
        bankCardNameTv.setText(bankCardInfoItem.getBankName());
        bankLogoIv.setImageResource(
                AppUtils.getBankLogoResByCode(bankCardInfoItem.getBankCode()));
        bankCardNoTv.setText(activityContext.getResources().getString(
                R.string.bank_card_no_end, LcbUtil.getBackCardNoEnd(bankCard)));

        //提现支行
        if (TextUtils.isEmpty(subBankCode)) {   //无开户支行时显示 请选择开户支行
            // Without a branch code the layout becomes tappable and shows the arrow image so the
            // user can pick a branch; subBankName keeps its previous value in this case.
            mWithdrawOpenBankLayout.setOnClickListener(this);
            openingBankTv.setText("请选择开户支行");
            withdrawImg.setVisibility(View.VISIBLE);
            mWithdrawOpenBankLayout.setClickable(true);
        } else {
            // With a known branch the layout is made unclickable and the arrow hidden, so the
            // card's own branch is used.
            subBankName = bankCardInfoItem.getSubBankName();
            openingBankTv.setText(bankCardInfoItem.getSubBankName());
            withdrawImg.setVisibility(View.INVISIBLE);
            mWithdrawOpenBankLayout.setClickable(false);
        }

        //提现描述信息
        withdrawDescTv.setText(bankCardInfoItem.getWithdrawDesc());
    }

    @Override
    public void onResponseData(Object responseObj, ResponseCallback object) {
        if (responseObj == null) {
            return;
        }

        // A WithDrawInfo reply only follows a password entry, so passwordView is already set;
        // clearing it first means any retry starts from an empty grid.
        if (responseObj instanceof WithDrawInfo) {
            passwordView.clearPassword();

            WithDrawInfo withDrawInfo = (WithDrawInfo) responseObj;
            // Status "0" is success, and the result dialog's button finishes the activity.
            if (withDrawInfo.getStatus().equals("0")) {
                showResultDialog(true, withDrawInfo.getRespDesc());
                if (tradePwdDialog != null && tradePwdDialog.isShowing()) {
                    tradePwdDialog.dismiss();
                }
            } else {
                WithDrawInfoItem item = withDrawInfo.getInfos();
                // A failure with a lock, a nonzero error count or a message is a password problem.
                // When locked, the password dialog closes and the alert's button finishes the
                // activity (action 0). Otherwise the message appears under the grid and the dialog
                // stays open for another try.
                if (item.isLock() || item.getErrorTime() !=0 || item.getMsg() !=null) {
                    if (item.isLock()) {
                        if (tradePwdDialog != null && tradePwdDialog.isShowing()) {
                            tradePwdDialog.dismiss();
                        }
                        showAlert(item.getMsg(), 0);
                    } else {
                        tradeErrorTv.setVisibility(View.VISIBLE);
                        tradeErrorTv.setText(item.getMsg());
                    }
                } else {
                    // Any other failure closes the password dialog and shows respDesc with action
                    // 1, which leaves the screen open.
                    if (tradePwdDialog != null && tradePwdDialog.isShowing()) {
                        tradePwdDialog.dismiss();
                    }
                    showAlert(withDrawInfo.getRespDesc(), 1);
                }
            }
        } else if (responseObj instanceof UserBindingCardsInfo) {
            UserBindingCardsInfo cardsInfo = (UserBindingCardsInfo) responseObj;
            // On success the first card is shown and maxAmount feeds both the hint and the later
            // amount check; a failed card lookup toasts and closes the screen.
            if (cardsInfo.getStatus().equals("0")) {
                UserBindingCardsInfo.InfosBean bean = cardsInfo.getInfos();
                bankCards = bean.getBankCardInfoList();
                // An empty list passes null, which showBankCard ignores.
                showBankCard(bankCards.size() > 0 ? bankCards.get(0) : null);
                maxAmount = bean.getExtractAmount();

                withdrawAmountEdit.setHint(getResources().getString(R.string.withdraw_max_amount,
                        maxAmount));
            } else {
                showToast(cardsInfo.getRespDesc());
                finish();
            }
        }
    }

    private void finishOnDialogAction(int actionType, DialogInterface dialog, int which) {
        // Action 0 finishes the activity; any other value, such as 1, leaves it open once the
        // dialog closes.
        if (actionType == 0) {
            finish();
        }
    }

    private void finishIfFlag(boolean finish, DialogInterface dialog, int which) {
        if (finish) {
            finish();
        }
    }

    /**
     * Single-button alert that outside touches don't dismiss; the button's outcome is chosen by
     * actionType through finishOnDialogAction.
     */
    private void showAlert(String message, int actionType) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setPositiveButton(
                "知道了",
                (dialog, which) -> finishOnDialogAction(actionType, dialog, which)).create();
        boolean handled = false;
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage(message);
        alertDialog.show();
        if (VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) alertDialog);
            handled = true;
        }
        if (!handled
                && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) alertDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) alertDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) alertDialog);
        }
    }

    /**
     * Works like showAlert, but the button's outcome is a boolean: true finishes the activity.
     */
    public void showResultDialog(boolean finish, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.
                setPositiveButton("知道了",
                        (dialog, which) -> finishIfFlag(finish, dialog, which)).
                create();
        boolean handled = false;
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage(message);
        alertDialog.show();
        if (VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) alertDialog);
            handled = true;
        }
        if (!handled
                && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) alertDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) alertDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) alertDialog);
        }
    }

    /**
     * Builds a fresh password dialog on each call and replaces tradePwdDialog, passwordView and
     * tradeErrorTv, so onResponseData acts on the most recently built one.
     */
    public void checkGestureVerify() {
        tradePwdDialog = new TradePwdDialog(this);
        tradePwdDialog.setContentView(R.layout.dialog_input_trade_pwd);
        passwordView = (GridPasswordView) tradePwdDialog.findViewById(R.id.grid_password_view);
        tradeErrorTv = (TextView) tradePwdDialog.findViewById(R.id.trade_error_desc);
        Button forgetPwdBtn = (Button) tradePwdDialog.findViewById(R.id.trade_forget_pwd_btn);
        ImageView closeIv = (ImageView) tradePwdDialog.findViewById(R.id.dialog_trade_pwd_close_img);
        // The close icon reaches onClick's dialog_trade_pwd_close_img case.
        closeIv.setOnClickListener(this);

        tradePwdDialog.show();
        boolean handled = false;
        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/TradePwdDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) tradePwdDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/TradePwdDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) tradePwdDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/TradePwdDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) tradePwdDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/TradePwdDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) tradePwdDialog);
        }
        tradePwdDialog.setCanceledOnTouchOutside(false);
        tradePwdDialog.setCancelable(true);
        Window dialogWindow = tradePwdDialog.getWindow();
        // set width of dialog
        if (dialogWindow != null) {
            WindowManager.LayoutParams dialogWindowAttr = dialogWindow.getAttributes();
            // The window is 90% of screen width, for example 972 px on a 1080 px screen, with
            // height wrapping the content; these attributes are applied after show.
            dialogWindowAttr.width = (int) (ScreenUtils.getScreenWidth(activityContext) * (0.90));
            dialogWindowAttr.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            tradePwdDialog.getWindow().setAttributes(dialogWindowAttr);
        }

        forgetPwdBtn.setOnClickListener(view -> openFindTradePassword(view));
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // the typed password is not written to the log
                FileLogger.info("onTextChanged", "***");
            }

            @Override
            public void onInputFinish(String psw) {
                // Fires once every grid cell is filled; it sends inputAmount as saved by
                // validateAndWithdraw with the typed password, and the reply returns to
                // onResponseData.
                sendRequest(WithdrawActivity.this, WithDrawInfo.class,
                        buildWithdrawParams(inputAmount, psw), "520099", true, false);
            }
        });

        // post runs the click after messages already queued on the UI thread, so it reaches the
        // grid once the shown dialog's views are attached.
        passwordView.post(() -> focusPasswordInput());
    }

    @OnClick({R.id.withdraw_open_bank_layout, R.id.withdraw_all_btn, R.id.withdraw_btn})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.bank_card_info_rl:
                // Opens the bound-card list dialog.
                showGestureVerify();
                break;
            case R.id.withdraw_open_bank_layout:
                // go to select sub bank
                Intent intent = new Intent(this, SelectProvinceActivity.class);
                // bankCode and payCode come from the card last shown by showBankCard; the chosen
                // branch returns through onNewIntent.
                intent.putExtra("bankCode", bankCode);
                intent.putExtra("paycode", payCode);
                startActivity(intent);
                break;
            case R.id.withdraw_all_btn: //全部提现
                // Fills the box with the full withdrawable amount; the watcher then trims it to
                // two decimals if needed and updates the button.
                withdrawAmountEdit.setText(this.maxAmount);
                break;
            case R.id.withdraw_btn: //提现
                validateAndWithdraw();
                break;
            // Falls through to default, which does nothing more.
            case R.id.dialog_trade_pwd_close_img:
                if (tradePwdDialog != null && tradePwdDialog.isShowing()) {
                    tradePwdDialog.dismiss();
                }
            default:
                break;
        }
    }

    /**
     * tradePwdDialog is non-null here because this button lives inside it; the dialog closes after
     * the find-password screen is started.
     */
    private void openFindTradePassword(View view) {
        Intent intent = new Intent(this, FindTradePasswordActivity.class);
        intent.putExtra("source", 0);
        startActivity(intent);
        tradePwdDialog.dismiss();
    }

    /**
     * A new BankCardListBottomDialog is built from bankCards on each tap and shown under the tag
     * fragment_bottom_dialog.
     */
    public void showGestureVerify() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        BankCardListBottomDialog bottomDialog = BankCardListBottomDialog.newInstance(bankCards);
        if (bottomDialog != null) {
            if (bottomDialog.getDialog() != null
                    && bottomDialog.getDialog().isShowing()) {
                bottomDialog.getDialog().dismiss();
            }
            bottomDialog.show(fragmentManager, "fragment_bottom_dialog");
            if (VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/BankCardListBottomDialog", "show",
                    "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                    "android/support/v4/app/DialogFragment")) {
                VdsAgent.showDialogFragment((DialogFragment) bottomDialog, fragmentManager, "fragment_bottom_dialog");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, which reads the bound views.
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);


        initViews();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);

        // Only an intent marked as coming from SelectSubBankActivity updates the branch; any other
        // intent just re-evaluates the button.
        String actName = intent.getStringExtra("activityName");
        if (SelectSubBankActivity.class.getName().equals(actName)) {
            // This local shadows the field, which is set separately below.
            String subBankName = intent.getStringExtra("subBankName");
            openingBankTv.setText(subBankName);

            subBankCode = intent.getStringExtra("subBankCode");
            this.subBankName = intent.getStringExtra("subBankName");
        }

        // The button becomes active only when both a branch code and non-empty amount text are
        // present.
        onConnectivityChanged(
                TextUtils.isEmpty(subBankCode)
                        || TextUtils.isEmpty(withdrawAmountEdit.getText())  ?
                        false : true);
    }

    /**
     * 设置监听事件，监控判断界面元素内容是否改变
     */
    private class AmountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Cuts input past two decimals: for "12.345" the dot is at 2 and 2 + 3 = 5 < 6, so the
            // text becomes "12.34". setText reruns this watcher, where 5 < 5 is false, which ends
            // the recursion.
            String strAmount = s.toString();
            if (strAmount.contains(".")) {
                //设置金额最大两位小数
                int temp = strAmount.indexOf(".");
                if (temp + 3 < strAmount.length()) {
                    strAmount = strAmount.substring(0, temp + 3);
                    withdrawAmountEdit.setText(strAmount);
                    // Moves the cursor to the end, since replacing the text would otherwise reset
                    // it.
                    withdrawAmountEdit.setSelection(strAmount.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including the trimming setText, so the button follows the
            // current text and branch.
            onConnectivityChanged(
                    !TextUtils.isEmpty(subBankCode) && s.length() > 0 ? true : false);
        }
    }

    private void onConnectivityChanged(boolean flag) {
        // true gives the withdraw button the red background and makes it clickable; false makes it
        // unclickable with the gray background.
        if (flag) {
            withdrawBtn.setBackgroundResource(R.drawable.shape_button_red_bg);
            withdrawBtn.setClickable(true);
        } else {
            withdrawBtn.setClickable(false);
            withdrawBtn.setBackgroundResource(R.drawable.shape_button_gray_bg);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a view holds focus, a touch on the activity hides the soft keyboard and returns
        // that call's result instead of passing the event to super; without focus the default
        // handling runs.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE));
            if (manager != null) {
                return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }
}
