/*
 * Runs the recharge screen. After binding its views, it asks the server (code 400075) for the
 * user's bound bank cards, then shows the balance and the first card. The recharge button is
 * enabled only when an amount is typed and the selected card supports recharge. A tap on the
 * button checks the bank, the amount and a minimum of 1, then sends request 520077. Both replies
 * arrive in onResponseData, dispatched by result type. The recharge reply either starts the only
 * channel at once or lets the user pick one. startRechargeFlow then hands off to
 * TppRechargeActivity or PayActivity and finishes this screen.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.dialog.BankCardListBottomDialog;
import com.quarerio.laomoney.android.model.RechargeInfo;
import com.quarerio.laomoney.android.model.RechargeInfoItem;
import com.quarerio.laomoney.android.model.RechargeInfoSub;
import com.quarerio.laomoney.android.model.UserBindingCardInfoItem;
import com.quarerio.laomoney.android.model.UserBindingCardsInfo;
import com.quarerio.laomoney.android.until.AppUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NumberUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.available_balance_tv)
    TextView availableBalanceTv; // 可用余额

    @Bind(R.id.bank_card_info_rl)
    RelativeLayout bankCardInfoRl;
    @Bind(R.id.bank_logo_iv)
    ImageView bankLogoIv;
    @Bind(R.id.bank_card_name_tv)
    TextView bankCardNameTv; // 银行卡名 
    @Bind(R.id.bank_card_no_tv)
    TextView bankCardNoTv; // 卡号后四位 
    @Bind(R.id.bank_limit_tv)
    TextView bankLimitTv; 

    @Bind(R.id.recharge_btn)
    Button rechargeBtn;

    @Bind(R.id.recharge_amount_edit)
    EditText rechargeAmountEdit; // 获取用户输入的充值金额 

    /**
     * 提示语
     */
    @Bind(R.id.remark_rl)
    RelativeLayout remarkRl;
    @Bind(R.id.remark_tv)
    TextView remarkTv;

    /**
     * Starts as an empty list in onCreate and is replaced by the server's card list. The current
     * contents are what the card-picker dialog receives, so the picker is empty until the card
     * reply arrives.
     */
    private List<UserBindingCardInfoItem> bankCardList;

    /**
     * Taken from the intent extra "source" with a default of 0. The value 1 means the amount is
     * prefilled from "rechargeAmt". It is forwarded unchanged to whichever payment screen is
     * started next.
     */
    private int source = 0;
    /**
     * Fields of the selected card, filled only by bindBankCardInfo. They are read by the recharge
     * checks, by the request body and by the PayActivity intent. While bankName is empty, a
     * recharge tap only shows the "select a bank" toast.
     */
    private String bankCardNo = "", bankName = "", bankCode = "";

    /**
     * Set to the first card of the list when the card reply succeeds.
     */
    private UserBindingCardInfoItem selectedBankCard;
    /**
     * Reset to 0 each time the channel dialog opens and changed by taps on its items.
     * onChannelConfirmed reads it to choose the channel.
     */
    private int selectedChannelIndex = 0;
    public int pendingCardIndex = 0;

    /**
     * True only when the selected card's getLlRecharge() is exactly "0". Together with a non-empty
     * amount, it decides whether the button is enabled.
     */
    private boolean supportsRecharge = false; // 是否支持充值 "0":支持, 其他值不支持 

    /**
     * 关于EditText金额显示的处理
     *
     */
    private class AmountTextWatcher implements TextWatcher {

        /**
         * The watched view, whose id afterTextChanged switches on.
         */
        private View view;

        private AmountTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { 

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (RechargeActivity.this.rechargeAmountEdit.getId() == R.id.recharge_amount_edit) {

                String temp = s.toString();
                // Keeps at most two digits after the first dot. For "12.345" the dot is at index
                // 2, and 2+3=5 is less than the length 6, so the text becomes "12.34" with the
                // cursor at the end. For "12.34", 5 is not less than 5, so the text stays as it
                // is. The setText call runs the watcher again, but the shortened text passes the
                // check, so it stops after one more round.
                if (temp.contains(".")) {
                    // 小数点后最多保留两位
                    int index = temp.indexOf(".");
                    index += 3;

                    if (index < temp.length()) {
                        String stringTemp = temp.substring(0, index);
                        RechargeActivity.this.rechargeAmountEdit.setText(stringTemp);
                        RechargeActivity.this.rechargeAmountEdit.setSelection(stringTemp.length());
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            switch (view.getId()) {

                case R.id.recharge_amount_edit:
                    // 充值金额
                    // 充值按钮是否可用
                    onConnectivityChanged(s.length() > 0 && supportsRecharge);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);

        titleTv.setText("充值");
        rechargeBtn.setOnClickListener(this);
        bankCardInfoRl.setOnClickListener(this);

        // This must come after setOnClickListener, because setting a listener makes the view
        // clickable again.
        rechargeBtn.setClickable(false);

        // The watcher is added before the prefill below, so that setText runs it. No card is bound
        // yet, so it disables the button, and the next block turns it red and clickable again
        // until bindBankCardInfo recomputes the state.
        rechargeAmountEdit.addTextChangedListener(new AmountTextWatcher(rechargeAmountEdit));

        // getIntent: 接收intent调用者传递过来的值
        Intent intent = getIntent();
        source = intent.getIntExtra("source", 0);
        String rechargeAmt = intent.getStringExtra("rechargeAmt");
        if (source == 1) {
            rechargeAmountEdit.setText(rechargeAmt);
        }
        
        if (!TextUtils.isEmpty(rechargeAmountEdit.getText())) {
            rechargeBtn.setBackgroundResource(R.drawable.shape_button_red_bg);
            rechargeBtn.setClickable(true);
        }

        bankCardList = new ArrayList<>();

        if (selectedBankCard != null) {
            bindBankCardInfo(selectedBankCard);
        }

        if (selectedBankCard != null && !TextUtils.isEmpty(selectedBankCard.getRemark())) {
            remarkRl.setVisibility(View.VISIBLE);
            remarkTv.setText(selectedBankCard.getRemark());
        } else {
            remarkRl.setVisibility(View.GONE);
        }

        // Sends request code 400075 with a body holding only customerId. The UserBindingCardsInfo
        // reply is handled in onResponseData.
        sendRequest(RechargeActivity.this, UserBindingCardsInfo.class, showGestureVerify(), "400075", true, true);
    }

    /*
     * 充值按钮是否可点
     */
    private void onConnectivityChanged(boolean isEnable) {
        // The only place where the button changes state: red and clickable, or gray and not
        // clickable.
        if (isEnable) {
            rechargeBtn.setBackgroundResource(R.drawable.shape_button_red_bg);
            rechargeBtn.setClickable(true);
        } else {
            rechargeBtn.setClickable(false);
            rechargeBtn.setBackgroundResource(R.drawable.shape_button_gray_bg);
        }
    }

    /**
     * 查询银行基本信息
     *
     */
    private JSONObject showGestureVerify() {

        // If putting customerId fails, the stack trace is printed and the object is still returned
        // without that key.
        JSONObject jsonObject = new JSONObject();
        try {
            String customerId = LcbUtil.getCustomerId(activityContext);

            jsonObject.put("customerId", customerId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * 弹出银行卡列表对话框
     *
     */
    public void checkGestureVerify() {

        FragmentManager fm = getSupportFragmentManager();

        // A new dialog is built on each call from the current bankCardList.
        BankCardListBottomDialog bankCardListBottomDialog = BankCardListBottomDialog.newInstance(bankCardList);

        if (bankCardListBottomDialog != null) {
            if (bankCardListBottomDialog.getDialog() != null && bankCardListBottomDialog.getDialog().isShowing()) {
                bankCardListBottomDialog.getDialog().dismiss();
            }
            bankCardListBottomDialog.show(fm, "fragment_bottom_dialog");
            // When VdsAgent's check on the show signature passes, the show is also reported
            // through VdsAgent.showDialogFragment with the same manager and tag.
            if (VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/BankCardListBottomDialog", "show",
                    "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                    "android/support/v4/app/DialogFragment")) {
                VdsAgent.showDialogFragment((DialogFragment) bankCardListBottomDialog, fm, "fragment_bottom_dialog");
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reported to VdsAgent before any dispatch, for every click.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            case R.id.bank_card_info_rl:
                checkGestureVerify();
                break;

            case R.id.recharge_btn:
                // Logged on every recharge tap, including taps that fail the checks below.
                MobclickAgent.onEvent(this, "OCTEventName_RechargeViewController_Button_Recharge");
                // The checks run in order: bank chosen, amount not empty, amount at least 1. "0.5"
                // gives 0.5, which is below 1, so it shows the minimum toast. "abc" parses to 0
                // and gets the same toast. "1" passes and the request is sent.
                if (TextUtils.isEmpty(bankName)) {
                    showToast("请选择银行");
                } else if (TextUtils.isEmpty(rechargeAmountEdit.getText().toString().trim())) {
                    showToast("充值金额不能为空");
                } else if (parseAmount(rechargeAmountEdit.getText().toString().trim()) < 1) {
                    showToast("请输入不小于1元的充值金额");
                } else {
                    // The RechargeInfo reply is handled in onResponseData.
                    sendRequest(RechargeActivity.this, RechargeInfo.class, buildRechargeParams(), "520077", true, false);
                }

                break;

            default:
                break;
        }

    }


    /**
     * [充值参数]
     *
     */
    private JSONObject buildRechargeParams() {

        JSONObject jsonObject = new JSONObject();
        try {
            String customerId = LcbUtil.getCustomerId(RechargeActivity.this);

            jsonObject.put("customerId", customerId);
            // The amount is sent as the trimmed text, not as a parsed number, so "100.50" is sent
            // as "100.50".
            jsonObject.put("amount", rechargeAmountEdit.getText().toString().trim());
            jsonObject.put("bankName", bankName);
            jsonObject.put("bankCode", bankCode);
            jsonObject.put("bankCard", bankCardNo);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * [选择银行卡并且显示信息]
     */
    public void bindBankCardInfo(UserBindingCardInfoItem bankCardInfoItem) {

        // These copies become the shared selection read by onClick, buildRechargeParams and
        // startRechargeFlow.
        bankCardNo = bankCardInfoItem.getBankCard();
        bankName = bankCardInfoItem.getBankName();
        bankCode = bankCardInfoItem.getBankCode();

        bankCardNameTv.setText(bankName); // 银行卡名 
        bankCardNoTv.setText(activityContext.getResources().getString(R.string.bank_card_no_end, LcbUtil.getBackCardNoEnd(bankCardNo))); // 卡号后四位 

        // A null or any other value counts as not supported.
        supportsRecharge = "0".equals(bankCardInfoItem.getLlRecharge());

        // 绑卡时候LL不支持的卡(LL无充值能力)充值不支持
        if (supportsRecharge) {
            bankLimitTv.setText(bankCardInfoItem.getLimitDesc());
            bankLimitTv.setTextColor(ContextCompat.getColor(this, R.color._969696));
            bankLogoIv.setImageResource(AppUtils.getBankLogoResByCode(bankCode));
        } else {
            bankLimitTv.setText(getResources().getString(R.string.not_support_bank_desc2));
            bankLimitTv.setTextColor(ContextCompat.getColor(this, R.color.color_FA5558));
            bankLogoIv.setImageResource(R.drawable.ic_bank_card_default);
        }

        // The button state is recomputed on every card change. Switching to an unsupported card
        // therefore disables the button even when an amount is already typed.
        if (!TextUtils.isEmpty(rechargeAmountEdit.getText()) && supportsRecharge) {
            onConnectivityChanged(true);
        } else {
            onConnectivityChanged(false);
        }
    }

    @Override
    public void onResponseData(Object json, ResponseCallback response) {
        super.onResponseData(json, response);
        // Runs before the null check, so the loading dialog is dismissed even when the response is
        // null.
        dismissLoadingDialog();
        
        if (json == null) {
            return;
        }

        if (json instanceof RechargeInfo) {
            RechargeInfo rechargeInfo = (RechargeInfo) json;
            // Status "0" means success. Only a success with a non-null channel list skips the
            // toast below.
            if (rechargeInfo.getStatus().equals("0")) {

                RechargeInfoSub rechargeInfoSub = rechargeInfo.getInfos();
                List<RechargeInfoItem> channels = rechargeInfoSub.getChannels();

                if (channels != null) {

                    // With exactly one channel the flow starts at once. Otherwise the user picks a
                    // channel in a dialog.
                    if (channels.size() == 1) {

                        startRechargeFlow(rechargeInfoSub.getFlowId(), channels.get(0), rechargeInfoSub.getTppAgreementUrl());

                    } else {

                        showChannelDialog(rechargeInfoSub.getFlowId(), channels, rechargeInfoSub.getTppAgreementUrl());
                    }
                    return;
                }
            }
            // Reached when the status is not "0" or the channel list is null.
            showToast(rechargeInfo.getRespDesc());

        } else if (json instanceof UserBindingCardsInfo) {
            UserBindingCardsInfo cardsInfo = (UserBindingCardsInfo) json;
            // On failure the screen shows the server message and closes. On success with no cards
            // it returns without showing the balance or binding a card, so the button stays
            // disabled.
            if (cardsInfo.getStatus().equals("0")) {
                UserBindingCardsInfo.InfosBean bean = cardsInfo.getInfos();
                bankCardList = bean.getBankCardInfoList();
                if (bankCardList == null || bankCardList.size() == 0) { // 没有绑定银行卡
                    return;
                }

                String amount = "账户可用余额：" + NumberUtil.getFormatMoney(bean.getAccountBalance(), "#,##0.00") + "元";
                availableBalanceTv.setText(amount);

                // 默认选中绑定列表的第一张银行卡
                selectedBankCard = bankCardList.get(0);
                bindBankCardInfo(selectedBankCard);

            } else {
                showToast(cardsInfo.getRespDesc());
                finish();
            }
        }
    }

    private void showChannelDialog(final String flowId, final List<RechargeInfoItem> channels, final String agreementUrl) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择充值渠道");

        String[] channelNames = new String[channels.size()];
        for (int i = 0; i < channelNames.length; i++) {
            channelNames[i] = channels.get(i).getChannelName();
        }

        // Matches the preselected item 0, so confirming without a tap uses the first channel and
        // an earlier choice does not carry over.
        selectedChannelIndex = 0;
        builder.setSingleChoiceItems(channelNames, 0, (dialog, which) -> selectedChannelIndex = which);

        // The button's own which argument is ignored. The channel comes from selectedChannelIndex.
        builder.setPositiveButton("确定", (dialog, which) -> RechargeActivity.this.onChannelConfirmed(flowId, channels, agreementUrl, dialog, which));

        // onDialogCancel does nothing, so Cancel only closes the dialog.
        builder.setNegativeButton("取消", (dialog, which) -> onDialogCancel(dialog, which));

        builder.show();
    }

    private void startRechargeFlow(String flowId, RechargeInfoItem channelInfo, String agreementUrl) {

        Intent intent;
        // A "TPP" channel gets the flow id as "orderId" plus the agreement URL. Any other platform
        // code goes to PayActivity, which gets the flow id as "channelOrderNo" along with the card
        // number, the amount and the channel's pay parameters.
        if ("TPP".equals(channelInfo.getPayPlatformCode())) {
            intent = new Intent(this, TppRechargeActivity.class);
            intent.putExtra("source", source);
            intent.putExtra("orderId", flowId);
            intent.putExtra("agreementUrl", agreementUrl);
        }  else {
            intent = new Intent(this, PayActivity.class);
            intent.putExtra("source", source);
            intent.putExtra("channelOrderNo", flowId);
            intent.putExtra("bankCardNo", bankCardNo);
            intent.putExtra("payAmt", rechargeAmountEdit.getText().toString().trim());
            intent.putExtra("payType", channelInfo.getPayPlatformCode());
            intent.putExtra("payUrl", channelInfo.getPayUrl());
            intent.putExtra("payChannelName", channelInfo.getChannelName());
            intent.putExtra("payVersion", channelInfo.getPayVesion());
            intent.putExtra("payMerchantNo", channelInfo.getPayMerchantNo());
            intent.putExtra("payPrivateKey", channelInfo.getPayPrivateKey());
        }

        startActivity(intent);
        // Finishing here means pressing back from the payment screen does not return to this one.
        finish();
    }

    private static double parseAmount(String amount) {
        try {
            // Text that is not a number gives 0, which then fails the minimum-of-1 check in
            // onClick.
            return Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void onDialogCancel(DialogInterface dialog, int which) {

    }

    private void onChannelConfirmed(String flowId, List<RechargeInfoItem> channels, String agreementUrl,
                                    DialogInterface dialog, int which) {
        startRechargeFlow(flowId, channels.get(selectedChannelIndex), agreementUrl);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity while some view has focus hides the soft keyboard, and
        // the hide call's result is returned instead of the default handling.
        if (RechargeActivity.this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {

                return imm.hideSoftInputFromWindow(RechargeActivity.this.getCurrentFocus().getWindowToken(), 0);

            }
        }
        return super.onTouchEvent(event);
    }

}
