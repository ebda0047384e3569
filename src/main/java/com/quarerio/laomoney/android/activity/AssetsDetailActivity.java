/*
 * Shows the details of one investment record passed in through the intent, and offers the actions
 * its status allows. onCreate builds a ProductStatus from the record and then fills the title bar,
 * the two lists, the transfer/status area, the agreement rows, the amount titles, the
 * repayment-method text and the early-settlement labels, in that order. The integer
 * hasTransferStatus, read from the record, decides both which action button is shown and what a
 * click on it does, so setOnclick and updateTransferStatusViews must handle the same status
 * values. Actions either open other screens or send coded requests through sendRequest, and
 * onResponseData dispatches the replies by the same codes. Two GalleryAdapter instances show lists
 * of title/value maps that the fill methods clear, rebuild and then notify.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.enums.InvestmentPlan;
import com.quarerio.laomoney.android.dialog.CertificationDialog;
import com.quarerio.laomoney.android.model.BaseMsgEx;
import com.quarerio.laomoney.android.model.InvestmentAssetsInfoItem;
import com.quarerio.laomoney.android.model.OutMoneyPlanInitInfo;
import com.quarerio.laomoney.android.model.ProductInfoItem;
import com.quarerio.laomoney.android.model.ProductStatus;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.until.AppUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NumberUtil;
import com.quarerio.laomoney.android.view.ExpandTextView;
import com.quarerio.laomoney.android.view.ProductDetailProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资产详情页
 */
public class AssetsDetailActivity extends BaseActivity {
    @Bind(R.id.assets_detail_hold_money_title)
    TextView holdMoneyTitleTv;
    @Bind(R.id.assets_detail_hold_money_value)
    TextView holdMoneyValueTv;
    @Bind(R.id.assets_detail_receivable_money_title)
    TextView receivableMoneyTv;
    @Bind(R.id.assets_detail_receivable_money_value)
    TextView receivableMoneyValueTv;
    @Bind(R.id.assets_detail_hold_money_new_title)
    TextView holdMoneyNewTitle;
    @Bind(R.id.assets_detail_product_detail_pv)
    ProductDetailProgressView assetsDetailProductDetailPv;
    @Bind(R.id.assets_detail_transfer_price_value)
    TextView transferPriceValueTv;
    @Bind(R.id.assets_detail_transfer_interest_rate_value)
    TextView transferInterestRateValueTv;
    @Bind(R.id.assets_detail_apply_time_value)
    TextView applyTimeValueTv;
    @Bind(R.id.recycler_view_tansfer_complate)
    RecyclerView transferCompleteRv;
    @Bind(R.id.recycler_view_common_pro)
    RecyclerView commonProListRv;
    @Bind(R.id.predict_money_to_account_tv)
    TextView predictMoneyToAccountTv;
    @Bind(R.id.product_status_dec)
    TextView productStatusDecTv;
    @Bind(R.id.assets_detail_transfer_tv)
    TextView assetsDetailTransferTv;
    @Bind(R.id.assets_detail_per_year_one_value)
    TextView perYearOneValueTv;
    @Bind(R.id.planning_begin_tv)
    TextView planningBeginTv;
    @Bind(R.id.planning_qixi_tv)
    TextView planningQixiTv;
    @Bind(R.id.planning_end_tv)
    TextView planningEndTv;
    @Bind(R.id.planning_quick_tv)
    TextView planningQuickTv;
    @Bind(R.id.huikuan_begin_tv)
    TextView huikuanBeginTv;
    @Bind(R.id.huikuan_end_time_tv)
    TextView huikuanEndTv;
    @Bind(R.id.huikuan_qixi_tv)
    TextView huikuanQixiTv;
    @Bind(R.id.new_normal_shouyi_licaijihua)
    LinearLayout newNormalShouyiLicaijihua;
    @Bind(R.id.new_huikuan_licaijihua)
    LinearLayout huiKuanZhiTou;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.main)
    LinearLayout main;

    @Bind(R.id.title_bar)
    RelativeLayout titleBarRl;
    @Bind(R.id.root_fl)
    FrameLayout rootFl;
    @Bind(R.id.back_lv)
    RelativeLayout backRv;
    @Bind(R.id.title)
    TextView titleTv;

    @Bind(R.id.assets_detail_transfer_rl)
    RelativeLayout assetsDetailTransferRl;
    @Bind(R.id.assets_detail_transfer_detail_area)
    LinearLayout transferDetailAreaLl;
    @Bind(R.id.assets_detail_area1)
    LinearLayout assetsDetailArea1LL;
    @Bind(R.id.bar_white_ll)
    LinearLayout barWhiteLl;
    @Bind(R.id.new_assets_detail)
    LinearLayout newAssetsDetailLL;
    @Bind(R.id.back_money_style_img)
    ImageView backMoneyStyleImg;

    @Bind(R.id.new_product_name_tv)
    TextView newProductNameTv;
    @Bind(R.id.new_product_status_dec)
    TextView newProductStatusDec;
    @Bind(R.id.new_product_time_tv)
    TextView newProductTimeTv;
    @Bind(R.id.new_product_begin_tv)
    TextView newProductBeginTv;
    @Bind(R.id.new_fengbi_time_tv)
    TextView newFengbiTimeTv;
    @Bind(R.id.new_product_end_tv)
    TextView newProductEndTv;
    @Bind(R.id.new_normal_shouyi_1)
    LinearLayout newNormalShouyi1;
    @Bind(R.id.new_assets_detail_receivable_money_title)
    TextView receivableMoneNewTitle;
    @Bind(R.id.new_assets_detail_receivable_money_value)
    TextView newDetaileInvestValue;
    @Bind(R.id.new_assets_detail_hold_money_value)
    TextView newDetailHoldMoneyValue;
    @Bind(R.id.new_detail_history_title)
    TextView newDetailHistoryTitle;
    @Bind(R.id.new_detail_history_value)
    TextView newDetailHistoryValue;
    @Bind(R.id.assets_agreement)
    RelativeLayout assetsAgreement;

    @Bind(R.id.assets_person_message)
    RelativeLayout assetsPersonMessage;


    @Bind(R.id.assets_detail_transfer_detail_putaway_area)
    RelativeLayout transferDetailSuccessAreaRl;
    @Bind(R.id.assets_detail_transfer_detail_failed_area)
    RelativeLayout transferDetailFailedAreaRl;
    @Bind(R.id.transfer_status)
    TextView transferStatusTv;
    @Bind(R.id.assets_detail_transfer_hold_tv)
    TextView assetsDetailTransferHoldTv;
    @Bind(R.id.pay_back_plan_rl)
    RelativeLayout payBackPlanRl;
    @Bind(R.id.bond_agreement)
    RelativeLayout bondAgreement;
    @Bind(R.id.assets_agreement_tv)
    TextView assetsAgreementTv;
    @Bind(R.id.history_refund)
    LinearLayout historyRefundLl;
    @Bind(R.id.economy_progress)
    ImageView economyProgressImg;
    @Bind(R.id.t2_tv)
    TextView t2Tv;
    @Bind(R.id.exit_time_tv)
    TextView exitTimeTv;
    @Bind(R.id.planning_end_time_tv) TextView planningEndTimeTv;
    @Bind(R.id.planning_begin_time_tv) TextView planningBeginTimeTv;
    @Bind(R.id.huikuan_fengbi_end_time_tv) TextView huikuanEndTimeTv;
    @Bind(R.id.refund_begin_tv)
    TextView refundBeginTv;
    @Bind(R.id.refund_quick_tv)
    TextView refundQuickTv;
    @Bind(R.id.huikuan_fengbi_time_tv)
    TextView huikuanFengbiTv;
    @Bind(R.id.back_money_style_ll)
    LinearLayout backMoneyStyleLl;
    @Bind(R.id.back_money_style_tv)
    TextView backMoneyStyleTv;
    @Bind(R.id.early1_tv)
    TextView early1Tv;
    @Bind(R.id.early2_tv)
    TextView early2Tv;
    @Bind(R.id.early3_tv)
    TextView early3Tv;
    @Bind(R.id.early4_tv)
    TextView early4Tv;

    @Bind(R.id.expand_text_v)
    ExpandTextView expandTextV;

    /**
     * The record shown by this screen, from the "invest" extra; every fill method reads from it,
     * and a successful cancel-transfer reply writes a new transfer status back into it.
     */
    private InvestmentAssetsInfoItem investInfo;
    /**
     * Built once from investInfo in onCreate; its flags choose which layout blocks, timeline rows
     * and agreement entries are visible.
     */
    private ProductStatus productStatus;
    /**
     * Window attributes reused to dim the whole window to alpha 0.7 while the cancel-transfer
     * popup is open and to restore 1.0 when it is dismissed.
     */
    private WindowManager.LayoutParams windowParams;
    /**
     * Non-null only while the cancel-transfer popup is showing; onCancelPopupDismissed sets it
     * back to null.
     */
    private PopupWindow cancelPopup;

    /**
     * Parsed transfer status of the record; compared against ProductStatus.HasTransferStatus
     * values to pick the action button and its click behaviour, and replaced by 5 after a
     * successful cancel-transfer reply.
     */
    private Integer hasTransferStatus;
    /**
     * Value of the "mDataType" extra; "0" and "1" select different amount titles, and "1" also
     * enables the refunded and received-date timeline branches.
     */
    private String dataType;

    private GalleryAdapter transferAdapter;
    /**
     * Rows for the transfer-detail grid; the adapter holds this same list, so fillTransferInfo
     * clears and refills it in place and then notifies.
     */
    List<Map<String, String>> transferList = new ArrayList<Map<String, String>>();
    /**
     * Rows for the common product-info grid, refilled in place by fillProductInfo for the same
     * reason as transferList.
     */
    List<Map<String, String>> commonProList = new ArrayList<Map<String, String>>();
    private GalleryAdapter commonProAdapter;

    /**
     * Binds the views, reads the record and then builds every section once; most later UI changes
     * come from re-running updateTransferStatusViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_detail);
        ButterKnife.bind(this);
        // The record must arrive as a Serializable extra under "invest"; without it the screen
        // closes at once, before any view is filled.
        investInfo = (InvestmentAssetsInfoItem) getIntent().getSerializableExtra("invest");
        dataType = getIntent().getStringExtra("mDataType");
        if(investInfo == null){
            finish();
            return;
        }
        // ProductStatus needs the non-null record, so it is built only after the null check has
        // passed.
        productStatus = new ProductStatus(investInfo);
        initTitleBar();
        // The status is stored as a string on the record and must be a decimal integer, because
        // Integer.valueOf throws for any other text.
        hasTransferStatus = Integer.valueOf(investInfo.getHasTransferStatus());
        // The adapters have to exist before updateTransferStatusViews runs, because it ends in
        // fillProductInfo and possibly fillTransferInfo, which call notifyDataSetChanged on them.
        initRecyclerViews();
        updateTransferStatusViews();
        // This title can be overwritten two lines later by updateHoldAndReceivableTitles when
        // dataType is "0" or "1"; it stays only for other values.
        receivableMoneyTv.setText(productStatus.getReceivaleMoenyTitle());
        updateAgreementEntries();//更新协议的UI
        updateHoldAndReceivableTitles();//更新在投本金和待收本息的标题
        // Chooses the repayment-method title and explanation text that the back_money_style_ll
        // click shows later.
        showGestureVerify();

        // Runs last so that the early-settlement text replaces whatever the four early labels held
        // in the layout.
        checkGestureVerify();
    }

    /**
     * 设置界面元素点击事件
     *
     * @param view 当前点击的view
     */
    @OnClick({R.id.product_detail_rl, R.id.new_product_detail_rl, R.id.pay_back_plan_rl, R.id.assets_person_message,
            R.id.assets_agreement, R.id.bond_agreement,  R.id.assets_detail_transfer_tv, R.id.back_money_style_ll})
    public void setOnclick(View view) {
        // Cases that start their own activity or show a dialog return directly; the others set
        // intent and break, so that the single startActivity call at the end always gets a
        // non-null intent.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back_money_style_ll:
                // Returns before the shared startActivity call, because this case only opens an
                // overlay view.
                showExplainDialog();//回款方式的说明
                return;
            case R.id.assets_detail_transfer_tv:
                // The same button serves five purposes; which one runs depends on
                // hasTransferStatus and must match the label set by updateTransferStatusViews.
                // Statuses with no branch here do nothing.
                if (hasTransferStatus == ProductStatus.HasTransferStatus.TRANSFER_BTN.getValue() || hasTransferStatus == ProductStatus.HasTransferStatus.SHOW_CONTINUE_TO_TRANSFER.getValue()) {  //转让按钮
                    intent = new Intent(activityContext, TransferActivity.class);
                    intent.putExtra("product", investInfo);
                    activityContext.startActivity(intent);
                } else if (hasTransferStatus == ProductStatus.HasTransferStatus.SHOW_CANCEL_TRANSFER_BTN.getValue()) {   //撤销转让
                    showCancelTransferPopup();
                } else if (hasTransferStatus == ProductStatus.HasTransferStatus.SHOW_TO_PAY_BTN.getValue()) {  //去支付
                    // The cashier screen gets a product item whose lower limit, upper limit and
                    // remaining amount are all the order amount, so the amount to pay is fixed to
                    // this order.
                    ProductInfoItem item = new ProductInfoItem();
                    item.setContractId(1);
                    item.setId(investInfo.getProductId());
                    item.setProductName(investInfo.getProductName());
                    item.setIsTransfer(investInfo.getIsTransfer());
                    item.setInvestPeriod(investInfo.getInvestPeriod());
                    item.setYearRateInit(investInfo.getRate());
                    item.setInterestStartDate(investInfo.getInterestStartDate());
                    item.setInvestLower(investInfo.getOrderAmt());
                    item.setInvestUpper(investInfo.getOrderAmt());
                    item.setRemaindAmt(investInfo.getOrderAmt());
                    item.setInterestEndDate(investInfo.getInterestEndDate());
                    Intent intent1 = new Intent(activityContext, CashierActivity.class);
                    intent1.putExtra("item", item);
                    intent1.putExtra("payAmt", investInfo.getOrderAmt());
                    intent1.putExtra("channelOrderNo", investInfo.getOrderId());
                    intent1.putExtra("interest", investInfo.getInterest());
                    intent1.putExtra("SYSTEM_ORDER", 100);
                    activityContext.startActivity(intent1);
                } else if (hasTransferStatus == ProductStatus.HasTransferStatus.FINANCIAL_PLANNING_SHOW_OUT_BTN.getValue()) { //提前退出按钮
                    // Only asks for the early-exit terms; the reply with code "500804" reaches
                    // onResponseData, which opens the confirmation dialog when the status is "0".
                    sendRequest(AssetsDetailActivity.this, OutMoneyPlanInitInfo.class, buildOrderIdJson(), "500804", true, false);
                }
                return;
            case R.id.new_product_detail_rl:
            // The product detail screen receives only the detail URL, plus a flag asking it to
            // hide its button.
            case R.id.product_detail_rl:    //跳转到产品详情
                intent = new Intent(activityContext, ProductDetailActivity.class);
                ProductInfoItem item = new ProductInfoItem();
                item.setProductDetailUrl(investInfo.getProjectDetailUrl());
                intent.putExtra("isHiddenBtn", true);
                intent.putExtra("item", item);
                break;
            case R.id.pay_back_plan_rl: //跳转到回款计划页
                intent = new Intent(AssetsDetailActivity.this, PaymentPlanActivity.class);
                intent.putExtra("orderNum", investInfo.getOrderId());
                break;
            case R.id.assets_person_message:    //借款人信息
                intent = new Intent(activityContext, WebActivity.class);
                intent.putExtra("url", investInfo.getBorrowerUrl());
                break;
            case R.id.assets_agreement://进入协议界面   // 转让协议和出借协议
                String protolUrl = investInfo.getAgreementUrl();
                // An empty or null agreement URL shows a notice instead of opening an empty web
                // page.
                if (TextUtils.isEmpty(protolUrl)) {
                    showAgreementNotReadyDialog();
                    return;
                }
                Intent intentAssets = new Intent(activityContext, WebActivity.class);
                intentAssets.putExtra("url", protolUrl);
                startActivity(intentAssets);
                return;
            case R.id.bond_agreement://进入债权界面
                intent = new Intent(activityContext, WebActivity.class);
                intent.putExtra("url", investInfo.getCreditorRightsUrl());
                break;
            // Any other view id leaves intent null, so the method returns before reaching
            // startActivity.
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Request body holding only the order id, used for the early-exit terms request. A
     * JSONException is only printed, so the returned object may lack the key.
     */
    private JSONObject buildOrderIdJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", investInfo.getOrderId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Request body holding the order id and the stored customer id; it is used by both the
     * cancel-transfer request and the early-exit request.
     */
    private JSONObject buildOrderCustomerJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", investInfo.getOrderId());
            json.put("customerId", LcbUtil.getCustomerId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 协议不存在弹窗提示
     */
    private void showAgreementNotReadyDialog() {
        // The button's listener does nothing, so pressing it only closes the dialog. Touches
        // outside are ignored, so the user has to press the button.
        AlertDialog alertDialog = new AlertDialog.Builder(AssetsDetailActivity.this)
                .setPositiveButton("知道了", (dialog, which) -> ignoreDialogClick(dialog, which)).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage("投资生效后生成协议");
        alertDialog.show();
    }

    /**
     * 展示蒙版
     */
    private void showCancelTransferPopup() {
        // Inflated without a parent because the PopupWindow becomes its container.
        View view = LayoutInflater.from(activityContext).inflate(R.layout.transfer_cancle_view, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        ImageView closeIv = (ImageView) view.findViewById(R.id.closeImageView);
        TextView cancel = (TextView) view.findViewById(R.id.concle);
        // The popup is created focusable (last argument true), so it takes input while it is
        // shown.
        cancelPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                .WRAP_CONTENT, true);
        cancelPopup.setAnimationStyle(R.style.AnimFade);

        // Dims the activity window behind the popup; onCancelPopupDismissed undoes this on every
        // dismiss path.
        windowParams = getWindow().getAttributes();
        windowParams.alpha = 0.7f;
        getWindow().setAttributes(windowParams);

        // Confirm sends the cancel request; close and cancel only dismiss. All three routes end in
        // the dismiss listener that restores the window.
        confirm.setOnClickListener(v -> confirmCancelTransfer(v));
        closeIv.setOnClickListener(v ->onCloseCancelPopupClick(v));
        cancel.setOnClickListener(v -> onCancelDismissClick(v));
        cancelPopup.setOnDismissListener(() ->onCancelPopupDismissed());
        cancelPopup.setTouchable(true);
        cancelPopup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activityContext, R.color.translucent)));
        // Anchored to the root content view and centred on the screen.
        cancelPopup.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
    }

    /**
     * Both grids use two columns. Each adapter keeps a reference to its list field rather than a
     * copy of the data, so the grid refreshes after the list is refilled and notified.
     */
    private void initRecyclerViews() {
        transferCompleteRv.setLayoutManager(new GridLayoutManager(this, 2));
        transferAdapter = new GalleryAdapter(this, transferList);
        transferCompleteRv.setAdapter(transferAdapter);

        commonProListRv.setLayoutManager(new GridLayoutManager(this, 2));
        commonProAdapter = new GalleryAdapter(this, commonProList);
        commonProListRv.setAdapter(commonProAdapter);
    }

    /**
     * Runs on every dismissal, including the one after confirm, so the window alpha always returns
     * to 1.0 and the popup reference is cleared.
     */
    private void onCancelPopupDismissed() {
        cancelPopup = null;
        windowParams = getWindow().getAttributes();
        windowParams.alpha = 1.0f;
        getWindow().setAttributes(windowParams);
    }

    /**
     * No-op click handler; the dialog closes through its own button handling.
     */
    private static void ignoreDialogClick(DialogInterface pDialogInterface, int pI) {
    }

    /**
     * The dismiss call triggers onCancelPopupDismissed, which handles the cleanup.
     */
    private void onCancelDismissClick(View v) {
        cancelPopup.dismiss();
    }

    /**
     * Removes the overlay that showExplainDialog added to rootFl; the clicked view is not needed.
     */
    private void closeExplainView(View dialogView, View view){
        rootFl.removeView(dialogView);
    }

    /**
     * An empty explanation means there is nothing to show, and showExplainDialog returns early;
     * showGestureVerify fills these two fields.
     */
    private String explainText = "";
    private String explainTitle = "";
    /**
     * Adds a full-screen view on top of rootFl instead of opening a dialog window; each click adds
     * a new overlay, which its own close image removes.
     */
    private void showExplainDialog(){
        if("".equals(explainText))return;
        final View dialog = LayoutInflater.from(AssetsDetailActivity.this).inflate(R.layout.view_full_screen_dialog, null);
        ((TextView) dialog.findViewById(R.id.conetnt)).setText(explainText);
        ((TextView) dialog.findViewById(R.id.title)).setText(explainTitle);
        dialog.findViewById(R.id.close_img).setOnClickListener(v -> closeExplainView(dialog, v));
        rootFl.addView(dialog);
    }
    /**
     * Builds the early-exit confirmation from the terms returned for code "500804". The cancel
     * action, labelled as the early exit, sends request "500805"; the confirm action, labelled as
     * keeping the investment, does nothing here.
     */
    private void showEarlyExitConfirm(OutMoneyPlanInitInfo.InfosBean infosBean){
        CertificationDialog dialog = new CertificationDialog(this, R.style.dialog_dimenable, new CertificationDialog.ActionListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancelAction() {
                sendRequest(AssetsDetailActivity.this, BaseMsgEx.class, buildOrderCustomerJson(), "500805", true, false);
            }
        });
        // The dialog is shown before its texts are set; the message puts the three values from
        // infosBean in order into red font tags.
        dialog.show();
        dialog.setName(String.format("封闭期内提前退出,需要扣除手续费为订单金额的<font color='red'>%s</font>,共计扣除<font color='red'>%s</font>元，预计到账<font color='red'>%s</font>元",
                infosBean.getExitFeePercent(), infosBean.getExitFeeRateAmt(), infosBean.getTotalAmt()));
        dialog.setCancelText("提前退出");
        dialog.setOkText("继续持有");
        dialog.setSubtitle("提前退出");
    }

    /**
     * Like the cancel button, this relies on the dismiss listener for cleanup.
     */
    private void onCloseCancelPopupClick(View v) {
        cancelPopup.dismiss();
    }

    /**
     * 撤销转让
     */
    private void confirmCancelTransfer(View v) {
        // The popup closes right away without waiting for the reply; onResponseData handles code
        // "500035", redrawing on status "0" and showing a toast otherwise.
        sendRequest(AssetsDetailActivity.this, BaseMsgEx.class, buildOrderCustomerJson(), "500035", true, false);
        cancelPopup.dismiss();
    }

    /**
     * 提前结清
     */
    private void checkGestureVerify(){
        // Only a non-empty early-exit date changes the labels. All four timeline variants get the
        // same text, so whichever block is visible shows it.
        String verifyDate = investInfo.getEarlyExitDate();
        if(!TextUtils.isEmpty(verifyDate)){
            String str = String.format("已于%s提前结清", verifyDate);
            early1Tv.setText(str);
            early2Tv.setText(str);
            early3Tv.setText(str);
            early4Tv.setText(str);
        }
    }
    /**
     * Sets the repayment-method row. For received records (dataType "1") that are refunded, the
     * row is hidden and the explanation stays empty. Otherwise repayType "0" and "1" get a title
     * and an explanation, "2" gets a title, no explanation and no arrow image, and any other value
     * leaves the title empty.
     */
    private void showGestureVerify() {
        if("1".equals(dataType) && productStatus.isRefunded()){
            backMoneyStyleLl.setVisibility(View.GONE);
            return;
        }else {
            if ("0".equals(investInfo.getRepayType())) {
                explainTitle = "等额本息";
                explainText = "含义：借款人在借款期内每月偿还同等数额的款项（包括本金和利息）\n计算公式：每月应付金额=借款本金总额x[年化利率/12x（1+年化利率/12）^N]/ [（1+年化利率/12）^N-1] N=还款期（月）数，^符号表示乘方";
            } else if ("1".equals(investInfo.getRepayType())) {
                explainTitle = "一次性还本付息";
                explainText = "含义：借款到期后一次性偿还借款本金和利息\n计算公式：到期应付金额=借款本金总金额x[1+年化利率/12x借款期（月）数]";
            } else if ("2".equals(investInfo.getRepayType())) {
                explainTitle = "先息后本";
                explainText = "";
                backMoneyStyleImg.setVisibility(View.GONE);
            }
        }
        // Reached for every non-refunded case; with an unknown repayType this sets an empty title.
        backMoneyStyleTv.setText(explainTitle);
    }

    /**
     * "0" gives the in-progress titles and "1" the received titles, on both the old and new
     * layouts. Other values keep the text set earlier, including the ProductStatus title from
     * onCreate.
     */
    private void updateHoldAndReceivableTitles(){
        if("0".equals(dataType)){
            holdMoneyTitleTv.setText("在投本金(元)");
            receivableMoneyTv.setText("待收本息(元)");
            holdMoneyNewTitle.setText("在投本金(元)");
            receivableMoneNewTitle.setText("待收本息(元)");
        }
        if("1".equals(dataType)){
            holdMoneyNewTitle.setText("已收本金(元)");
            receivableMoneNewTitle.setText("已收本息(元)");
            holdMoneyTitleTv.setText("已收本金(元)");
            receivableMoneyTv.setText("已收本息(元)");
        }
    }

    /**
     * The bond entry follows isShowBondInformationEntry directly. The agreement entry is hidden
     * when isShowProtocolEntry() is true and shown with a fixed label otherwise.
     */
    private void updateAgreementEntries() {
        if (productStatus.isShowBondInformationEntry()) {
            bondAgreement.setVisibility(View.VISIBLE);
        } else {
            bondAgreement.setVisibility(View.GONE);
        }
        if (productStatus.isShowProtocolEntry()) {
            assetsAgreement.setVisibility(View.GONE);
        } else {
            assetsAgreement.setVisibility(View.VISIBLE);
            assetsAgreementTv.setText("相关协议");
        }
        // Runs after the checks above, so for refunded records it hides the agreement row and the
        // payment-plan row whatever those checks decided.
        if(productStatus.rfunds()){
            assetsAgreement.setVisibility(View.GONE);
            payBackPlanRl.setVisibility(View.GONE);
        }
    }

    /**
     * 标题栏处理
     */
    private void initTitleBar() {
        // The title and bar colours are fixed; only the product name comes from the record.
        titleTv.setText("出借详情");
        newProductNameTv.setText(investInfo.getProductName());
        titleTv.setTextColor(ContextCompat.getColor(this, R.color.black));
        titleBarRl.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        backImg.setImageResource(R.drawable.ic_arrow_back_black_24dp);
        backRv.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * 转让中
     * 转让成功
     */
    private void updateTransferStatusViews() {
        // The first half picks the action row and button from hasTransferStatus. The second half
        // picks one of three detail layouts from productStatus, and fillProductInfo always runs at
        // the end. It runs again after a successful cancel-transfer with status 5.
        if (hasTransferStatus == ProductStatus.HasTransferStatus.NORMAL_PRODUCTS_NOT_DUE.getValue()) {
            assetsDetailTransferRl.setVisibility(View.GONE);
        }else {
            if (hasTransferStatus == ProductStatus.HasTransferStatus.TRANSFER_BTN.getValue() ||
                    hasTransferStatus == ProductStatus.HasTransferStatus.SHOW_CONTINUE_TO_TRANSFER.getValue()) {
                 //显示转让按钮
                assetsDetailTransferRl.setVisibility(View.VISIBLE);
                assetsDetailTransferTv.setText(getResources().getString(R.string.transfer));
                predictMoneyToAccountTv.setVisibility(View.GONE);
            }else  if (hasTransferStatus == ProductStatus.HasTransferStatus.SHOW_TRANSFER_OF_REMINING_DAYS.getValue()) {   // 显示转让持有的天数
                assetsDetailTransferRl.setVisibility(View.VISIBLE);
                predictMoneyToAccountTv.setVisibility(View.GONE);
                assetsDetailTransferTv.setVisibility(View.GONE);
                assetsDetailTransferHoldTv.setVisibility(View.VISIBLE);
                assetsDetailTransferHoldTv.setText(activityContext.getResources().getString(R.string.transfer_hold_day, investInfo.getTransferDay()));
            } else if (hasTransferStatus == ProductStatus.HasTransferStatus.SHOW_CANCEL_TRANSFER_BTN.getValue()) {
                //显示撤销转让
                predictMoneyToAccountTv.setVisibility(View.VISIBLE);
                assetsDetailTransferRl.setVisibility(View.VISIBLE);
                assetsDetailTransferTv.setText(activityContext.getResources().getString(R.string.transfer_cancel));
                assetsDetailTransferTv.setTextColor(ContextCompat.getColor(activityContext, R.color.red));
                assetsDetailTransferTv.setBackgroundResource(R.drawable.transfer_btn_shape);
                showPredictedAmount();
            } else if (hasTransferStatus == ProductStatus.HasTransferStatus.HIDE_CANCEL_TRANSFER_BTN.getValue())       //隐藏撤销转让
            {
                //显示预计到账金额
                predictMoneyToAccountTv.setVisibility(View.VISIBLE);
                assetsDetailTransferRl.setVisibility(View.VISIBLE);
                assetsDetailTransferTv.setVisibility(View.GONE);
                showPredictedAmount();
            } else if (hasTransferStatus == ProductStatus.HasTransferStatus.SHOW_TO_PAY_BTN.getValue()) {
                //显示去支付按钮
                assetsDetailTransferRl.setVisibility(View.VISIBLE);
                assetsDetailTransferTv.setText("去支付");
                predictMoneyToAccountTv.setVisibility(View.GONE);
            } else {
                // The fallback for all other statuses. Financial-planning records never show the
                // payment-plan row and show the button only for the early-exit status; every other
                // record hides the action row.
                if(productStatus.isFinancialPlanning()){
                    payBackPlanRl.setVisibility(View.GONE);
                    if(hasTransferStatus == ProductStatus.HasTransferStatus.FINANCIAL_PLANNING_SHOW_OUT_BTN.getValue()){
                        assetsDetailTransferRl.setVisibility(View.VISIBLE);
                        assetsDetailTransferTv.setText("提前退出");
                        predictMoneyToAccountTv.setVisibility(View.GONE);
                    }else{
                        assetsDetailTransferRl.setVisibility(View.GONE);
                    }
                }else {
                    assetsDetailTransferRl.setVisibility(View.GONE);
                }
            }
        }

        // Transfer records label the rate field as a transfer annual rate instead of the layout's
        // default text.
        if (productStatus.isTransfer()) {
            newDetailHistoryTitle.setText("转让年化收益率");
        }

        // Three exclusive layouts: remaining-period progress plus the new detail layout, the
        // transfer layout, or the new detail layout without progress.
        if (this.productStatus.isShowProductRemaining()) {
            updateProductDetailViews();
            assetsDetailProductDetailPv.setVisibility(View.VISIBLE);
            transferDetailAreaLl.setVisibility(View.GONE);
            productStatusDecTv.setVisibility(View.VISIBLE);
            updateProgressView();
        } else {
            if (this.productStatus.isTransferModle()) {
                showTransferDetailLayout();
                assetsDetailProductDetailPv.setVisibility(View.GONE);
                transferDetailAreaLl.setVisibility(View.VISIBLE);
                productStatusDecTv.setVisibility(View.GONE);
                // For the continue-to-transfer status the failed area shows fixed text views
                // filled by fillTransferOnlyDetails; otherwise the success area shows the grid
                // filled by fillTransferInfo.
                if (hasTransferStatus == ProductStatus.HasTransferStatus.SHOW_CONTINUE_TO_TRANSFER.getValue()) {
                    transferDetailFailedAreaRl.setVisibility(View.VISIBLE);
                    transferDetailSuccessAreaRl.setVisibility(View.GONE);
                    fillTransferOnlyDetails();
                } else {
                    transferDetailFailedAreaRl.setVisibility(View.GONE);
                    transferDetailSuccessAreaRl.setVisibility(View.VISIBLE);
                    fillTransferInfo();
                }


            } else {
                updateProductDetailViews();
                assetsDetailProductDetailPv.setVisibility(View.GONE);
                transferDetailAreaLl.setVisibility(View.GONE);
                productStatusDecTv.setVisibility(View.VISIBLE);
            }
        }

        // Runs for every layout, so the common grid and header fields are always refreshed.
        fillProductInfo();
    }

    /**
     * Switches to the new full-bleed detail layout and then picks the timeline row. From KitKat
     * on, the root stops fitting system windows so that content can sit under the transparent
     * status bar.
     */
    private void updateProductDetailViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            main.setFitsSystemWindows(false);
        }
        AppUtils.setStatusBarColor(this,R.color.transparent);
        barWhiteLl.setVisibility(View.GONE);
        newAssetsDetailLL.setVisibility(View.VISIBLE);
        assetsDetailArea1LL.setVisibility(View.GONE);
        // Records whose subject type equals the ZHITOUBAO code label the end point as the end of
        // the closed period; the others use the final-interest-day label.
        String endTimeStr = InvestmentPlan.ZHITOUBAO.getCode().equals(investInfo.getSubjectType())?getResources().getString(R.string.end_closed_period): getResources().getString(R.string.final_interest_day);  //根据类型来显示时间线
        // Financial-planning records swap the normal timeline for the plan timeline and show the
        // closed-period length in days.
        if (productStatus.isFinancialPlanning()) {
            newNormalShouyi1.setVisibility(View.GONE);
            newNormalShouyiLicaijihua.setVisibility(View.VISIBLE);
            newFengbiTimeTv.setText(String.format("%s天封闭期", investInfo.getCloseDay()));
            huikuanFengbiTv.setText(String.format("%s天封闭期", investInfo.getCloseDay()));
        }
        // While the investment is in progress, only the purchase time is known, so the start and
        // end labels carry no dates.
        if (productStatus.investmenting()) {
            economyProgressImg.setBackgroundResource(R.mipmap.progress3);
            planningBeginTv.setText(String.format("%s购买", investInfo.getOrderTime()));
            planningQixiTv.setText("起息");
            planningEndTv.setText(endTimeStr);
            planningQuickTv.setText("退出");
        } else if(productStatus.investmentSuccess() || productStatus.quicking()){
            economyProgressImg.setBackgroundResource(R.mipmap.progress3);
            planningBeginTv.setText(String.format("%s购买", investInfo.getOrderTime()));
            planningQixiTv.setText(String.format("%s起息", investInfo.getInterestStartDate()));
            planningEndTv.setText(String.format("%s" + endTimeStr, investInfo.getInterestEndDate()));
            planningQuickTv.setText("退出");
        } else if (productStatus.leftSuccess()){
            newNormalShouyi1.setVisibility(View.GONE);
            newNormalShouyiLicaijihua.setVisibility(View.GONE);
            historyRefundLl.setVisibility(View.GONE);
            huiKuanZhiTou.setVisibility(View.VISIBLE);
            huikuanBeginTv.setText(String.format("%s购买", investInfo.getOrderTime()));
            huikuanEndTv.setText(String.format("%s退出", investInfo.getExitActualDate()));
            huikuanQixiTv.setText(String.format("%s起息", investInfo.getInterestStartDate()));
            huikuanEndTimeTv.setText(String.format("%s封闭期结束", investInfo.getInterestEndDate()));
        }

        // Received non-financial records show the actual exit date; both a null value and the
        // literal text "null" become empty, so the label then reads only the arrival suffix.
        if(productStatus.notFinancialReciever() && dataType.equals("1")){
            String temp = investInfo.getExitActualDate();
            if(temp == null || "null".equals(temp)) temp = "";
            exitTimeTv.setText(String.format("%s到账", temp));
            t2Tv.setText("");
            t2Tv.setBackgroundResource(android.R.color.transparent);
        }

        // Checked last, so for received refunded records the refund row replaces any timeline
        // chosen above.
        if(productStatus.rfunds() && dataType.equals("1")){
            newNormalShouyi1.setVisibility(View.GONE);
            newNormalShouyiLicaijihua.setVisibility(View.GONE);
            huiKuanZhiTou.setVisibility(View.GONE);
            historyRefundLl.setVisibility(View.VISIBLE);
            refundBeginTv.setText(String.format("%s购买", investInfo.getOrderTime()));
            refundQuickTv.setText(String.format("%s退款(出借失败)", investInfo.getModifyDate()));
        }
    }

    /**
     * Shows the white-bar layout used for transfers and hides the new detail block.
     */
    private void showTransferDetailLayout() {
        barWhiteLl.setVisibility(View.VISIBLE);
        newAssetsDetailLL.setVisibility(View.GONE);
    }

    /**
     * Colours everything after the character 额 in red. For example, "预计到账金额 1000.00元 " has 额 at
     * index 5, so the span runs from index 6 (the space) to the end and covers " 1000.00元 ".
     */
    private void showPredictedAmount(){
        String transferInfo = "预计到账金额 " + investInfo.getTransferPreReceivedAmt() + "元 ";
        SpannableString sp = new SpannableString(transferInfo);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.red)),
                transferInfo.indexOf("额") + 1
                ,transferInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        predictMoneyToAccountTv.setText(sp);
    }

    /**
     * Clears the list first, so re-running after a status change does not duplicate rows. Each row
     * is an anonymous HashMap subclass filled in its initializer and read by GalleryAdapter
     * through the "title" and "value" keys.
     */
    private void fillProductInfo() {
        commonProList.clear();
        productStatusDecTv.setText(investInfo.getStatusDesc());
        holdMoneyValueTv.setText(NumberUtil.getFormatMoney(investInfo.getOrderAmt(), "#,##0.00"));
        receivableMoneyValueTv.setText(NumberUtil.getFormatMoney(investInfo.getPrincipalInterest(), "#,##0.00"));
        // Financial-planning records show the closed period; all other records show the loan term,
        // both formatted as days.
        Map oneMap = new HashMap<String, String>() {{
            if(productStatus.isFinancialPlanning()){
                put("title", "封闭期");
                put("value", getResources().getString(R.string.tian, investInfo.getCloseDay()));
            }else{
                put("title", "借款期限");
                put("value", getResources().getString(R.string.tian, investInfo.getInvestPeriod()));
            }
        }};
        Map twoMap = new HashMap<String, String>() {{
            put("title", "购买日期");
            put("value", investInfo.getOrderTime());
        }};
        Map threeMap = new HashMap<String, String>() {{
            put("title", "起息日期");
            // When checkTimeValueShow() is true, the start and end rows show fixed working-day
            // texts instead of dates.
            put("value", productStatus.checkTimeValueShow()?"购买后3工作日内":investInfo.getInterestStartDate());
        }};
        Map fourMap = new HashMap<String, String>() {{
            put("title", productStatus.checkOutTimeTitle() ? "退出日期" : (InvestmentPlan.ZHITOUBAO.getCode().equals(investInfo.getSubjectType())?getResources().getString(R.string.end_closed_period): getResources().getString(R.string.final_interest_day)));
            put("value", productStatus.checkTimeValueShow()?"封闭期结束后5工作日内":investInfo.getInterestEndDate());
        }};
        Map sixMap = new HashMap<String, String>() {{
            put("title", "余额支付");
            put("value", getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(investInfo.getCashAmount(), "#,##0.00")));
        }};
        // Points take precedence over the red-packet amount and only one of them is shown. Both
        // amounts must be integer strings for Integer.valueOf; if neither is positive the map
        // stays empty and is skipped below.
        Map sevenMap = new HashMap<String, String>() {{
            if (investInfo.getIntegralAmount() != null && Integer.valueOf(investInfo.getIntegralAmount()) > 0) {
                put("title", getResources().getString(R.string.point_pay));
                put("value", getResources().getString(R.string.fen, investInfo.getIntegralAmount()));
            } else if (investInfo.getRedAmount() != null && Integer.valueOf(investInfo.getRedAmount()) > 0) {
                put("title", getResources().getString(R.string.red_pay));
                put("value", getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(investInfo.getRedAmount(), "#,##0.00")));
            }
        }};
        // Row order: term, purchase date, interest start, end, cash paid, then the optional exit
        // fee and the optional points or red-packet row.
        commonProList.add(oneMap);
        commonProList.add(twoMap);
        commonProList.add(threeMap);
        commonProList.add(fourMap);
        commonProList.add(sixMap);
        // The exit-fee row is added only for the early-exit-receivable status and only when the
        // formatted fee is not "0.00".
        if(hasTransferStatus == ProductStatus.HasTransferStatus.FINANCIAL_PLANNING_EARLY_EXIT_RECEIVABLE.getValue() && !"0.00".equals(NumberUtil.getFormatMoney(investInfo.getExitChargeFee(), "#,##0.00"))){
            Map tempMap = new HashMap<String, String>() {{
                put("title", "退出手续费");
                put("value", getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(investInfo.getExitChargeFee(), "#,##0.00")));
            }};
            commonProList.add(tempMap);
        }
        if (!sevenMap.isEmpty()) {
            commonProList.add(sevenMap);
        }
        commonProAdapter.notifyDataSetChanged();
        // Rate strings longer than six characters shrink both rate views to size 10 (scaled
        // pixels), so that a combined rate fits.
        if (investInfo.getYearRateStr().length() > 6) {
            perYearOneValueTv.setTextSize(10);
            newDetailHistoryValue.setTextSize(10);
        }
        perYearOneValueTv.setText(investInfo.getYearRateStr());

        newProductTimeTv.setText(String.format("借款期限%s天", investInfo.getInvestPeriod()));
        newProductBeginTv.setText(String.format("%s起息", investInfo.getInterestStartDate()));
        // Same label choice as endTimeStr in updateProductDetailViews, repeated here for the
        // header of the new layout.
        String endTimeStrOther = InvestmentPlan.ZHITOUBAO.getCode().equals(investInfo.getSubjectType())?getResources().getString(R.string.end_closed_period): getResources().getString(R.string.final_interest_day);  //根据类型来显示时间线
        newProductEndTv.setText(String.format("%s" + endTimeStrOther, investInfo.getInterestEndDate()));
        newDetaileInvestValue.setText(NumberUtil.getFormatMoney(investInfo.getPrincipalInterest(), "#,##0.00"));
        newDetailHoldMoneyValue.setText(NumberUtil.getFormatMoney(investInfo.getOrderAmt(), "#,##0.00"));
        newDetailHistoryValue.setText(investInfo.getYearRateStr());
        newProductStatusDec.setText(investInfo.getStatusDesc());
        buildPaymentDescription();
        // The borrower-info row is hidden when the record has no borrower URL.
        if(TextUtils.isEmpty(investInfo.getBorrowerUrl()))assetsPersonMessage.setVisibility(View.GONE);
    }

    /**
     * Builds the payment line with the same precedence as sevenMap: cash paid plus either points
     * or the red-packet amount, never both.
     */
    private void buildPaymentDescription(){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("余额支付 ");
        stringBuilder.append(getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(investInfo.getCashAmount(), "#,##0.00")));
        if (investInfo.getIntegralAmount() != null && Integer.valueOf(investInfo.getIntegralAmount()) > 0) {
            stringBuilder.append(" + 积分支付 ");
            stringBuilder.append( getResources().getString(R.string.fen, NumberUtil.getFormatMoney(investInfo.getIntegralAmount(), "#,##0.00")));
        } else if (investInfo.getRedAmount() != null && Integer.valueOf(investInfo.getRedAmount()) > 0) {
            stringBuilder.append(" + 红包支付 ");
            stringBuilder.append( getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(investInfo.getRedAmount(), "#,##0.00")));
        }
        String paymentDescription;
        paymentDescription = stringBuilder.toString();
        // Transfer records get two fixed explanatory notes appended and pass true to the
        // expandable view; all other records pass false with the plain payment line.
        if(productStatus.isTransfer()){
            stringBuilder.append("\n(1)实付金额为购买转让产品时的转让价格；\n(2)持有本金为原始债权剩余本金，而非产品转让价格。转让价格为双方购买债权的定价，由双方意愿决定，不影响原有债权价值。");
            paymentDescription = stringBuilder.toString();
            expandTextV.setContent(paymentDescription, true);
        }else{
            expandTextV.setContent(paymentDescription, false);
        }
    }

    /**
     * 剩余期限进度条，无有效期限时隐藏
     */
    private void updateProgressView() {
        // The bar is shown only when the remaining period and the investment period are both
        // present and positive. The total passed to the view comes from getTotalInvestPeriod, not
        // from the investment period checked here.
        if (investInfo.getSurplusInvestPeriod() != null && investInfo.getInvestPeriod() != null && Integer.valueOf(investInfo.getSurplusInvestPeriod()) > 0 && Integer.valueOf(investInfo.getInvestPeriod()) > 0) {
            // As with the end labels, ZHITOUBAO records use the remaining-closed-period caption
            // and the others use the remaining-interest-day caption.
            String finalTime = InvestmentPlan.ZHITOUBAO.getCode().equals(investInfo.getSubjectType())?getResources().getString(R.string.remainder_closed_period): getResources().getString(R.string.remainder_interest_day);
            assetsDetailProductDetailPv.setData(Float.valueOf(investInfo.getSurplusInvestPeriod()), Float.valueOf(investInfo.getTotalInvestPeriod()), finalTime);
        } else {
            assetsDetailProductDetailPv.setVisibility(View.GONE);
        }

    }

    /**
     * 转让项目部详情
     */
    private void fillTransferInfo() {
        // Row order: price, rate, service fee, then the received amount for successful transfers
        // only, then the application date and the transfer date.
        transferList.clear();
        transferStatusTv.setText(investInfo.getOrderTransferDesc());
        Map oneMap = new HashMap<String, String>() {{
            put("title", "转让价格");
            put("value", getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(investInfo.getTransferPrice(), "#,##0.00")));
        }};
        Map twoMap = new HashMap<String, String>() {{
            put("title", "转让利率");
            // The rate goes through getFormatRateMultiply with 1 here, while
            // fillTransferOnlyDetails passes 2 for the same field.
            put("value", getResources().getString(R.string.baifenhao, NumberUtil.getFormatRateMultiply(investInfo.getTransferRate(), 1)));
        }};
        Map threeMap = new HashMap<String, String>() {{
            put("title", "转让服务费");
            put("value", getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(investInfo.getTransferCharge(), "#,##0.00")));
        }};
        Map fourMap = new HashMap<String, String>() {{
            put("title", "申请日期");
            put("value", investInfo.getPubDate());
        }};
        Map fiveMap = new HashMap<String, String>() {{
            put("title", "转让日期");
            put("value", investInfo.getTransferDate());
        }};
        transferList.add(oneMap);
        transferList.add(twoMap);
        transferList.add(threeMap);
        if (hasTransferStatus == ProductStatus.HasTransferStatus.TRANSFER_SUCCESS.getValue()) {
            Map sixMap = new HashMap<String, String>() {{
                put("title", "到账金额");
                put("value", getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(investInfo.getTransferReceivedAmt(), "#,##0.00")));
            }};
            transferList.add(sixMap);
        }
        transferList.add(fourMap);
        transferList.add(fiveMap);
        transferAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the failed-area text views directly instead of a list, so no adapter notification is
     * needed.
     */
    private void fillTransferOnlyDetails(){
        transferStatusTv.setText(investInfo.getOrderTransferDesc());
        transferPriceValueTv.setText(getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(investInfo.getTransferPrice(), "#,##0.00")));
        transferInterestRateValueTv.setText(getResources().getString(R.string.baifenhao, NumberUtil.getFormatRateMultiply(investInfo.getTransferRate(),2)));
        applyTimeValueTv.setText(investInfo.getPubDate());
    }

    /**
     * The parent handles the reply first; the switch then matches the codes sent by this screen.
     * Each cast assumes the class that was passed to sendRequest with that code.
     */
    @Override
    public void onResponseData(Object pObject, ResponseCallback pCallback) {
        super.onResponseData(pObject, pCallback);
        switch (pCallback.code) {
            case "500804":
                OutMoneyPlanInitInfo planInitInfo = (OutMoneyPlanInitInfo) pObject;
                // Any status other than "0" does nothing here, so the confirmation dialog does not
                // appear.
                if("0".equals(planInitInfo.getStatus())){
                    showEarlyExitConfirm(planInitInfo.getInfos());
                }
                break;
            case "500805":
                BaseMsgEx earlyExitBaseMsgEx = (BaseMsgEx) pObject;
                // Success updates only the status text and hides the action row; hasTransferStatus
                // is left as it was.
                if("0".equals(earlyExitBaseMsgEx.getStatus())){
                    productStatusDecTv.setText("提前退出申请中");
                    assetsDetailTransferRl.setVisibility(View.GONE);
                }
                break;
            case "500035":
                BaseMsgEx baseMsgEx = (BaseMsgEx) pObject;
                // Writes status 5 into both the record and the field, so the redraw and any later
                // reads agree, then rebuilds the status-dependent views.
                if ("0".equals(baseMsgEx.getStatus())) {
                    investInfo.setHasTransferStatus("5");
                    hasTransferStatus = 5;
                    updateTransferStatusViews();
                } else {
                    showToast("撤销失败");
                }
                break;
        }

    }

    /**
     * 内部类--RecyclerView的适配器
     */
    class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Shared with the activity: items is the activity's list itself, so changes to it appear
         * after a notify call.
         */
        private LayoutInflater inflater;
        private List<Map<String, String>> items;

        /**
         * Private constructor; only the activity creates adapters, one for each grid.
         */
        private GalleryAdapter(Context context, List<Map<String, String>> datas) {
            inflater = LayoutInflater.from(context);
            this.items = datas;
        }

        @Override
        public int getItemCount() {
            // The row count follows the current size of the shared list.
            return items.size();
        }

        /**
         * Inflates with the parent for layout params but without attaching, because RecyclerView
         * attaches the row itself.
         */
        public ViewHolder onCreateItemView(ViewGroup pViewGroup, final int pI) {
            return new ViewHolder(inflater.inflate(
                    R.layout.assets_detail_item_view, pViewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder pW, final int pI) {
            bindItem((ViewHolder) pW, pI);
        }

        public void bindItem(final ViewHolder pViewHolder, final int pI) {
            // A map without a "title" or "value" key gives null text for that cell.
            pViewHolder.title.setText(items.get(pI).get("title"));
            pViewHolder.value.setText(items.get(pI).get("value"));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup pViewGroup, int pI) {
            return onCreateItemView(pViewGroup, pI);
        }

        /**
         * Holds the title and value text views of one row, bound by ButterKnife from the row view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.title)
            TextView title;
            @Bind(R.id.value)
            TextView value;

            public ViewHolder(final View pItemView) {
                super(pItemView);
                // Binds against the row view rather than the activity, so the ids resolve inside
                // this row only.
                ButterKnife.bind(this, pItemView);
            }
        }

    }

}
