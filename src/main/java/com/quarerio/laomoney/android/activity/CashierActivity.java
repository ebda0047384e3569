/*
 * Runs the checkout screen for one product. It reads the product and order source from the
 * launching intent, fetches the account balance and agreement list (521001), lets the user enter
 * an amount and pick a coupon, then pays with the trade password (521000). Amounts are kept as
 * decimal strings in shared fields (inputAmount, payAmount, expectedProfit, accountBalance), which
 * the text watcher, the coupon result and the balance reply each rewrite, so every step reads
 * whatever the previous one left. Every network reply arrives in onResponseData and is routed by
 * its class to one handler, which may send the next request, as in binding info → card info →
 * recharge. Transfer products and system orders lock the amount field, and appointment products
 * pass a verification request (500040) before payment; a recharge comes back through onNewIntent
 * with an order id, which triggers a delayed status check and then a balance refresh.
 */
package com.quarerio.laomoney.android.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.jungly.gridpasswordview.GridPasswordView;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.FileLogger;
import com.quarerio.laomoney.android.enums.InvestmentPlan;
import com.quarerio.laomoney.android.enums.ProductType;
import com.quarerio.laomoney.android.dialog.CommonDialog;
import com.quarerio.laomoney.android.dialog.TradePwdDialog;
import com.quarerio.laomoney.android.model.AgreementInfoItem;
import com.quarerio.laomoney.android.model.AppointmentProVerifyMsg;
import com.quarerio.laomoney.android.model.ExchangeAppointmentInfo;
import com.quarerio.laomoney.android.model.GetPayInfo;
import com.quarerio.laomoney.android.model.GetPayInfoItem;
import com.quarerio.laomoney.android.model.PayCouponInfo;
import com.quarerio.laomoney.android.model.PayCouponInfoItem;
import com.quarerio.laomoney.android.model.PayResultInfo;
import com.quarerio.laomoney.android.model.PayResultInfoItem;
import com.quarerio.laomoney.android.model.ProductInfoItem;
import com.quarerio.laomoney.android.model.ReChargeStatusMsgEx;
import com.quarerio.laomoney.android.model.UserBindingCardInfo;
import com.quarerio.laomoney.android.model.UserBindingCardInfoItem;
import com.quarerio.laomoney.android.model.UserCardInformationInfo;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.until.AppUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.android.until.NetUtils;
import com.quarerio.laomoney.android.until.NumberUtil;
import com.quarerio.laomoney.android.until.ScreenUtils;
import com.quarerio.laomoney.android.until.SoftKeyboardStateHelper;
import com.quarerio.laomoney.android.view.CustomDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for clicks, the agreement checkbox, soft keyboard open/close
 * and pull-to-refresh. The coupon query is triggered when the keyboard closes, not on each
 * keystroke.
 */
public class CashierActivity extends BaseActivity implements View.OnClickListener, CompoundButton
        .OnCheckedChangeListener, SoftKeyboardStateHelper.SoftKeyboardStateListener, OnRefreshListener {
    /**
     * The fields below are filled by ButterKnife.bind in onCreate and are unusable before that.
     * They are package-private so the binder can assign them.
     */
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.product_name_tv)
    TextView productNameTv;
    @Bind(R.id.remain_loan_amount_tv)
    TextView remainLoanAmountTv;
    @Bind(R.id.coupon_rl)
    RelativeLayout couponRl;
    @Bind(R.id.account_balance_tv)
    TextView accountBalanceTv;
    @Bind(R.id.recharge_tv)
    TextView rechargeTv;
    @Bind(R.id.expected_return_tv)
    TextView expectedReturnTv;
    @Bind(R.id.balance_payment_tv)
    TextView balancePaymentTv;
    @Bind(R.id.coupon_tip_tv)
    TextView couponTipTv;
    @Bind(R.id.agreement_tv)
    TextView agreementTv;
    @Bind(R.id.invest_amount_edit)
    EditText investAmountEdit;
    @Bind(R.id.cashier_tip_tv)
    TextView cashierTipTv;
    @Bind(R.id.root_ll)
    LinearLayout rootLl;
    @Bind(R.id.invest_checked_btn)
    CheckBox investCheckedBtn;
    @Bind(R.id.income_container)
    LinearLayout incomeContainer;
    @Bind(R.id.cashier_pay_btn)
    Button payBtn;

    /**
     * A new dialog is created on every showTradePwdDialog call. Pay-reply handling and password
     * recovery dismiss whichever instance is current.
     */
    private TradePwdDialog tradePwdDialog;
    /**
     * Holds the last successful coupon payload and is handed to PayCouponActivity. It stays null
     * until the first successful 521002 reply.
     */
    private PayCouponInfoItem couponInfo;
    /**
     * Comes from the 'item' extra. Most methods dereference it directly, so the screen depends on
     * the caller supplying it.
     */
    private ProductInfoItem product;
    // 订单来源，100 为系统订单
    private int orderSource = 0;
    /**
     * Set from the binding-info or card-info reply, then forwarded to the recharge and
     * card-certification screens.
     */
    private UserBindingCardInfoItem bankCardInfo;
    // 支付优惠类型
    private int couponType = -1;
    // 积分抵扣
    private String integralAmount = "";
    // 红包ID
    private String redPacketId = "";
    // 加息卡ID
    private String voucherId = "";
    //用户输入的出借金额
    private String inputAmount = "0";
    //项目id
    private String productId = "";
    //订单id
    private String orderId = "";
    //充值弹框
    private CustomDialog rechargeDialog = null;
    //用户充值金额
    private String rechargeAmount = "0";
    //支付金额
    private String payAmount = "0";
    // 预期收益
    private String expectedProfit = "0";
    // 账户余额
    private String accountBalance = "0";
    // 最小起投金额
    private double investLower = 1000;
    // 最大出借金额
    private double investUpper = 50000;
    /**
     * Amount still open for lending, parsed from the product. checkAmountValid measures every
     * entry against it together with investLower and investUpper.
     */
    private double remainAmount;
    // 最新一次有效输入金额
    private String lastInputAmount = "";
    // 是否尚未获取过优惠券信息
    private boolean couponAvailable = true;

    /**
     * Password-retry dialog. It is kept in a field because RetrievePwdListener dismisses it
     * through this reference.
     */
    private CommonDialog commonDialog;
    /**
     * Filled only for system orders, from the 'channelOrderNo' extra. Otherwise the pay request
     * sends an empty orderId.
     */
    private String channelOrderNo = "";
    /**
     * The grid inside the current trade-password dialog, reassigned on each showTradePwdDialog.
     * handlePayResponse clears its digits after a failed payment.
     */
    private GridPasswordView passwordView;
    /**
     * Becomes false when the pay info reports welfare use '1'. While false, neither the keyboard
     * path nor the system-order path sends a coupon request.
     */
    private boolean couponEnabled = true;

    private void initCouponArrow() {
        // setCompoundDrawables draws nothing unless the drawable has bounds, hence setBounds to
        // its minimum size first. handlePayInfo removes this arrow again when welfare is not
        // allowed.
        Drawable rightDrawable = ContextCompat.getDrawable(this, R.drawable.ic_chevron_right_black_24dp);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        couponTipTv.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * Must run after ButterKnife.bind and after amountWatcher is attached. Each setText here fires
     * the watcher, which recomputes expectedProfit, inputAmount and payAmount from the new text.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            product = (ProductInfoItem) intent.getSerializableExtra("item");
            orderSource = intent.getIntExtra("SYSTEM_ORDER", 0);
        }
        // Seeds payAmount with the default '0', so later balance comparisons always get a numeric
        // string even when no product or amount is supplied.
        payAmount = inputAmount;
        if (product != null) {
            // Product limits replace the 1000/50000 defaults. These parse calls throw
            // NumberFormatException if the product carries a non-numeric bound.
            investLower = Double.parseDouble(product.getInvestLower());
            investUpper = Double.parseDouble(product.getInvestUpper());
            productId = product.getId();
            productNameTv.setText(product.getProductName());
            remainAmount = Double.parseDouble(product.getRemaindAmt());
            remainLoanAmountTv.setText(getResources().getString(R.string.yuan_two,
                    NumberUtil.getFormatMoney(product.getRemaindAmt(), "#,##0.00")));
            // A transfer is bought whole. The amount is fixed to the remaining amount, the field
            // is disabled and the coupon row is hidden.
            if ("1".equals(product.getIsTransfer())) {      // 转让项目
                cashierTipTv.setVisibility(View.VISIBLE);
                couponRl.setVisibility(View.GONE);
                inputAmount = product.getRemaindAmt();
                payAmount = inputAmount;
                String payment = NumberUtil.getFormatMoney(String.valueOf(payAmount), "#,##0.00");
                payment = payment + "元";
                balancePaymentTv.setText(payment);
                expectedProfit = NumberUtil.calculateProfitNew(inputAmount, product.getProductPrincipal(), product
                        .getProductInterest());
                String interest = activityContext.getString(R.string.yuan_two, expectedProfit);
                expectedReturnTv.setText(interest);
                investAmountEdit.setEnabled(false);
                // This setText runs amountWatcher, which computes the same profit and payment
                // again from the text. The results match because the text equals inputAmount.
                investAmountEdit.setText(inputAmount);
                updatePayButton();
                incomeContainer.setVisibility(View.VISIBLE);
                remainLoanAmountTv.setText(buildRemainAmountText(true));
            } else {
                remainLoanAmountTv.setText(buildRemainAmountText(false));
                investAmountEdit.setHint(getInvestHint());
            }
            if (orderSource == 100) {
                if (intent != null) {
                    // For system orders the amount, channel order number and expected interest
                    // come from the intent instead of the user.
                    inputAmount = intent.getStringExtra("payAmt");
                    channelOrderNo = intent.getStringExtra("channelOrderNo");
                    // This setText fires the watcher, which overwrites expectedProfit with a
                    // computed figure. The intent's 'interest' is read afterwards, so the figure
                    // from the intent is the one shown.
                    investAmountEdit.setText(inputAmount);
                    investAmountEdit.setEnabled(false);
                    expectedProfit = intent.getStringExtra("interest");
                }
                String interest = activityContext.getString(R.string.yuan_two, expectedProfit);
                expectedReturnTv.setText(interest);
            }
        }
    }

    private String getInvestHint() {
        // A minimum above what remains can never be met, so a generic prompt is shown instead. For
        // example, investLower '1000' with remaining '500' gives 请输入出借金额, while remaining '20000'
        // gives '1000元起'. BigDecimal compares the strings exactly, without double rounding.
        String remainAmount = product.getRemaindAmt();
        String investLower = product.getInvestLower();
        BigDecimal remaind = new BigDecimal(remainAmount);
        BigDecimal lower = new BigDecimal(investLower);
        int compareResult = lower.compareTo(remaind);
        return compareResult > 0 ? "请输入出借金额" : investLower + "元起";
    }

    private SpannableStringBuilder buildRemainAmountText(boolean isTransfer) {
        // Shows the largest amount the user may lend: the whole remainder for a transfer,
        // otherwise the smaller of remainder and per-order upper limit (the upper limit when they
        // are equal). Example: remaining '20000' and upper '50000' give 20,000.00 inside
        // max_loan_amount, with that figure highlighted.
        String maxAmount;
        String highlightText;
        String remainAmount = product.getRemaindAmt();
        if (isTransfer) {
            String amount = NumberUtil.getFormatMoney(remainAmount, "#,##0.00");
            highlightText = getResources().getString(R.string.yuan_two, amount);
            maxAmount = getResources().getString(R.string.max_loan_amount_transfer, highlightText);
        } else {
            String upperAmount = product.getInvestUpper();
            BigDecimal remain = new BigDecimal(remainAmount);
            BigDecimal upper = new BigDecimal(upperAmount);
            int compareResult = remain.compareTo(upper);
            String amount = compareResult < 0 ? NumberUtil.getFormatMoney(remainAmount, "#,##0.00")
                    : NumberUtil.getFormatMoney(upperAmount, "#,##0.00");
            highlightText = getResources().getString(R.string.yuan_two, amount);
            maxAmount = getResources().getString(R.string.max_loan_amount, highlightText);
        }
        return highlightText(maxAmount, highlightText);
    }

    // 从高亮文字起到末尾着色
    private SpannableStringBuilder highlightText(String text, String highlight) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The highlighted part must occur in text, because an index of -1 would make setSpan
        // throw. Only its first occurrence is used.
        int startIndex = text.indexOf(highlight);
        int color = ContextCompat.getColor(this, R.color.color_222222);
        builder.setSpan(new ForegroundColorSpan(color), startIndex, text.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void startPayment() {
        // The checks run in a fixed order. A balance below payAmount (after any coupon deduction)
        // opens the recharge dialog before a password is asked for. With enough balance, the
        // password dialog opens if a trade password is set; otherwise LcbUtil prompts the user to
        // set one.
        if (isLessThan(accountBalance, payAmount)) {
            showRechargeDialog();
        } else if (LcbUtil.isSetTransactionPassword(this)) {
            showTradePwdDialog();
        } else {
            LcbUtil.setTradePwdDialog(this);
        }
    }

    private void requestAppointment() {
        // Sends the typed amount for appointment verification (500040). handleAppointmentResponse
        // then decides whether payment may start.
        JSONObject jsonObject = buildAppointmentJson();
        sendRequest(this, AppointmentProVerifyMsg.class,
                jsonObject, "500040", true, false);
    }

    private void queryRechargeStatus() {
        // Runs 3 seconds after onNewIntent. It closes the loading dialog shown there and asks for
        // the status of the recharge order held in orderId (500009).
        dismissLoadingDialog();
        JSONObject jsonObject = buildOrderJson();
        sendRequest(this, ReChargeStatusMsgEx.class, jsonObject, "500009", true, false);
    }

    private void updatePayButton() {
        // The button stays disabled while the agreement checkbox is unchecked. With it checked, a
        // transfer enables it at once because its amount is fixed; other products also need
        // non-blank text. Range checks are left to checkAmountValid on click.
        boolean enable = false;
        if (investCheckedBtn.isChecked()) {
            if ("1".equals(product.getIsTransfer())) {
                payBtn.setEnabled(true);
                return;
            }
            boolean hasInput = investAmountEdit.getText().toString().trim().length() > 0;
            enable = hasInput && investCheckedBtn.isChecked();
        }
        payBtn.setEnabled(enable);
    }

    private boolean checkAmountValid() {
        // Returns true, or shows exactly one toast and returns false. Blank or unparsable text
        // ends in the catch and keeps the default message. Which rule applies depends on whether
        // the remainder still reaches the minimum. With remainAmount 20000, investLower 1000 and
        // investUpper 50000: 30000 fails as over the remainder, 500 fails as under the minimum,
        // 5000 passes. With remainAmount 500 and investLower 1000, only exactly 500 passes.
        String errorInfo = "请输入有效的金额";
        try {
            String amountString = investAmountEdit.getText().toString().trim();
            double amount = Double.valueOf(amountString);
            if (amount <= 0) {
                errorInfo = "请输入金额";
            } else {
                if (remainAmount >= investLower) {
                    if (amount > remainAmount) {
                        errorInfo = "出借金额不能超过剩余可出借金额" + remainAmount + "元";
                    } else if (amount < investLower) {
                        errorInfo = "出借金额不能少于" + investLower + "元";
                    } else if (amount > investUpper) {
                        errorInfo = "单笔出借金额不能超过" + investUpper + "元";
                    } else {
                        return true;
                    }
                } else {
                    if (amount < remainAmount) {
                        //可出借金额小于起售金额时须全额出借
                        errorInfo = "可出借金额小于起售金额时，需全额购买";
                    } else if (amount > remainAmount) {
                        errorInfo = "单笔出借金额不能超过" + remainAmount + "元";
                    } else {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // 输入无法解析时提示默认信息
        }
        showToast(errorInfo);
        return false;
    }

    private void showAppointmentDialog(int type, String content, final AppointmentProVerifyMsg
            .AppointmentProVerifyInfo
            model) {
        // Type 1 means the user holds an appointment ticket, and OK goes on to payment. Type 2
        // means the user has none. OK then compares the balances with buyAmt: an enough
        // lastCoinBalance leads to type 3; otherwise an enough coinBalance leads to type 4;
        // otherwise type 5, an insufficient-balance notice. Cancel does nothing in either case.
        final CommonDialog commonDialog = new CommonDialog(activityContext, R.style.dialog_dimenable, new
                CommonDialog
                        .CommonClickCallback() {
            @Override
            public void onClickCancelBtn() {
            }

            @Override
            public void onClickOkBtn() {
                switch (type) {
                    case 1:
                        startPayment();
                        break;
                    case 2:
                        if (model.getLastCoinBalance() >= model.getBuyAmt()) {
                            showExchangeDialog(3, model.getTicketId(), getResources().getString(R.string
                                    .exchange_appointment, model.getBuyAmt()));
                        } else if (model.getCoinBalance() >= model.getBuyAmt()) {
                            showExchangeDialog(4, model.getTicketId(), getResources().getString(R.string
                                    .exchange_appointment, model.getBuyAmt()));
                        } else {
                            showExchangeDialog(5, model.getTicketId(), "您当前的云杉豆不足！可以通过参加各种任务与活动获取更多云杉豆");
                        }
                        break;
                }
            }
        });
        commonDialog.show();
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setContentText(content);
        // Only the OK label depends on type. Content text and outside-touch behaviour are the same
        // for both.
        switch (type) {
            case 1:
                commonDialog.setOkText("去支付");
                break;
            case 2:
                commonDialog.setOkText("去兑换");
                break;
        }
    }

    private void showExchangeDialog(int type, String ticketId, String content) {
        // On OK, types 3 and 4 send the ticket exchange under different request codes (800017 and
        // 800006). Type 5 sends nothing and hides Cancel, leaving the notice a single button.
        final CommonDialog commonDialog = new CommonDialog(activityContext, R.style.dialog_dimenable, new
                CommonDialog.CommonClickCallback() {
            @Override
            public void onClickCancelBtn() {
            }

            @Override
            public void onClickOkBtn() {
                switch (type) {
                    case 3:
                        sendRequest(CashierActivity.this, ExchangeAppointmentInfo.class,
                                buildProductJson(ticketId), "800017", true, false);
                        break;
                    case 4:
                        sendRequest(CashierActivity.this, ExchangeAppointmentInfo.class,
                                buildProductJson(ticketId), "800006", true, false);
                        break;
                }
            }
        });
        commonDialog.show();
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setContentText(content);
        //余额不足提示
        if (type == 5) {
            //隐藏取消按钮
            commonDialog.hideCancelButton();
        }
    }

    private void clickPasswordView() {
        // Called through a Handler post from showTradePwdDialog, so the click lands after show()
        // has returned.
        passwordView.performClick();
    }

    private void showTradePwdDialog() {
        // Builds a fresh dialog each time: content view, then findViewById, then show. Its width
        // is then set to 90% of the screen, e.g. 972 px on a 1080 px screen. Entering the last
        // digit sends the pay request (521000), and the reply reaches handlePayResponse.
        tradePwdDialog = new TradePwdDialog(this);
        tradePwdDialog.setContentView(R.layout.dialog_input_trade_pwd);
        passwordView = (GridPasswordView) tradePwdDialog.findViewById(R.id.grid_password_view);
        Button forgetBtn = (Button) tradePwdDialog.findViewById(R.id.trade_forget_pwd_btn);
        ImageView closeImg = (ImageView) tradePwdDialog.findViewById(R.id.dialog_trade_pwd_close_img);
        closeImg.setOnClickListener(this);
        tradePwdDialog.show();
        tradePwdDialog.setCanceledOnTouchOutside(false);
        tradePwdDialog.setCancelable(true);
        // Posting defers the click until the current message has finished, i.e. after the dialog
        // has been shown.
        new Handler().post(this::clickPasswordView);
        Window dialogWindow = tradePwdDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.width = (int) (ScreenUtils.getScreenWidth(activityContext) * 0.9);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(attributes);
        }
        forgetBtn.setOnClickListener(this::goFindPassword);
        //设置监听器
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String str) {
                // Only the length is logged, never the digits typed.
                FileLogger.info("onTextChanged", String.valueOf(str.length()));
            }

            @Override
            public void onInputFinish(String password) {
                // The raw digits go only to buildPayJson, which hashes them before they enter the
                // request.
                sendRequest(CashierActivity.this, PayResultInfo.class, buildPayJson(password), "521000",
                        true, false);
            }
        });
        // This replaces the activity listener set on the close image above. A tap therefore
        // dismisses the dialog and hides the keyboard instead of reaching onClick.
        closeImg.setOnClickListener(this::hideTradePwdDialog);
    }

    private void goFindPassword(View v) {
        // Source 0 is the same value RetrievePwdListener passes when it opens password recovery.
        Intent intent = new Intent(this, FindTradePasswordActivity.class);
        intent.putExtra("source", 0);
        startActivity(intent);
        tradePwdDialog.dismiss();
    }

    private void hideTradePwdDialog(View v) {
        tradePwdDialog.dismiss();
        // Uses the tapped close image's window token to hide the keyboard. A null
        // InputMethodManager only skips that step.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        couponType = data.getIntExtra("type", -1);
        String paymentString;
        String interestString;
        switch (couponType) {
            case 0:
                String deductionAmount = data.getStringExtra("integralConvertAmt");
                integralAmount = data.getStringExtra("integral");
                couponTipTv.setText(getResources().getString(R.string.selected_integral,
                        integralAmount, deductionAmount));
                // Points and red packets lower the amount paid. For example, inputAmount '1000'
                // and deduction '12.345' give '987.65'. Expected profit stays as computed from the
                // full amount.
                payAmount = subtractScaled(inputAmount, deductionAmount);
                paymentString = NumberUtil.getFormatMoney(String.valueOf(payAmount), "#,##0.00");
                paymentString = paymentString + "元";
                balancePaymentTv.setText(paymentString);
                interestString = activityContext.getString(R.string.yuan_two, expectedProfit);
                expectedReturnTv.setText(interestString);
                // The balance is compared again against the reduced payment so the recharge hint
                // matches it.
                setRechargeHint(isLessThan(accountBalance, payAmount));
                break;
            case 1:
                deductionAmount = data.getStringExtra("redPacketValue");
                redPacketId = data.getStringExtra("redId");
                couponTipTv.setText(getResources().getString(R.string.selected_red_packet,
                        deductionAmount));
                payAmount = subtractScaled(inputAmount, deductionAmount);
                paymentString = NumberUtil.getFormatMoney(String.valueOf(payAmount), "#,##0.00");
                paymentString = paymentString + "元";
                balancePaymentTv.setText(paymentString);
                setRechargeHint(isLessThan(accountBalance, payAmount));
                interestString = activityContext.getString(R.string.yuan_two, expectedProfit);
                expectedReturnTv.setText(interestString);
                break;
            case 2:
                // A voucher adds interest instead of a discount, so payAmount returns to the full
                // input and only the shown profit grows. expectedProfit itself is not changed, so
                // choosing another voucher adds to the base again rather than to the earlier sum.
                double addAmount = data.getDoubleExtra("increaseInterestValue", 0);
                String increaseInterestValue = String.valueOf(addAmount);
                String rateValue = data.getStringExtra("rateValue");
                voucherId = data.getStringExtra("voucherId");
                couponTipTv.setText(getResources().getString(R.string.selected_coupon,
                        rateValue, increaseInterestValue));
                interestString = activityContext.getString(R.string.yuan_two, addToExpected
                        (increaseInterestValue));
                expectedReturnTv.setText(interestString);
                payAmount = inputAmount;
                paymentString = NumberUtil.getFormatMoney(String.valueOf(payAmount), "#,##0.00");
                paymentString = paymentString + "元";
                balancePaymentTv.setText(paymentString);
                break;
            default:
                return;
        }
    }

    private String subtractScaled(String firstAmount, String secondAmount) {
        // ROUND_DOWN drops digits beyond two decimals toward zero, so '1000' minus '12.345' is
        // '987.65'. A deduction larger than the first amount yields a negative string. Both
        // arguments must be numeric strings or BigDecimal throws NumberFormatException.
        BigDecimal first = new BigDecimal(firstAmount);
        BigDecimal second = new BigDecimal(secondAmount);

        String result = first.subtract(second).setScale(2, BigDecimal.ROUND_DOWN).toString();
        return result;
    }

    // 差值为负时返回 "0"
    private String safeSubtract(String firstAmount, String secondAmount) {
        // Used for the recharge shortfall, called as (payAmount, accountBalance). Pay '3000' with
        // balance '1200' gives '1800.00'. Equal amounts also give '0'.
        BigDecimal first = new BigDecimal(firstAmount);
        BigDecimal second = new BigDecimal(secondAmount);
        if (second.compareTo(first) < 0) {
            return first.subtract(second).setScale(2, BigDecimal.ROUND_DOWN).toString();
        }
        return "0";
    }

    private String addToExpected(String interest) {
        // The sum keeps the larger scale of its operands, e.g. '12.50' plus '3.0' is '15.50'.
        // expectedProfit is only read here, never changed.
        BigDecimal previous = new BigDecimal(expectedProfit);
        BigDecimal added = new BigDecimal(interest);
        previous = previous.add(added);
        return previous.toString();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle of the agreement checkbox re-evaluates the pay button.
        updatePayButton();
    }

    /**
     * Reached through the binder's debounced listeners on these three views. ids outside the three
     * cases do nothing.
     */
    @OnClick({R.id.cashier_pay_btn, R.id.coupon_rl, R.id.recharge_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_tv:
                // Stores the shortfall (or '0') for RechargeActivity, then requests the bound card
                // (520006). handleBindingResponse continues the flow from there.
                rechargeAmount = safeSubtract(payAmount, accountBalance);
                sendRequest(CashierActivity.this, UserBindingCardInfo
                        .class, buildCustomerJson(), "520006", true, true);
                break;
            case R.id.coupon_rl:
                // Coupons need an amount first. A lone '.' counts as empty because BigDecimal
                // cannot parse it.
                if (TextUtils.isEmpty(investAmountEdit.getText().toString().trim())
                        || ".".equals(investAmountEdit.getText().toString().trim())) {
                    showToast("请先输入出借金额");
                } else {
                    String amount = investAmountEdit.getText().toString().trim();
                    BigDecimal b1 = new BigDecimal(amount);
                    String investUpper = product.getInvestUpper();
                    BigDecimal b2 = new BigDecimal(investUpper);
                    int compareResult = b1.compareTo(b2);
                    // Amounts above the product's upper limit are refused before the coupon screen
                    // opens. The chosen coupon comes back in onActivityResult.
                    if (compareResult > 0) {
                        showToast(getResources().getString(R.string.loan_amount_upper));
                    } else {
                        Intent intent = new Intent(this, PayCouponActivity.class);
                        intent.putExtra("coupon", couponInfo);
                        intent.putExtra("productInfoItem", product);
                        intent.putExtra("orderAmt", investAmountEdit.getText().toString().trim());
                        startActivityForResult(intent, 3);
                    }
                }
                break;
            case R.id.cashier_pay_btn:
                // Transfers skip the range checks because their amount is fixed. Appointment
                // products are verified first; all others go straight to startPayment.
                if ("1".equals(product.getIsTransfer()) || checkAmountValid()) {
                    if (ProductType.APPOINTMENT.getCode() == product.getProductTag())
                        requestAppointment();
                    else
                        startPayment();
                }
                break;
        }
    }

    private void handleAppointmentResponse(Object data) {
        // On status '0', a product that requires tickets either asks to spend one (type 1) or,
        // with none left, offers an exchange using the hour from getBespeakTimeOver (type 2). A
        // product without that requirement pays directly. On failure, errorCode '2' opens the
        // contact dialog with the server's message; any other failure shows respDesc.
        AppointmentProVerifyMsg appointmentProVerifyMsg = (AppointmentProVerifyMsg) data;
        final AppointmentProVerifyMsg.AppointmentProVerifyInfo model = appointmentProVerifyMsg.getInfos();
        if (appointmentProVerifyMsg.getStatus().equals("0")) {
            if (model.isUseBespeakTicket()) {
                //是否有预约券
                if (model.isHasBespeakTicket()) {
                    String content = "本次购买将扣除您的1张预约券";
                    showAppointmentDialog(1, content, model);
                } else {
                    String hour = model.getBespeakTimeOver();
                    String content = getString(R.string.appointment_tip, hour);
                    showAppointmentDialog(2, content, model);
                }
            } else {
                startPayment();
            }
        } else {
            if (model != null && model.getErrorCode() != null) {
                if ("2".equals(model.getErrorCode())) {
                    showWechatDialog(model.getErrorMsg());
                    return;
                }
            }
            showToast(appointmentProVerifyMsg.getRespDesc());
        }
    }

    private JSONObject buildAppointmentJson() {
        // Like the other builders below, a JSONException from put is only printed, and the object
        // is returned with whatever keys were added before it. The amount is read from the field;
        // after the watcher runs it equals inputAmount.
        JSONObject object = new JSONObject();
        try {
            object.put("customerId", LcbUtil.getCustomerId(this));
            object.put("productId", product.getId());
            object.put("orderAmt", investAmountEdit.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private JSONObject buildPayInfoJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("customerId", LcbUtil.getCustomerId(this));
            object.put("productId", product.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private JSONObject buildOrderJson() {
        // orderId is the one delivered by onNewIntent and is sent under the key 'flowNum'.
        JSONObject object = new JSONObject();
        try {
            object.put("flowNum", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private JSONObject buildCouponJson() {
        // Uses inputAmount, the watcher's last value, in which '' and '.' have already become '0'.
        JSONObject object = new JSONObject();
        try {
            object.put("customerId", LcbUtil.getCustomerId(this));
            object.put("orderAmt", inputAmount);
            object.put("productId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private JSONObject buildCustomerJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("customerId", LcbUtil.getCustomerId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private JSONObject buildPayJson(String originalPwd) {
        // Adds at most one coupon field, chosen by couponType; with -1 none is sent. Only the MD5
        // hash of the password, from MD5Utils, is put into the object.
        JSONObject object = new JSONObject();
        try {
            object.put("customerId", LcbUtil.getCustomerId(this));
            object.put("productId", product.getId());
            object.put("orderId", channelOrderNo);
            object.put("orderAmt", investAmountEdit.getText().toString().trim());
            switch (couponType) {
                case 0:
                    object.put("integralAmt", integralAmount);
                    break;
                case 1:
                    object.put("redId", redPacketId);
                    break;
                case 2:
                    object.put("voucherId", voucherId);
                    break;
            }
            object.put("payPassword", MD5Utils.MD5(originalPwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private JSONObject buildProductJson(String ticketId) {
        // The ticket id is sent under the key 'productId'.
        JSONObject object = new JSONObject();
        try {
            object.put("customerId", LcbUtil.getCustomerId(this));
            object.put("productId", ticketId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private void goRecharge() {
        // Passes the card and the shortfall stored earlier in rechargeAmount. The return from the
        // recharge screen arrives in onNewIntent.
        Intent intent = new Intent(this, RechargeActivity.class);
        intent.putExtra("bankcard", bankCardInfo);
        intent.putExtra("rechargeAmt", rechargeAmount);
        intent.putExtra("source", 1);
        startActivity(intent);
    }

    private void handleRechargeStatus(Object data) {
        // Only status '0' with infos '0' leads to another request: a refresh of balance and
        // agreements (521001). Every other outcome leaves the screen as it is.
        ReChargeStatusMsgEx rechargeStatusMsg = (ReChargeStatusMsgEx) data;
        if (rechargeStatusMsg.getStatus().equals("0")) {
            String result = rechargeStatusMsg.getInfos();
            if (result.equals("0")) {
                JSONObject jsonObject = buildPayInfoJson();
                sendRequest(this, GetPayInfo.class, jsonObject, "521001", true, false);
            }
        }
    }

    private void handlePayResponse(Object data) {
        // Status '0' records the investment for analytics and opens PayResultActivity with the
        // result and its banner; finish then removes this screen from the back stack. Status '-1'
        // clears the entered digits and closes the password dialog. Then a lock, a nonzero error
        // count or a message leads to the retry dialog, and otherwise respDesc is toasted. Any
        // other status is ignored.
        PayResultInfo payResultInfo = (PayResultInfo) data;
        PayResultInfoItem payResult = payResultInfo.getInfos();
        if (payResultInfo.getStatus().equals("0")) {
            trackInvest(payResult.getOrderId(), payResult.getOrderTime());
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("payResult", payResult);
            intent.putExtra("popupItem", payResult.getBuySuccessBanner());
            startActivity(intent);
            finish();
        } else if (payResultInfo.getStatus().equals("-1")) {
            passwordView.clearPassword();
            if (tradePwdDialog != null && tradePwdDialog.isShowing()) {
                tradePwdDialog.dismiss();
            }
            if (payResult.isLock() || payResult.getErrorTime() != 0 || payResult.getMsg() != null) {
                showRetrievePwdDialog(payResult.getMsg(), payResult.isLock());
                return;
            }
            if (tradePwdDialog != null && tradePwdDialog.isShowing()) {
                tradePwdDialog.dismiss();
            }
            showToast(payResultInfo.getRespDesc());
        }
    }

    private void trackInvest(String payOrderId, String orderTime) {
        // Sends a GrowingIO 'invest' event. investType is 'aiinvest' when the product's subject
        // type equals InvestmentPlan.ZHITOUBAO's code, otherwise 'asset'. The amount is read from
        // the field at the time of the reply.
        GrowingIO growingIO = GrowingIO.getInstance();
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", payOrderId);
            object.put("investTime", orderTime);
            object.put("investType", InvestmentPlan.ZHITOUBAO.getCode().equals(product.getSubjectType())
                    ? "aiinvest" : "asset");
            object.put("investTerm", product.getInvestPeriod());
            object.put("investAmount", investAmountEdit.getText().toString().trim());
            object.put("device", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        growingIO.track("invest", object);
    }

    private void handleCardInfoResponse(Object data) {
        // bindStatus '0' carries a card and goes straight to recharge. '1' asks the user to verify
        // the bank's phone number first. '2' offers to bind a card. Any other value does nothing.
        UserCardInformationInfo information = (UserCardInformationInfo) data;
        if ("0".equals(information.getStatus())) {
            UserCardInformationInfo.InfosBean infos = information.getInfos();
            String bindStatus = infos.getBindStatus();
            switch (bindStatus) {
                case "0":
                    bankCardInfo = infos.getBankCardInfoDTO();
                    goRecharge();
                    break;
                case "1":
                    showBindCardDialog(information);
                    break;
                case "2":
                    showBindCardPrompt();
                    break;
            }
        } else {
            showToast(information.getRespDesc());
        }
    }

    private void showActivatePrompt() {
        // Shown when the open-account state is 0. Activate opens ActivateAccountActivity with type
        // 0, while Cancel only logs an analytics event.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setNegativeButton("取消", (dialog, which) -> onActivateCancel(dialog, which))
                .setPositiveButton("激活", (dialog, which) -> goActivateAccount(dialog,
                        which));
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage("您的账户已升级为华瑞银行资金存管账户,请您激活账户");
        alertDialog.show();
    }

    private void onActivateCancel(DialogInterface dialogInterface, int i) {
        MobclickAgent.onEvent(activityContext, "OCTEventName_PersonalCenterViewController_Alert_Cancel");
    }

    private void goActivateAccount(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this, ActivateAccountActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    private void showBindCardPrompt() {
        // Shown for bindStatus '2'. Both buttons log analytics events, and only the positive one
        // moves on, to card certification.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setNegativeButton("取消", (dialog, which) -> onCardCancel(dialog, which))
                .setPositiveButton("立即前往", (dialog, which) -> goCertification(dialog,
                        which));
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage("您的账户尚未绑卡，是否立即前往绑定银行卡？");
        alertDialog.show();
    }

    private void onCardCancel(DialogInterface dialogInterface, int i) {
        MobclickAgent.onEvent(activityContext, "OCTEventName_PersonalCenterViewController_Alert_Cancel");
    }

    private void goCertification(DialogInterface dialogInterface, int i) {
        // bankCardInfo here is whatever the latest binding or card reply left in the field.
        MobclickAgent.onEvent(activityContext, "OCTEventName_PersonalCenterViewController_Alert_Sure");
        Intent intent = new Intent(activityContext, CertificationToCardActivity.class);
        intent.putExtra("bankcard", bankCardInfo);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    private void showBindCardDialog(final UserCardInformationInfo information) {
        // The positive button hands the whole card-info reply to
        // CertificationToCardActivity.start.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setNegativeButton("取消", (dialog, which) -> onBindCancel(dialog, which))
                .setPositiveButton("立即前往", (dialog, which) -> goCertifyCard(information, dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage("为保障您的资金安全，请先验证银行预留手机号");
        alertDialog.show();
    }

    private void onBindCancel(DialogInterface dialogInterface, int i) {
        MobclickAgent.onEvent(activityContext, "OCTEventName_PersonalCenterViewController_Alert_Cancel");
    }

    private void goCertifyCard(UserCardInformationInfo information, DialogInterface dialogInterface,
                               int i) {
        CertificationToCardActivity.start(activityContext, information);
    }

    private void handleCouponResponse(Object data) {
        // Stores the payload for PayCouponActivity and marks coupons as fetched, which from then
        // on makes an amount change drop the chosen coupon. The tip reads 暂无可用优惠券 only when points
        // give no deduction and the red-packet and voucher lists are both null or empty. getRate
        // must be an integer string.
        PayCouponInfo payCouponInfo = (PayCouponInfo) data;
        if (payCouponInfo.getStatus().equals("0")) {
            couponInfo = payCouponInfo.getInfos();
            couponAvailable = false;
            PayCouponInfoItem couponInfo = payCouponInfo.getInfos();
            int rate = Integer.valueOf(couponInfo.getRate());
            boolean noIntegral = calculateCouponDeduction(couponInfo.getIntegralPro(),
                    couponInfo.getIntegralBalance(), rate) <= 0;
            boolean noRedPacket = couponInfo.getRedPackets() == null ||
                    couponInfo.getRedPackets().size() == 0;
            boolean noInterestCoupon = couponInfo.getVoucherDtos() == null ||
                    couponInfo.getVoucherDtos().size() == 0;
            if (noIntegral && noRedPacket && noInterestCoupon) {
                couponTipTv.setText("暂无可用优惠券");
                couponTipTv.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            } else {
                couponTipTv.setText("请选择优惠券");
                couponTipTv.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
            }
        } else {
            showToast(payCouponInfo.getRespDesc());
        }
    }

    // 按积分比例计算本次可抵扣的积分，结果为 rate 的整数倍
    public int calculateCouponDeduction(String integralPro, String integralBalance, int rate) {
        // Example: inputAmount '1000', integralPro '0.05', rate 100 give 1000×0.05 = 50, so at
        // most 5000 points. A balance of 3250 is below that, 3250/100 is 32 in integer division,
        // and 3200 is returned. A blank amount returns 0 and an unparsable proportion counts as
        // 0.0. rate must be nonzero and integralBalance an integer string, or an exception reaches
        // the caller.
        if (TextUtils.isEmpty(inputAmount)) {
            return 0;
        }
        double amount = Double.parseDouble(inputAmount);
        double proportion = 0.0;
        try {
            proportion = Double.parseDouble(integralPro);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int maxDeduction = BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(proportion)).intValue() * rate;
        int usable = Integer.parseInt(integralBalance) <= maxDeduction ? Integer.parseInt(integralBalance)
                : maxDeduction;
        return Math.round(usable / rate) * rate;
    }

    private void handlePayInfoResponse(Object data) {
        // handlePayInfo runs first because it sets couponEnabled. System orders then fetch coupons
        // right away, since onSoftKeyboardClosed returns early for them and never queries. This
        // repeats on each pull-to-refresh.
        GetPayInfo getPayInfo = (GetPayInfo) data;
        if (getPayInfo.getStatus().equals("0")) {
            handlePayInfo(getPayInfo);
            if (orderSource == 100 && couponEnabled) {
                sendRequest(this, PayCouponInfo.class, buildCouponJson(), "521002", couponAvailable, false);
            }
        } else {
            showToast(getPayInfo.getRespDesc());
        }
    }

    private void handlePayInfo(GetPayInfo getPayInfo) {
        // Updates the balance and the recharge hint against the current payAmount, applies the
        // welfare flag and rebuilds the agreement sentence.
        GetPayInfoItem getPayInfoInfos = getPayInfo.getInfos();
        accountBalance = getPayInfoInfos.getAccountBalance();
        String balance = NumberUtil.getFormatMoney(accountBalance, "#,##0.00");
        balance = "云杉余额：" + balance + "元";
        accountBalanceTv.setText(balance);
        setRechargeHint(isLessThan(accountBalance, payAmount));
        // Welfare '1' turns off the coupon row: it stops being clickable, its tip text is replaced
        // and its arrow is removed.
        if ("1".equals(getPayInfoInfos.getUseWelfare())) {
            couponEnabled = false;
            couponRl.setClickable(false);
            couponTipTv.setText("该产品不支持使用福利");
            couponTipTv.setCompoundDrawables(null, null, null, null);
        } else {
            couponEnabled = true;
        }
        List<AgreementInfoItem> agreementTempletes = getPayInfoInfos.getAgreementTempletes();
        // The agreement text is rebuilt from scratch on each reply: the intro, then each template
        // name in 《》 as a blue, non-underlined link separated by '、', then the closing text. With
        // names A and B it reads desc1《A》、《B》desc2. With no templates the previous text stays.
        if (agreementTempletes != null && agreementTempletes.size() > 0) {
            int size = agreementTempletes.size();
            agreementTv.setText("");
            agreementTv.append(getResources().getString(R.string.cashier_agreement_desc1));
            // Keys are the bracketed names, so two templates with the same name both open the URL
            // stored last.
            final Map<String, String> urlMap = new HashMap<>(size);
            for (int index = 0; index < size; ++index) {
                String name = "《" + agreementTempletes.get(index).getName() + "》";
                // Always 0, because the name begins with 《. The spans therefore cover the whole
                // name, brackets included.
                int startIndex = name.indexOf("《");
                int endIndex = name.length();
                final SpannableString agreementSpan = new SpannableString(name);
                urlMap.put(agreementSpan.toString(), agreementTempletes.get(index).getUrl());
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // 相关协议
                        Intent intent = new Intent(CashierActivity.this, WebActivity.class);
                        intent.putExtra("url", urlMap.get(agreementSpan.toString()));
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                agreementSpan.setSpan(clickableSpan, startIndex, endIndex, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat
                        .getColor(this, R.color.blue));
                agreementSpan.setSpan(colorSpan, startIndex, endIndex, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                agreementTv.append(agreementSpan);
                if (index < size - 1)
                    agreementTv.append("、");
            }
            agreementTv.append(getResources().getString(R.string.cashier_agreement_desc2));
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without 'orderId' does nothing. Otherwise a loading dialog stays up for 3000
        // ms before queryRechargeStatus asks for the status.
        orderId = intent.getStringExtra("orderId");
        if (!TextUtils.isEmpty(orderId)) {
            //再次请求，确认充值信息
            showLoadingDialog(this, null, false);
            new Handler().postDelayed(this::queryRechargeStatus, 3000);
        }
    }

    // 拼接 客户id&项目id&渠道订单号&出借金额
    public String buildOrderInfo() {
        // Example: customer 'C1', product 'P9', no channel number and amount '5000' give
        // 'C1&P9&&5000'.
        String id = product.getId();
        String amount = investAmountEdit.getText().toString().trim();
        return LcbUtil.getCustomerId(this) + "&" + id + "&" + channelOrderNo + "&" + amount;
    }

    public void showRechargeDialog() {
        // A dialog already on screen is kept rather than stacked. It shows payAmount and the
        // shortfall, e.g. pay 3000 against balance 1200 shows 1,800.00, and stores that shortfall
        // in rechargeAmount for goRecharge. Confirming requests binding info, and the dialog stays
        // open until handleBindingResponse succeeds.
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            return;
        }
        rechargeDialog = new CustomDialog(this);
        rechargeDialog.setContentView(R.layout.dialog_recharge);
        TextView orderTv = (TextView) rechargeDialog.findViewById(R.id.dialog_order_amount_tv);
        TextView amountTv = (TextView) rechargeDialog.findViewById(R.id.dialog_recharge_amt_tv);
        Button cancelBtn = (Button) rechargeDialog.findViewById(R.id.dialog_recharge_cancel_btn);
        Button okBtn = (Button) rechargeDialog.findViewById(R.id.dialog_recharge_ok_btn);
        String orderAmount = NumberUtil.getFormatMoney(payAmount, "#,##0.00");
        orderTv.setText(getResources().getString(R.string.yuan_two, orderAmount));
        rechargeAmount = safeSubtract(payAmount, accountBalance);
        amountTv.setText(getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(rechargeAmount,
                "#,##0.00")));
        rechargeDialog.show();
        rechargeDialog.setCanceledOnTouchOutside(true);
        rechargeDialog.setCancelable(true);
        cancelBtn.setOnClickListener(this::cancelRecharge);
        okBtn.setOnClickListener(this::onRechargeConfirm);

        Window dialogWindow = rechargeDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.width = (int) (ScreenUtils.getScreenWidth(activityContext) * 0.9);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(attributes);
        }
    }

    private void cancelRecharge(View view) {
        // Cancel only logs the event and closes the dialog; rechargeAmount keeps its value.
        MobclickAgent.onEvent(this, "OCTEventName_PayConfirmViewController_RechargeAlertView_Cancel");
        rechargeDialog.dismiss();
    }

    private void onRechargeConfirm(View view) {
        MobclickAgent.onEvent(this, "OCTEventName_PayConfirmViewController_RechargeAlertView_GoToRecharge");
        sendRequest(this, UserBindingCardInfo.class, buildCustomerJson(), "520006", true,
                true);
    }

    private void showRetrievePwdDialog(String content, boolean isLock) {
        // The button labels swap with isLock. Locked: Cancel '确定' closes and OK '找回密码' opens
        // recovery. Not locked: Cancel '找回密码' opens recovery and OK '重新输入' reopens the password
        // dialog.
        commonDialog = new CommonDialog(this, R.style.dialog_dimenable, new RetrievePwdListener(isLock));
        String cancel = isLock ? "确定" : "找回密码";
        String ok = isLock ? "找回密码" : "重新输入";
        commonDialog.show();
        commonDialog.setContentText(content);
        commonDialog.setCancelText(cancel);
        commonDialog.setOkText(ok);
    }

    private void handleBindingResponse(Object data) {
        // Success closes the recharge dialog. An empty card number means no card is bound, so the
        // open-account state decides the next step; otherwise recharge opens at once. A failure
        // only shows respDesc.
        UserBindingCardInfo userBindingCardInfo = (UserBindingCardInfo) data;
        if (userBindingCardInfo.getStatus().equals("0")) {
            if (rechargeDialog != null && rechargeDialog.isShowing()) {
                rechargeDialog.dismiss();
            }
            bankCardInfo = userBindingCardInfo.getInfos();
            if (TextUtils.isEmpty(bankCardInfo.getBankCard())) {
                checkOpenAccount();
            } else {
                goRecharge();
            }
        } else {
            showToast(userBindingCardInfo.getRespDesc());
        }
    }

    private void checkOpenAccount() {
        // State 0 prompts activation, and state 1 queries card information (520015). Any other
        // state ends the flow without a message.
        int accountState = LcbUtil.getOpenAccountState(this);
        switch (accountState) {
            case 0:
                showActivatePrompt();
                break;
            case 1:
                sendRequest(this, UserCardInformationInfo.class, buildCustomerJson(),
                        "520015", true, true);
                break;
            default:
                break;
        }
    }

    /**
     * Holds isLock so each button's action matches its label. It reaches the dialog through the
     * outer commonDialog field, so it acts on the latest retry dialog.
     */
    private class RetrievePwdListener implements CommonDialog.CommonClickCallback {
        private boolean isLock;

        RetrievePwdListener(boolean isLock) {
            this.isLock = isLock;
        }

        @Override
        public void onClickCancelBtn() {
            if (isLock) {
                commonDialog.dismiss();
            } else {
                Intent intent = new Intent(CashierActivity.this, FindTradePasswordActivity.class);
                intent.putExtra("source", 0);
                startActivity(intent);
            }
        }

        @Override
        public void onClickOkBtn() {
            if (isLock) {
                Intent intent = new Intent(CashierActivity.this, FindTradePasswordActivity.class);
                intent.putExtra("source", 0);
                startActivity(intent);
            } else {
                commonDialog.dismiss();
                showTradePwdDialog();
            }
        }
    }

    public void showWechatDialog(String message) {
        // OK copies the account id from resources to the clipboard, then opens the launcher
        // activity of the checked app package in a new task. A missing app or a failed start only
        // shows a toast.
        CommonDialog dialog = new CommonDialog(activityContext, R.style.dialog_dimenable, new
                CommonDialog.CommonClickCallback() {
                    @Override
                    public void onClickCancelBtn() {
                    }

                    @Override
                    public void onClickOkBtn() {
                        if (AppUtils.checkApkExist(activityContext, "com.tencent.mm")) {
                            String cardNo = getResources().getString(R.string.laocaibao_wechat_id);
                            AppUtils.copyText(activityContext, cardNo);
                            try {
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm",
                                        "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } catch (Exception e) {
                                showToast("微信跳转失败");
                            }
                        } else {
                            showToast("还未安装微信");
                        }
                    }
                });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentText(message);
    }

    /**
     * Left empty because the AlertDialog closes itself when the button is pressed.
     */
    private static void onKnowClick(DialogInterface dialogInterface, int i) {

    }

    private boolean isLessThan(String accountBalance, String payAmount) {
        // Both arguments must parse as BigDecimal, which is why the watcher maps '' and '.' to '0'
        // before calling. The parameter names shadow the fields, and callers pass the values to
        // compare. '1200' against '3000' is true; equal amounts are false.
        BigDecimal balance = new BigDecimal(accountBalance);
        BigDecimal pay = new BigDecimal(payAmount);
        return (balance.compareTo(pay) < 0);
    }

    private void setRechargeHint(boolean insufficient) {
        // With too little balance, the hint's nine characters are split at index 7: warning color
        // before, recharge color after. Otherwise the plain text gets the recharge color through
        // setTextColor.
        int warnColor = ContextCompat.getColor(this, R.color.color_FA5558);
        int rechargeColor = ContextCompat.getColor(this, R.color._4A90E2);
        if (insufficient) {
            String hint = "可用余额不足，充值";
            SpannableStringBuilder builder = new SpannableStringBuilder(hint);
            // 末尾“充值”两字使用充值颜色
            int splitIndex = hint.length() - 2;
            builder.setSpan(new ForegroundColorSpan(warnColor), 0, splitIndex, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(rechargeColor), splitIndex, hint.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            rechargeTv.setText(builder);
        } else {
            rechargeTv.setText("充值");
            rechargeTv.setTextColor(rechargeColor);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Offline, the refresh animation ends immediately, because onResponseData, which normally
        // ends it, will not be reached. Online, pay info is reloaded with the first boolean flag
        // false, unlike the initial load.
        if (NetUtils.isConnected(activityContext)) {
            JSONObject jsonObject = buildPayInfoJson();
            sendRequest(this, GetPayInfo.class, jsonObject, "521001", false, false);
        } else {
            showToast(activityContext.getResources().getString(R.string.no_connection));
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResponseData(Object t, ResponseCallback responseCallback) {
        // The loading dialog and the refresh animation end for every reply, before the null check,
        // so an empty reply still stops them. Routing is by the reply's class.
        super.onResponseData(t, responseCallback);
        dismissLoadingDialog();
        refreshLayout.finishRefresh();
        if (t == null)
            return;
        if (t instanceof GetPayInfo) {
            handlePayInfoResponse(t);
        } else if (t instanceof PayCouponInfo) {
            handleCouponResponse(t);
        } else if (t instanceof PayResultInfo) {
            handlePayResponse(t);
        } else if (t instanceof UserBindingCardInfo) {
            handleBindingResponse(t);
        } else if (t instanceof ReChargeStatusMsgEx) {
            handleRechargeStatus(t);
        } else if (t instanceof UserCardInformationInfo) {
            handleCardInfoResponse(t);
        } else if (t instanceof AppointmentProVerifyMsg) {
            handleAppointmentResponse(t);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        ButterKnife.bind(this);
        titleTv.setText(getString(R.string.cashier));
        refreshLayout.setOnRefreshListener(this);
        initCouponArrow();
        investCheckedBtn.setOnCheckedChangeListener(this);
        investAmountEdit.addTextChangedListener(amountWatcher);
        // Keyboard state is tracked on the root layout. Closing the keyboard is what commits a
        // typed amount for the coupon query.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(rootLl);
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
        initFromIntent();
        JSONObject jsonObject = buildPayInfoJson();
        sendRequest(this, GetPayInfo.class, jsonObject, "521001", true, false);
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Skips system orders, empty or '.' input, and amounts above the upper limit (which get a
        // toast). A coupon query goes out only when the text differs from lastInputAmount, so
        // closing the keyboard twice on the same amount sends one request.
        if (orderSource == 100) {
            return;
        }
        String amountString = investAmountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(amountString) || ".".equals(amountString)) {
            return;
        }
        BigDecimal input = new BigDecimal(amountString);
        String upperAmount = product.getInvestUpper();
        BigDecimal upper = new BigDecimal(upperAmount);
        int compareResult = input.compareTo(upper);
        if (compareResult > 0) {
            showToast(getResources().getString(R.string.loan_amount_upper));
            return;
        }
        if (!couponEnabled) return;
        if (!lastInputAmount.equals(amountString)) {
            JSONObject jsonObject = buildCouponJson();
            sendRequest(this, PayCouponInfo.class, jsonObject, "521002", couponAvailable, false);
            lastInputAmount = investAmountEdit.getText().toString().trim();
            // Coupons were fetched before, so the chosen coupon no longer fits the new amount. All
            // four selection fields are cleared so buildPayJson adds no coupon, and a dialog tells
            // the user.
            if (!couponAvailable) {
                couponType = -1;
                integralAmount = "";
                redPacketId = "";
                voucherId = "";
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setPositiveButton("知道了", (dialog, which) -> onKnowClick(dialog, which));
                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setMessage("因您已更改出借金额，所选卡券已取消，请重新再选择优惠券");
                alertDialog.show();
            }
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

    }

    /**
     * Drives the amount field: onTextChanged limits decimals, and afterTextChanged recomputes
     * everything that depends on the amount.
     */
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps at most two decimals. '12.345' is cut to '12.34' and the cursor moves to the
            // end. The nested setText runs the watcher again, which then finds nothing to cut.
            String input = s.toString();
            if (input.contains(".")) {
                int start1 = input.indexOf(".") + 3;
                if (start1 < input.length()) {
                    String text = input.substring(0, start1);
                    investAmountEdit.setText(text);
                    investAmountEdit.setSelection(text.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // '' and '.' count as zero so BigDecimal parsing in isLessThan succeeds. Resetting
            // payAmount to the full input drops any coupon deduction from the display. The income
            // row is visible only while the field has text.
            String content = s.toString().trim();
            if ("".equals(content) || ".".equals(content)) {
                expectedProfit = "0";
                content = "0";
            } else {
                //计算预期收益
                expectedProfit = NumberUtil.calculateProfitNew(content, product.getProductPrincipal
                        (), product.getProductInterest());
            }
            String interest = activityContext.getString(R.string.yuan_two, expectedProfit);
            expectedReturnTv.setText(interest);
            setRechargeHint(isLessThan(accountBalance, content));
            inputAmount = content;
            payAmount = inputAmount;
            String payment = NumberUtil.getFormatMoney(payAmount, "#,##0.00");
            payment = payment + "元";
            balancePaymentTv.setText(payment);
            updatePayButton();
            incomeContainer.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    };
}
