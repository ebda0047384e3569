/*
 * Screen for adding a bank card: the user picks a bank in a child screen, then types a phone
 * number, card number and verification code and submits them. setClickEvents builds a JSON body
 * for either the code-sending call or the add-card call and hands it to sendRequest, and
 * onResponseData handles both replies by their request code. bankCode, filled by onActivityResult,
 * and the three text fields decide through showGestureVerify whether the confirm button is
 * enabled; this is rechecked after every edit and every bank choice. After a code is sent, a
 * 60-second SmsCountDownTimer locks the code button and then offers a voice-code link.
 */
package com.quarerio.laomoney.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.BaseMsgEx;
import com.quarerio.laomoney.android.model.RegisterCodeMsgEx;
import com.quarerio.laomoney.android.model.SupportBankInfoItem;
import com.quarerio.laomoney.android.until.LcbUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.telephone_edit)
    EditText telephoneEdit;
    @Bind(R.id.sms_tip_tv)
    TextView smsTipTv;
    @Bind(R.id.sms_code_btn)
    Button smsCodeBtn;
    @Bind(R.id.bank_name_tv)
    TextView bankNameTv;
    @Bind(R.id.bank_number_edit)
    EditText bankNumberEdit;
    @Bind(R.id.bank_msg_tv)
    TextView bankMsgTv;
    @Bind(R.id.sms_code_edit)
    EditText smsCodeEdit;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Casts context to Activity, so callers must pass an Activity. The caller gets request code
     * 100 back in its onActivityResult, and this screen sets result code 100 when a card is added.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        ((Activity) context).startActivityForResult(intent, 100);
    }

    /**
     * Stays null until onActivityResult receives a bank, and while null the confirm button remains
     * disabled.
     */
    private String bankCode;
    private SmsCountDownTimer smsTimer;
    /**
     * True when the last code request came from the button, false when it came from the voice
     * link; it picks the tip text shown after a successful reply.
     */
    private boolean smsMode;

    @OnClick({R.id.selected_bank_ll, R.id.sms_code_btn, R.id.confirm_btn})
    void setClickEvents(View view) {
        Class classTypeEx;
        JSONObject request;
        String requestCode;
        // Each branch sets the response type, request body and request code, then breaks to the
        // shared sendRequest call. Validation failures, the bank row and unknown ids return early
        // instead.
        switch (view.getId()) {
            case R.id.selected_bank_ll:
                Intent intent = new Intent(this, SupportBanksActivity.class);
                // onActivityResult does not check request code 1; it accepts any returned intent
                // that carries a bank.
                startActivityForResult(intent, 1);
                return;
            case R.id.sms_code_btn:
                if (TextUtils.isEmpty(telephoneEdit.getText()))
                {
                    showToast("请输入手机号");
                    return;
                }
                // Spaces inserted while typing are stripped first, so a value with 11 digits and
                // two spaces passes the 11-character check.
                String originText = LcbUtil.trimSpaces(telephoneEdit.getText().toString());
                if (originText.length() != 11) {
                    showToast("请输入11位手机号码");
                    return;
                }
                // Set before sending so the successful reply shows the SMS tip instead of the call
                // tip.
                smsMode = true;
                classTypeEx = RegisterCodeMsgEx.class;
                // This path sends codeType "0". The voice link sends "1" under the same request
                // code.
                request = buildSmsRequest(originText, "0");
                requestCode = "400019";
                break;
            case R.id.confirm_btn:
                // Reuses the enable check as validation: if any field or the bank is missing, the
                // button is greyed and nothing is sent.
                if (!showGestureVerify()) {
                    return;
                }
                classTypeEx = BaseMsgEx.class;
                request = checkGestureVerify();
                requestCode = "400074";
                break;
            default:
                return;
        }
        sendRequest(this, classTypeEx, request, requestCode, true, false);
    }

    /**
     * Card number and phone have every space removed, while the verification code is sent as
     * typed. A JSONException is only printed, and the partly filled object is still returned.
     */
    private JSONObject checkGestureVerify() {
        JSONObject request = new JSONObject();
        try {
            request.put("customerId", LcbUtil.getCustomerId(this));
            request.put("bankCode", bankCode);
            request.put("bankCard", bankNumberEdit.getText().toString().replaceAll(" ", ""));
            request.put("cellphone", telephoneEdit.getText().toString().replaceAll(" ", ""));
            request.put("validateCode", smsCodeEdit.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Shared by the button path and the voice-code path. Only codeType differs between them, and
     * type is always "11".
     */
    private JSONObject buildSmsRequest(String phone, String smsType) {
        JSONObject request = new JSONObject();
        try {
            request.put("cellPhone", phone);
            request.put("type", "11");
            request.put("codeType", smsType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    // Enables the confirm button only when every input and the bank are filled in
    private boolean showGestureVerify() {
        boolean visibleStatus = false;
        if (TextUtils.isEmpty(smsCodeEdit.getText()) || TextUtils.isEmpty(telephoneEdit.getText())
                || TextUtils.isEmpty(bankNumberEdit.getText()) || TextUtils.isEmpty(bankCode)) {
            confirmBtn.setClickable(false);
            confirmBtn.setBackgroundResource(R.drawable.shape_button_gray_bg);
        } else {
            confirmBtn.setClickable(true);
            confirmBtn.setBackgroundResource(R.drawable.shape_button_red_bg);
            visibleStatus = true;
        }
        return visibleStatus;
    }

    @Override
    public void onResponseData(Object baseDataModel, ResponseCallback response) {
        super.onResponseData(baseDataModel, response);
        // The superclass sees every reply first. Only the two request codes used on this screen
        // are handled here.
        if (response.code.equals("400019")) {
            RegisterCodeMsgEx subMsgEx = (RegisterCodeMsgEx) baseDataModel;
            // Status "0" counts as success: the voice link is detached, the 60-second lock starts
            // and the tip shows which channel was used. Any other status shows the server's
            // description.
            if ("0".equals(subMsgEx.getStatus())) {
                smsTipTv.setOnClickListener(null);
                smsTimer.start();
                smsTipTv.setText(smsMode ? "短信已发送，请注意查收" : "电话拨打中……请注意收听来电");
                return;
            }
            else {
                showToast(subMsgEx.getRespDesc());
            }
        } else if (response.code.equals("400074")) {
            BaseMsgEx baseMsgEx = (BaseMsgEx) baseDataModel;
            if ("0".equals(baseMsgEx.getStatus())) {
                showToast(baseMsgEx.getRespDesc());
                // Result code 100 tells the launching screen that a card was added.
                setResult(100);
                finish();
            } else {
                showToast(baseMsgEx.getRespDesc());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // Views must be bound before titleTv is set and the watchers below are attached.
        ButterKnife.bind(this);
        titleTv.setText("添加银行卡");
        // 60 000 ms in total with a 1 000 ms tick, so the button label updates about once per
        // second.
        smsTimer = new SmsCountDownTimer(60 * 1000, 1000);
        telephoneEdit.addTextChangedListener(new SpaceFormatWatcher(telephoneEdit));
        bankNumberEdit.addTextChangedListener(new SpaceFormatWatcher(bankNumberEdit));
        smsCodeEdit.addTextChangedListener(new SpaceFormatWatcher(smsCodeEdit));
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps onTick and onFinish from touching the views of a destroyed
        // screen.
        smsTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no intent, extras or "data" parcelable came back, leaving any earlier
        // bank choice in place.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        SupportBankInfoItem item = bundle.getParcelable("data");
        if (item == null) {
            return;
        }
        bankCode = item.getBankCode();
        bankNameTv.setText(item.getBankName());
        if (TextUtils.isEmpty(item.getRemark())) {
            bankMsgTv.setVisibility(View.GONE);
        } else {
            bankMsgTv.setVisibility(View.VISIBLE);
            bankMsgTv.setText(item.getRemark());
        }
        // Rechecks the confirm button because bankCode is one of its conditions.
        showGestureVerify();
    }

    /**
     * Drives the code button's lock period. Its callbacks reach the outer activity's views and
     * smsMode.
     */
    private class SmsCountDownTimer extends CountDownTimer {

        private SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Becomes the tip text's click listener once the countdown ends. It resends to the number
         * currently in the phone field with codeType "1" and clears smsMode, so the reply shows
         * the call tip.
         */
        private void requestVoiceCode(View view) {
            smsMode = false;
            sendRequest(AddBankCardActivity.this, RegisterCodeMsgEx.class,
                    buildSmsRequest(LcbUtil.trimSpaces(telephoneEdit.getText().toString()), "1"), "400019", true, false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            smsCodeBtn.setClickable(false);
            smsCodeBtn.setBackgroundResource(R.drawable.shape_button_gray_bg);
            smsCodeBtn.setTextColor(ContextCompat.getColor(AddBankCardActivity.this, R.color.color_999999));
            // Integer division floors the remaining time, for example 45300 ms shows 45.
            smsCodeBtn.setText(String.format("重新获取(%s)", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            smsCodeBtn.setClickable(true);
            smsCodeBtn.setBackgroundResource(R.drawable.shape_button_red_bg);
            smsCodeBtn.setTextColor(ContextCompat.getColor(AddBankCardActivity.this, R.color.white));
            smsCodeBtn.setText("获取验证码");
            smsTipTv.setText(Html.fromHtml("<font color='#999999'>收不到验证码?试试看</font><font color='#0BACD3'>语音验证码</font>"));
            // The link is attached only here and removed in onResponseData after a successful
            // send, so it works only while the button is unlocked.
            smsTipTv.setOnClickListener(this::requestVoiceCode);
        }
    }

    /**
     * One instance watches each of the three fields. afterTextChanged rechecks the confirm button
     * on every edit of any of them.
     */
    public class SpaceFormatWatcher implements TextWatcher {

        private View watchedView;

        private SpaceFormatWatcher(View view) {
            this.watchedView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the phone and card fields get spacing. The code field has no case and is left
            // as typed.
            switch (watchedView.getId()) {
                case R.id.telephone_edit:
                    LcbUtil.setMobilePhoneSpace(s, start, before, telephoneEdit);
                    break;
                case R.id.bank_number_edit:
                    LcbUtil.setBankNumSpace(s, start, before, bankNumberEdit);
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            showGestureVerify();
        }
    }
}
