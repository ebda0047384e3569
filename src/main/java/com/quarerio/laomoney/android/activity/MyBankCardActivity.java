/*
 * Shows the user's bound bank cards in a list and lets them unbind one or go add a new one.
 * onCreate requires a "bankcard" extra, attaches the adapter to the RecyclerView and requests the
 * list with code "400075", which onResponseData uses to fill the adapter or close the screen.
 * Tapping manage on a card opens UnbindPopupWindow, whose confirm button sends an unbind request
 * with code "520088". A successful unbind, or a 100/100 result in onActivityResult, re-requests
 * the list, while a failed unbind offers to dial customer service.
 */
package com.quarerio.laomoney.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.adapter.MyBankCardsAdapter;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.dialog.CommonDialog;
import com.quarerio.laomoney.android.model.BaseMsgEx;
import com.quarerio.laomoney.android.model.UserBindingCardInfoItem;
import com.quarerio.laomoney.android.model.UserBindingCardsInfo;
import com.quarerio.laomoney.android.until.LcbUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的银行卡列表
 */
public class MyBankCardActivity extends BaseActivity implements MyBankCardsAdapter.OnCardManageListener {
    /**
     * Created in showGestureVerify before the first list request goes out, so onResponseData can
     * fill it; stays null when onCreate finishes early.
     */
    private MyBankCardsAdapter adapter;
    @Bind(R.id.cards_rv)
    RecyclerView cardsRv;
    @Bind(R.id.common_tv)
    TextView titleTv;
    @Bind(R.id.ll_container)
    RelativeLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard);
        ButterKnife.bind(this);
        titleTv.setText("我的银行卡");
        // The "添加" label is built in code and centred in container; a tap opens
        // AddBankCardActivity.
        TextView tv = new TextView(this);
        tv.setText("添加");
        tv.setTextColor(ContextCompat.getColor(this, R.color._5293ED));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setLayoutParams(lp);
        container.addView(tv);
        tv.setOnClickListener(this::onAddCardClick);

        // The card is only checked for presence: without a "bankcard" extra the screen closes
        // before the adapter is set up or any request is sent.
        UserBindingCardInfoItem card = getIntent().getParcelableExtra("bankcard");
        if (card == null) {
            finish();
            return;
        }
        // The adapter must be attached before the request below, since its response goes straight
        // into adapter.setCards.
        showGestureVerify();
        sendRequest(this, UserBindingCardsInfo.class, checkGestureVerify(), "400075", true, false);
    }

    private void showGestureVerify() {
        adapter = new MyBankCardsAdapter(this, this);
        adapter.setBottomLayout(R.layout.view_my_card_foot);
        LinearLayoutManager llmgr = new LinearLayoutManager(this);
        cardsRv.setLayoutManager(llmgr);
        cardsRv.setAdapter(adapter);
    }

    /**
     * Request body {"customerId": ...} for every list request; a JSONException is only printed,
     * and the body is then returned and sent as it stands.
     */
    private JSONObject checkGestureVerify() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", LcbUtil.getCustomerId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Called by the adapter for a card's manage action; position is unused. The popup keeps the
     * card's bank code and number for the unbind request and is anchored to the bottom of the
     * decor view.
     */
    @Override
    public void onCardManage(UserBindingCardInfoItem cardInfo, int position) {
        UnbindPopupWindow menuWindow = new UnbindPopupWindow(this, cardInfo.getBankCode(), cardInfo.getBankCard());

        View rootView = getWindow().getDecorView();
        menuWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // VdsAgent gets the same showAtLocation call only when isRightClass matches the class and
        // method signature given as strings; the popup is shown either way.
        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/activity/MyBankCardActivity$UnbindPopupWindow",
                "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation((PopupWindow) menuWindow, rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Responses are told apart by callback.code: "400075" is the card list, "520088" the unbind
     * result, and any other code is left to the base class. The loading dialog is dismissed first
     * for every response.
     */
    @Override
    public void onResponseData(Object data, ResponseCallback callback) {
        super.onResponseData(data, callback);
        dismissLoadingDialog();
        if (callback.code.equals("400075")) {
            if (data == null) {
                finish();
                return;
            }
            UserBindingCardsInfo info = (UserBindingCardsInfo) data;
            // Status "0" means success; any other status shows respDesc as a toast and closes the
            // screen.
            if ("0".equals(info.getStatus())) {
                List<UserBindingCardInfoItem> list = info.getInfos().getBankCardInfoList();
                // A missing or empty list also closes the screen, e.g. when the reload after
                // unbinding the only card returns zero items.
                if (list == null || list.size() <= 0) {
                    finish();
                    return;
                }
                adapter.setCards(info.getInfos().getBankCardInfoList());
            } else {
                showToast(info.getRespDesc());
                finish();
            }
        } else if (callback.code.equals("520088")) {
            if (data == null) {
                return;
            }
            BaseMsgEx baseMsgEx = (BaseMsgEx) data;
            if ("0".equals(baseMsgEx.getStatus())) {
                sendRequest(this, UserBindingCardsInfo.class, checkGestureVerify(), "400075", true, false);
            } else {
                showCallDialog(baseMsgEx.getRespDesc());
            }
        }
    }

    private JSONObject buildUnbindParams(String bankCode, String bankCard) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", LcbUtil.getCustomerId(this));
            jsonObject.put("bankCode", bankCode);
            jsonObject.put("bankCard", bankCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when both the request code and the result code are 100.
        if (requestCode == 100 && resultCode == 100) {
            sendRequest(this, UserBindingCardsInfo.class, checkGestureVerify(), "400075", true, false);
        }
    }

    private void onAddCardClick(View view) {
        AddBankCardActivity.launch(this);
    }

    /**
     * Bottom popup confirming the unbinding of one card; as an inner class its buttons reach the
     * activity's sendRequest and buildUnbindParams.
     */
    public class UnbindPopupWindow extends PopupWindow {

        private View popupView;
        private Button okBtn;
        private Button cancelBtn;
        private String bankCode;
        private String bankCard;

        UnbindPopupWindow(Activity context, String bankCode, String bankCard) {
            super(context);
            this.bankCode = bankCode;
            this.bankCard = bankCard;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(R.layout.mybankcard_popupwindow, null);

            okBtn = (Button) popupView.findViewById(R.id.ok_btn);
            cancelBtn = (Button) popupView.findViewById(R.id.cancel_btn);

            cancelBtn.setOnClickListener(this::onCancelClick);
            okBtn.setOnClickListener(this::onOkClick);

            this.setContentView(popupView);
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // Focusable and outside-touchable with a background drawable set lets a touch outside
            // the popup dismiss it; the drawable is fully transparent.
            this.setFocusable(true);
            this.setAnimationStyle(R.style.AnimBottom);
            this.setBackgroundDrawable(new ColorDrawable(0x00000000));
            this.setOutsideTouchable(true);
            // Dismiss when the touch is released above the popup content
            popupView.setOnTouchListener(new View.OnTouchListener() {

                // Returning true consumes every touch on the popup view. getY is relative to
                // popupView and getTop is its offset in its parent: with top 200, a release at y
                // 150 dismisses and one at y 250 does not.
                public boolean onTouch(View v, MotionEvent event) {

                    int height = popupView.getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }

        /**
         * The request goes out before dismiss; its result arrives later in onResponseData under
         * "520088".
         */
        private void onOkClick(View view) {
            sendRequest(activityContext, BaseMsgEx.class, buildUnbindParams(bankCode, bankCard), "520088", true, false);
            this.dismiss();
        }

        private void onCancelClick(View view) {
            this.dismiss();
        }
    }

    /**
     * Shows the failure text with ok labelled "立即拨打": ok opens the dialer prefilled with the
     * customer_service_phone string, cancel does nothing. Text and label are set after show, and
     * an outside touch cannot close it.
     */
    private void showCallDialog(String content) {
        CommonDialog dialog = new CommonDialog(activityContext, R.style.dialog_dimenable, new CommonDialog.CommonClickCallback() {
            @Override
            public void onClickCancelBtn() {
            }

            @Override
            public void onClickOkBtn() {
                String number = activityContext.getResources().getString(
                        R.string.customer_service_phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                activityContext.startActivity(intent);
            }

        });
        dialog.show();
        // tracked stops the checks after the first isRightClass match, so at most one VdsAgent
        // call is made.
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentText(content);
        dialog.setOkText("立即拨打");
    }
}
