/*
 * Lets the user offer one investment holding for transfer. onCreate binds views and reads the
 * holding from the "product" extra; each onResume requests initial info by orderId, and
 * onResponseData hands the reply to showInitialInfo, which fills the summary, estimate list,
 * agreement links, discount and fee note. Picking a date loads that date's option list and
 * starting index; reduce and plus move selectedIndex within it, and refreshEstimate redraws rate,
 * price, fee and amount. Confirm is enabled only with a date chosen and the box ticked; it posts
 * date, price and rate, and a success reply opens the result screen and finishes.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog.Builder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.InvestmentAssetsInfoItem;
import com.quarerio.laomoney.android.model.TransferConfirmInfo;
import com.quarerio.laomoney.android.model.TransferEstimateInfo;
import com.quarerio.laomoney.android.model.TransferInitialInfo;
import com.quarerio.laomoney.android.model.TransferInitialMsgEx;
import com.quarerio.laomoney.android.model.TransferProtocolItem;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NumberUtil;
import com.quarerio.laomoney.android.view.SelectPopView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the agreement checkbox's checked-change listener, so ticking or unticking it
 * re-evaluates the confirm button.
 */
public class TransferActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.titleTv)
    TextView titleTv;

    /**
     * initViews adds a centred text label into lin at runtime, and tapping lin opens the seller
     * description page.
     */
    @Bind(R.id.seller_desc_layout)
    RelativeLayout lin;

    @Bind(R.id.main)
    LinearLayout main;

    /**
     * Agreements from the latest initial-info reply; each clickable link reads its URL from this
     * list by index at tap time.
     */
    List<TransferProtocolItem> protocols;

    /**
     * One entry per selectable delivery date, in the same order as the popup items, so a popup
     * position indexes this list directly. It stays null until a successful initial-info reply,
     * and the date click checks for that.
     */
    List<TransferEstimateInfo> estimates;
    /**
     * Priced options for the chosen date; showRateWarning quotes the first and last entries as the
     * ends of the range.
     */
    List<TransferEstimateInfo.TransferEstimateInfoItem> pvItems;
    /**
     * Position in pvItems currently shown; it starts at the date's own index and the step buttons
     * check bounds before moving it.
     */
    private int selectedIndex;

    /**
     * Copied from the shown option in refreshEstimate and sent unchanged in the confirm request,
     * so the request carries the values last displayed.
     */
    private String transferRate;
    private String transferPrice;



    @Bind(R.id.productName_tv)
    TextView productNameTv;

    @Bind(R.id.transfer_available_amount_value)
    TextView transferAvailableAmountValueTv;

    @Bind(R.id.transfer_interest_on_call_value)
    TextView transferInterestOnCallValueTv;

    @Bind(R.id.transfer_interest_per_year_value)
    TextView transferInterestPerYearValueTv;

    @Bind(R.id.transfer_remainder_time_value)
    TextView transferRemainderTimeValueTv;

    @Bind(R.id.transfer_start_time_value)
    TextView transferStartTimeValueTv;

    @Bind(R.id.transfer_end_time_value)
    TextView transferEndTimeValueTv;

    @Bind(R.id.transfer_select_date)
    TextView transferSelectDateTv;

    @Bind(R.id.valuation)
    TextView valuationTv;

    @Bind(R.id.transfer_price_tv)
    TextView transferPriceTv;

    @Bind(R.id.transfer_rate_tv)
    TextView transferRateTv;

    @Bind(R.id.transfer_select_count_rat)
    TextView transferSelectCountRatTv;

    @Bind(R.id.service_charges_tv)
    TextView serviceChargesTv;

    @Bind(R.id.transfer_discount_tip)
    TextView transferDiscountTipTv;

    @Bind(R.id.transfer_checked_btn)
    CheckBox transferCheckedBtn;

    @Bind(R.id.transfer_pro_tv)
    TextView transferProTv;

    @Bind(R.id.transfer_tips)
    TextView transferTipsTv;

    @Bind(R.id.transfer_discount)
    TextView transferDiscountTv;

    @Bind(R.id.account_amount_tv)
    TextView accountAmountTv;

    @Bind(R.id.transfer_confirm_btn)
    Button transferConfirmBtn;

    @Bind(R.id.reduce_img_btn)
    ImageView reduceImgBtn;

    @Bind(R.id.plus_img_btn)
    ImageView plusImgBtn;

    /**
     * Size of pvItems, cached in selectDate and used as the upper bound for the plus step.
     */
    private int itemCount = 0;

    /**
     * Empty means no date has been chosen yet; reduce, plus and the confirm-button check all test
     * this, and selectDate compares against it to skip re-selecting the same date.
     */
    private String transferDate = "";//转让日期

    /**
     * Holding passed in by the caller; initViews and showInitialInfo dereference it for the name,
     * rate, interest dates and orderId, so the extra must be present.
     */
    private InvestmentAssetsInfoItem assetsItem;

    /**
     * Overwritten by each server reply; refreshEstimate shows it as a discount label unless it
     * formats to zero.
     */
    private String discount = "0.0";//折扣

    /**
     * Shown verbatim under the fee when non-empty; otherwise that tip is hidden.
     */
    private String transferFeeRate = "";//服务费率

    /**
     * Handles a popup choice: position indexes estimates, and the chosen estimate's getIndex()
     * becomes the starting option. For example, a date with five options and index 2 starts at the
     * third option, lets plus go up to 4 and reduce down to 0.
     */
    private void selectDate(int position, String displayContent) {

        // Re-picking the date already shown returns early, so the stepped position is kept instead
        // of being reset.
        if (transferDate.equals(displayContent))
            return;

        transferSelectDateTv.setText(displayContent);

        transferDate = displayContent;

        TransferEstimateInfo estimateInfo = estimates.get(position);

        int index = estimateInfo.getIndex();
        selectedIndex = index;
        String price = estimateInfo.getPvList().get(index).getPv();
        // valuation shows the starting option's value and is not touched by later reduce or plus
        // steps, unlike the fields refreshEstimate redraws.
        valuationTv.setText(getResources().getString(R.string.yuan_two, price));
        pvItems = estimateInfo.getPvList();
        itemCount = pvItems.size();
        // refreshEstimate reads pvItems and selectedIndex, so both must be set first;
        // updateConfirmButton then sees the new non-empty transferDate.
        refreshEstimate();
        updateConfirmButton();
    }

    /**
     * Closing the blocking alert closes the whole screen.
     */
    private void onAlertDismissed(DialogInterface dialogInterface, int which) {
        finish();
    }

    /**
     * Detaches the overlay inflated by showAssetDetail from the root frame.
     */
    private static void removeDialogView(FrameLayout rootView, View closeView, View view) {
        rootView.removeView(view);
    }

    /**
     * A null reply leaves every view and field as it was.
     */
    private void showInitialInfo(TransferInitialInfo transferInitialInfo) {

        if (transferInitialInfo != null) {

            int alertType = transferInitialInfo.getAlertType();
            // Alert type 1 shows a non-cancelable alert whose only button finishes the activity;
            // the rest of the data is still filled in behind it.
            if (alertType == 1) {
                String alertInfo = transferInitialInfo.getAlertInfo();
                showAlert(alertInfo);
            }

            transferAvailableAmountValueTv.setText(getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(transferInitialInfo.getPrincipal(), "###0.00")));
            transferInterestOnCallValueTv.setText(getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(transferInitialInfo.getInterest(), "###0.00")));
            // The annual rate and the two dates below come from the holding passed in, not from
            // this reply.
            transferInterestPerYearValueTv.setText(getResources().getString(R.string.baifenhao, NumberUtil.getFormatRateMultiply(assetsItem.getRate(), 1)));
            transferRemainderTimeValueTv.setText(getResources().getString(R.string.tian, transferInitialInfo.getLeftDays()));
            transferStartTimeValueTv.setText(assetsItem.getInterestStartDate());
            transferEndTimeValueTv.setText(assetsItem.getInterestEndDate());
            // Both lists are replaced on every reply, and onResume asks again each time the screen
            // returns. pvItems and selectedIndex keep the last chosen date's values until a new
            // date is picked.
            estimates = transferInitialInfo.getTransferEstimateList();
            protocols = transferInitialInfo.getProtocolList();
            // showProtocols resets the text before appending, so repeated replies do not duplicate
            // the links.
            showProtocols();

            discount = transferInitialInfo.getDiscount();

            transferFeeRate = transferInitialInfo.getTransferFeeRateStr();
        }
    }

    /**
     * setCancelable(false) blocks dismissal by back or outside tap, so the positive button is the
     * only exit, and it calls onAlertDismissed.
     */
    private void showAlert(String msg) {
        Builder builder = new Builder(this);
        builder.setCancelable(false);
        builder.setPositiveButton("知道了", (dialogInterface, which) -> {
            onAlertDismissed(dialogInterface, which);
        });
        builder.setMessage(msg);
        builder.show();
    }

    /**
     * Appends a percent sign to NumberUtil's rate string; used for both the rate label and the
     * warning range.
     */
    private String formatRate(String rate) {
        return NumberUtil.getFormatRateMultiply(rate, 1) + "%";
    }


    /**
     * The reply comes back as TransferInitialMsgEx through onResponseData. Called from onResume
     * and from the date click while estimates is still null.
     */
    private void checkGestureVerify() {
        sendRequest(this, TransferInitialMsgEx.class, showGestureVerify(), "500041", true, false);
    }

    /**
     * The body carries only the holding's orderId; on a JSONException the trace is printed and the
     * object is returned without it.
     */
    private JSONObject showGestureVerify() {
        JSONObject param = new JSONObject();

        try {
            param.put("orderId", assetsItem.getOrderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param;
    }


    private void initViews() {

        titleTv.setText("我要转让");

        // The label has no listener of its own; it is centred inside lin.
        TextView tv = new TextView(this);
        tv.setText("说明");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setLayoutParams(lp);
        tv.setTextSize(14);
        tv.setTextColor(ContextCompat.getColor(this, R.color._5293ED));

        // lin and the other bound fields are null before ButterKnife.bind, which onCreate calls
        // ahead of initViews.
        lin.addView(tv);

        productNameTv.setText(assetsItem.getProductName());


    }

    /**
     * With a null or empty list nothing changes, so text from an earlier reply stays.
     */
    private void showProtocols() {
        if (protocols != null && protocols.size() > 0) {
            transferProTv.setText("本人已阅读并同意");

            for (int i = 0; i < protocols.size(); i++) {
                // Each agreement becomes "《name》" and the span covers the whole string: indexLeft
                // is 0 because the string starts with 《, and indexRight is its length.
                String s = "《" + protocols.get(i).getProtocolName() + "》";
                int indexLeft = s.indexOf("《");
                int indexRight = s.length();
                // Copied into a final so the span's click handler opens the agreement at this
                // position.
                final int index = i;
                SpannableString spannableString = new SpannableString(s);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    @Instrumented
                    public void onClick(View widget) {
                        VdsAgent.onClick(this, widget);
                        Intent intent = new Intent(activityContext, WebActivity.class);
                        // The URL is read from protocols at tap time, so it follows whatever list
                        // is held then.
                        intent.putExtra("url", protocols.get(index).getProtocolUrl());
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(activityContext, R.color._5293ED));
                        ds.setUnderlineText(false);
                    }

                }, indexLeft, indexRight, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                transferProTv.append(spannableString);
            }

            // Without LinkMovementMethod the ClickableSpans would draw but not receive taps.
            transferProTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Shown when reduce or plus hits an end of pvItems; it quotes the first and last options'
     * rates as the suggested range.
     */
    private void showRateWarning() {
        if (pvItems == null || pvItems.size() == 0) {
            return;
        }

        String start = pvItems.get(0).getIrr();
        String end = pvItems.get(pvItems.size() - 1).getIrr();
        showToast("超出合理范围，建议转让利率区间为" + formatRate(start) + " ~ " + formatRate(end));
    }

    /**
     * Relies on estimates being non-null, which onClick checks first. Items are delivery dates in
     * estimates order, so the callback's position maps back to the same entry.
     */
    private void showDatePicker() {

        SelectPopView selectPopView = new SelectPopView(this, this);

        List<String> items = new ArrayList<>();
        for (int i = 0; i < estimates.size(); i++) {
            items.add(estimates.get(i).getDeliveryDate());
        }

        selectPopView.setItems(items);

        selectPopView.setListener((position, displayContent) -> {
            selectDate(position, displayContent);
        });
        selectPopView.show(main);
    }


    /**
     * Needs pvItems set and selectedIndex inside it, which selectDate and the step bound checks
     * provide.
     */
    private void refreshEstimate() {

        TransferEstimateInfo.TransferEstimateInfoItem item = pvItems.get(selectedIndex);
        // The raw strings are stored for buildConfirmParams before they are formatted for display.
        transferRate = item.getIrr();
        transferRateTv.setText(formatRate(item.getIrr()));

        transferPrice = item.getPv();
        String transferPriceString = getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(item.getPv(), "#,##0.00"));
        SpannableString spanString = new SpannableString(transferPriceString);
        // The blue span runs from 0 up to the first 元, so only the number part is coloured. For
        // example, in "1,234.00元" indexOf gives 8, and characters 0 to 7 turn blue.
        int num_index = transferPriceString.indexOf("元");
        int blue = ContextCompat.getColor(this, R.color.color_0bacd3);
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(blue);
        //对控价改变演示添加前景色
        spanString.setSpan(foreSpan, 0, num_index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        transferPriceTv.setText(spanString);


        String serCharge = getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(item.getFee(), "#,##0.00"));
        SpannableString spanStringSer = new SpannableString(serCharge);
        int indexSer = serCharge.indexOf("元");
        //对控价改变演示添加前景色
        spanStringSer.setSpan(new ForegroundColorSpan(blue), 0, indexSer, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceChargesTv.setText(spanStringSer);

        // An empty discount leaves the label's visibility untouched. A value that formats to "0.0"
        // or "0" hides it; anything else is shown with 折 appended.
        if (!TextUtils.isEmpty(discount)) {
            String disCountStr = NumberUtil.getTensFormat(discount, false);
            if (!"0.0".equals(disCountStr) && !"0".equals(disCountStr)) {
                transferDiscountTv.setVisibility(View.VISIBLE);
                transferDiscountTv.setText(String.format("%s折", disCountStr));
            } else {
                transferDiscountTv.setVisibility(View.GONE);
            }

        }

        if (!TextUtils.isEmpty(transferFeeRate)) {
            transferDiscountTipTv.setVisibility(View.VISIBLE);
            transferDiscountTipTv.setText(transferFeeRate);
        } else {
            transferDiscountTipTv.setVisibility(View.GONE);
        }

        // The amount uses the same colour split as the price and fee.
        String amount = getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(item.getAmount(), "#,##0.00"));
        SpannableString spanStringAcc = new SpannableString(amount);
        int indexAcc = amount.indexOf("元");
        //对控价改变演示添加前景色
        spanStringAcc.setSpan(new ForegroundColorSpan(blue), 0, indexAcc, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        accountAmountTv.setText(spanStringAcc);
    }

    /**
     * Confirm body: orderId, the chosen date, price and rate from the shown option, and the stored
     * customer id.
     */
    private JSONObject buildConfirmParams() {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("orderId", assetsItem.getOrderId());


            jsonObject.put("transferDate", transferDate);
            jsonObject.put("transferPrice", transferPrice);
            jsonObject.put("customerId", LcbUtil.getCustomerId(this));
            jsonObject.put("transferRate", transferRate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Needs both a chosen date and a ticked agreement box. Runs after each date pick and each
     * checkbox change, and swaps the background to match the enabled state.
     */
    private void updateConfirmButton() {
        boolean conditionMet = !TextUtils.isEmpty(transferDate) && transferCheckedBtn.isChecked();

        if (conditionMet) {
            transferConfirmBtn.setBackgroundResource(R.drawable.shape_button_rect_circle);
            transferConfirmBtn.setEnabled(true);
        } else {
            transferConfirmBtn.setBackgroundResource(R.drawable.shape_button_rect_circle_gray);
            transferConfirmBtn.setEnabled(false);
        }
    }


    @Override
    public void onResponseData(Object object, ResponseCallback responseCallback) {
        // The base class sees the reply first; the runtime type of object then decides which flow
        // it belongs to.
        super.onResponseData(object, responseCallback);
        if (object instanceof TransferInitialMsgEx) {
            TransferInitialMsgEx transferInitialMsgEx = (TransferInitialMsgEx) object;
            // Status "0" counts as success. Any other status shows the server's description as a
            // toast and leaves the screen as it is.
            if ("0".equals(transferInitialMsgEx.getStatus())) {
                showInitialInfo(((TransferInitialMsgEx) object).getInfos());
            } else {
                showToast(transferInitialMsgEx.getRespDesc());
            }
        } else if (object instanceof TransferConfirmInfo) {

            Intent intent = new Intent(this, TransferResultActivity.class);
            TransferConfirmInfo confirmInfo = (TransferConfirmInfo) object;

            // On success the confirm info goes to the result screen, and finish removes this
            // screen from the back stack.
            if (confirmInfo.getStatus().equals("0")) {
                intent.putExtra("info", confirmInfo);
                startActivity(intent);
                finish();
            } else {
                showToast(confirmInfo.getRespDesc());
            }
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // VdsAgent receives the event first, then the button state is re-checked.
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        updateConfirmButton();
    }

    /**
     * One handler serves every bound click; the intent, when a case builds one, is started once
     * after the switch.
     */
    @OnClick({R.id.seller_desc_layout, R.id.transfer_detail_rl, R.id.transfer_date,
            R.id.valuation_mark, R.id.message_ll, R.id.reduce_img_btn, R.id.plus_img_btn,
            R.id.transfer_confirm_btn})
    @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.seller_desc_layout: //卖家说明

                intent = new Intent(activityContext, WebActivity.class);
                intent.putExtra("url", "https://m.transfer-app.example/index.html#/seller-description");
                break;
            case R.id.transfer_detail_rl:
                MobclickAgent.onEvent(activityContext, "OCTEventName_InvestmentAssetsViewController_Cell_AssetDetail");
                intent = new Intent(activityContext, AssetsDetailActivity.class);
                intent.putExtra("invest", assetsItem);
                break;
            // Before the first successful reply estimates is null, so the tap re-sends the initial
            // request instead of opening a picker.
            case R.id.transfer_date:
                if (estimates != null) {
                    showDatePicker();
                } else {
                    checkGestureVerify();
                }
                break;
            case R.id.valuation_mark:
                //说明

                showAssetDetail();
                break;
            case R.id.reduce_img_btn:

                // Stepping needs an option list, which exists only after a date is picked, so both
                // step buttons stop here with a toast until then.
                if (TextUtils.isEmpty(transferDate)) {
                    showToast("请先选择日期");
                    break;
                }

                // Reduce stops at index 0 and plus at itemCount - 1. With 5 options, pressing plus
                // at index 4 shows the range warning instead of moving.
                if (selectedIndex > 0) {
                    selectedIndex--;
                    refreshEstimate();
                } else {
                    showRateWarning();
                }
                break;
            case R.id.plus_img_btn:

                if (TextUtils.isEmpty(transferDate)) {
                    showToast("请先选择日期");
                    break;
                }

                if (selectedIndex < itemCount - 1) {
                    selectedIndex++;
                    refreshEstimate();
                } else {
                    showRateWarning();
                }
                break;
            case R.id.transfer_confirm_btn:
                // The reply arrives as TransferConfirmInfo in onResponseData.
                sendRequest(this, TransferConfirmInfo.class, buildConfirmParams(), "500044", true, false);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Order matters here: bind before any field use, read the holding before initViews uses it,
     * and attach the checkbox listener once the field exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);
        assetsItem = (InvestmentAssetsInfoItem) getIntent().getSerializableExtra("product");
        initViews();

        transferCheckedBtn.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fresh initial info is requested every time the screen comes to the front, including the
        // first time after onCreate.
        checkGestureVerify();
    }

    /**
     * Touches no view consumed hide the soft keyboard while something has focus. In that case the
     * result of hideSoftInputFromWindow is returned and super is skipped.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                return manager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shows the valuation explanation as a full-screen view added over the content, not as a
     * dialog. main's parent must be a FrameLayout, or the cast fails.
     */
    public void showAssetDetail() {
        FrameLayout rootView = (FrameLayout) main.getParent();
        final View view = LayoutInflater.from(this).inflate(R.layout.view_full_screen_dialog, null);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        titleTv.setText("产品估值说明");
        TextView contentTv = (TextView) view.findViewById(R.id.conetnt);
        contentTv.setText(getResources().getString(R.string.transfer_tip));
        // The close icon removes this particular overlay, so opening it twice adds two layers that
        // close separately.
        view.findViewById(R.id.close_img).setOnClickListener((v) -> {
            removeDialogView(rootView, v, view);
        });
        rootView.addView(view);

    }
}
