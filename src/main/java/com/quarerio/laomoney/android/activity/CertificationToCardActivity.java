/*
 * Runs a screen that verifies a user's real name and ID number and binds a bank card to the
 * account. onCreate loads any already verified identity from the server, or, when started through
 * start(), prefills and locks the card and phone fields. The user picks a bank through
 * SupportBanksActivity, requests a verification code, and submits everything. onResponseData tells
 * the three server replies apart by their model type. Text watchers, the agreement checkbox and
 * the bank result all call updateConfirmButton, and a 60 second SmsCountDownTimer locks the code
 * button between requests and then offers a voice code.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.dialog.CertificationDialog;
import com.quarerio.laomoney.android.model.CertificationCardInfo;
import com.quarerio.laomoney.android.model.RegisterCodeMsgEx;
import com.quarerio.laomoney.android.model.SupportBankInfoItem;
import com.quarerio.laomoney.android.model.UserCardInformationInfo;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.UserLoginInfoItem;
import com.quarerio.laomoney.android.model.UserLoginMsgEx;
import com.quarerio.laomoney.android.until.AllCapTransformationMethod;
import com.quarerio.laomoney.android.until.IDCardUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.view.LimitChineseEditVIew;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationToCardActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{
    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.real_name_edit)
    LimitChineseEditVIew realNameEdit;

    @Bind(R.id.id_card_edit)
    EditText idCardEdit;

    @Bind(R.id.telephone_edit)
    EditText telephoneEdit;

    @Bind(R.id.sms_code_edit)
    EditText smsCodeEdit;

    @Bind(R.id.bank_number_edit)
    EditText bankNumberEdit;

    @Bind(R.id.bank_name_tv)
    TextView bankNameTv;

    @Bind(R.id.sms_tip_tv)
    TextView smsTipTv;

    @Bind(R.id.sms_code_btn)
    Button smsCodeBtn;

    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    @Bind(R.id.huarui_xieyi_tv)
    TextView authProtocolTv;

    @Bind(R.id.bank_msg_tv)
    TextView bankMsgTv;

    @Bind(R.id.line2_v)
    View line2V;

    @Bind(R.id.selected_bank_ll)
    LinearLayout selectedBankLl;

    @Bind(R.id.checked_btn)
    CheckBox checkedBtn;

    /**
     * Created once in onCreate and reused for every code request; onDestroy cancels it.
     */
    private SmsCountDownTimer smsTimer;
    /**
     * Set only on the prefilled path, from the stored login. When set, it overrides the masked
     * text shown in telephoneEdit.
     */
    private String cellphone;
    private String activityName;
    /**
     * Stays null until a bank comes from the start() extras or from the bank picker, and the
     * confirm button stays disabled while it is null.
     */
    private String bankCode;
    /**
     * Filled with the raw server values when the identity is already verified, because the ID
     * field then shows only a masked form.
     */
    private String idCardNumber;
    private String realName;
    // true when a text message code was requested, false for a voice call code
    private boolean smsSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_to_card);
        ButterKnife.bind(this);
        titleTv.setText("认证绑卡");
        // This must come after ButterKnife.bind, because setting the click listener there makes
        // the button clickable again.
        confirmBtn.setClickable(false);

        checkedBtn.setOnCheckedChangeListener(this);
        activityName = getIntent().getStringExtra("ActivityName");

        // originType 1 is set only by start(). It prefills the card, bank and phone from the
        // extras and the stored login, and locks those fields.
        if (this.getIntent().getIntExtra("originType", 0) == 1) {
            String bankCardNumber = this.getIntent().getStringExtra("bankCardNum");
            bankCode = this.getIntent().getStringExtra("bankCardCode");
            String bankCardName = getIntent().getStringExtra("bankCardName");

            bankNumberEdit.setEnabled(false);
            bankNumberEdit.setText(LcbUtil.setBankNumSpace(bankCardNumber));

            selectedBankLl.setClickable(false);
            bankNameTv.setText(bankCardName);
            telephoneEdit.setEnabled(false);

            UserLogin userLogin = LoginStore.getUserLogin(this);

            if (userLogin != null) {
                UserLoginInfoItem userLoginInfoItem = userLogin.getUserInfoItem();
                if (userLoginInfoItem != null) {
                    cellphone = userLoginInfoItem.getCmCellphone();
                }
            }
            // The field shows a masked number, so cellphone, not this text, is what the requests
            // send.
            telephoneEdit.setText(LcbUtil.getProtectedMobile(cellphone));
        }

        // Asks for the user's existing verification data with only the customer id; the reply
        // arrives in onResponseData as CertificationCardInfo.
        sendRequest(this, CertificationCardInfo.class, checkGestureVerify(), "400070", true, false);
        // 60000 ms with a 1000 ms interval gives one tick per second for one minute.
        smsTimer = new SmsCountDownTimer(60000, 1000);

        // Each field gets its own watcher. All five recheck the confirm button, but only the bank
        // number and phone watchers also reformat their text.
        telephoneEdit.addTextChangedListener(new BankInputFormatWatcher(telephoneEdit));
        bankNumberEdit.addTextChangedListener(new BankInputFormatWatcher(bankNumberEdit));
        smsCodeEdit.addTextChangedListener(new BankInputFormatWatcher(smsCodeEdit));
        idCardEdit.addTextChangedListener(new BankInputFormatWatcher(idCardEdit));
        realNameEdit.addTextChangedListener(new BankInputFormatWatcher(realNameEdit));

        // Shows the ID in capitals, while the stored text keeps whatever case was typed.
        // showGestureVerify therefore converts lowercase x itself.
        idCardEdit.setTransformationMethod(new AllCapTransformationMethod());

        String protocolString = getResources().getString(R.string.huarui_bank_protocol);
        SpannableString spannableString = new SpannableString(protocolString);
        // Colors the protocol text red from its first 《 to the end of the string.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), protocolString.indexOf("《"), protocolString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        authProtocolTv.setText(spannableString);
    }

    /**
     * The two navigation cases return at once. The two request cases fill in the body, request
     * code and reply type, then share the one sendRequest call at the end.
     */
    @OnClick({R.id.huarui_xieyi_tv, R.id.selected_bank_ll, R.id.sms_code_btn, R.id.confirm_btn})
    void setClickEvents(View view) {
        JSONObject requestJson = null;
        String code = "";
        Class response = null;
        switch (view.getId()) {
            case R.id.huarui_xieyi_tv:
                Intent intent = new Intent(activityContext, WebActivity.class);
                intent.putExtra("url", "https://www.lender.example/agreement/6180434923.html");
                startActivity(intent);
                return;
            case R.id.selected_bank_ll:
                // Request code 1 is not checked in onActivityResult; any result carrying a "data"
                // parcelable is taken as the chosen bank.
                startActivityForResult(new Intent(this, SupportBanksActivity.class), 1);
                return;
            case R.id.sms_code_btn:
                String phoneNo;
                // A typed number has its spaces removed and must be exactly 11 characters. For
                // example, "138 0000 0000" becomes 11 digits and passes. A stored cellphone skips
                // these checks.
                if (TextUtils.isEmpty(cellphone)) {
                    phoneNo = LcbUtil.trimSpaces(telephoneEdit.getText().toString());
                    if (TextUtils.isEmpty(phoneNo)) {
                        showToast("请输入手机号");
                        return;
                    }
                    if (phoneNo.length() != 11) {
                        showToast("请输入11位手机号码");
                        return;
                    }
                } else {
                    phoneNo = cellphone;
                }
                // Set before the request, so the success message in onResponseData says a text was
                // sent rather than a call placed.
                smsSent = true;
                // codeType "0" requests a text message; resendSmsCode sends "1" for a voice call.
                requestJson = buildSmsCodeParams(phoneNo, "0");
                code = "400019";
                response = RegisterCodeMsgEx.class;
                break;
            case R.id.confirm_btn:
                // The bind request is built from the current field values. The button is
                // unclickable until updateConfirmButton has found all of them filled.
                requestJson = showGestureVerify();
                code = "400071";
                response = UserLoginMsgEx.class;
                break;
            default:
                return;
        }
        sendRequest(this, response, requestJson, code, true, false);
    }

    /**
     * Builds the body that holds only the customer id, used by the first request in onCreate.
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
     * Builds the body for the verify-and-bind request. It prefers server-supplied identity and
     * stored phone values over the masked text in the fields.
     */
    private JSONObject showGestureVerify() {
        JSONObject jsonObject = new JSONObject();
        try {
            String idCardNum;
            String realNameValue;
            if (TextUtils.isEmpty(idCardNumber)) {
                // For example, "11010119900101123x" is sent with an uppercase X at the end.
                idCardNum = idCardEdit.getText().toString().replace("x", "X");
            } else {
                idCardNum = idCardNumber;
            }
            if (TextUtils.isEmpty(realName)) {
                realNameValue = realNameEdit.getText().toString();
            } else {
                realNameValue = realName;
            }
            jsonObject.put("customerId", LcbUtil.getCustomerId(this));
            jsonObject.put("cmIdNum", idCardNum);
            jsonObject.put("cmRealName", realNameValue);
            jsonObject.put("bankCode", bankCode);
            // The formatting watcher inserts spaces into the card number, so they are stripped
            // before sending.
            jsonObject.put("bankCard", bankNumberEdit.getText().toString().replaceAll(" ", ""));
            jsonObject.put("cellphone", TextUtils.isEmpty(cellphone) ? telephoneEdit.getText().toString().replaceAll(" ", "") : cellphone);
            jsonObject.put("validateCode", smsCodeEdit.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * type is passed in as codeType; the "type" key is always sent as "11".
     */
    private JSONObject buildSmsCodeParams(String cellPhone, String type) {
        JSONObject params = new JSONObject();
        try {
            params.put("cellPhone", cellPhone);
            params.put("type", "11");
            params.put("codeType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void onResponseData(Object t, ResponseCallback callback) {
        super.onResponseData(t, callback);
        // Each reply type matches one request: CertificationCardInfo for onCreate's query,
        // RegisterCodeMsgEx for code requests, and UserLoginMsgEx for the bind submission.
        if (t instanceof CertificationCardInfo) {
            CertificationCardInfo certificationCardInfo = (CertificationCardInfo) t;
            if ("0".equals(certificationCardInfo.getStatus())) {
                // If the server has no ID number yet, the name and ID fields are enabled for
                // entry. Otherwise the raw values are kept for the request and the ID field shows
                // a masked copy.
                if (TextUtils.isEmpty(certificationCardInfo.getInfos().getIdNum())) {
                    realNameEdit.setEnabled(true);
                    idCardEdit.setEnabled(true);
                } else {
                    idCardNumber = certificationCardInfo.getInfos().getIdNum();
                    realName = certificationCardInfo.getInfos().getRealName();
                    realNameEdit.setText(certificationCardInfo.getInfos().getRealName());
                    idCardEdit.setText(IDCardUtils.getProtectedcard(certificationCardInfo.getInfos().getIdNum()));
                }
            } else {
                showToast(certificationCardInfo.getRespDesc());
            }
        } else if (t instanceof RegisterCodeMsgEx) {
            RegisterCodeMsgEx registerCodeMsgEx = (RegisterCodeMsgEx) t;
            if ("0".equals(registerCodeMsgEx.getStatus())) {
                // Removes the voice code link that SmsCountDownTimer.onFinish may have set, so the
                // tip text is not clickable during the countdown.
                smsTipTv.setOnClickListener(null);
                smsTimer.start();
                smsTipTv.setText(smsSent ?"短信已发送，请注意查收" : "电话拨打中……请注意收听来电");
            } else {
                showToast(registerCodeMsgEx.getRespDesc());
            }
        } else if (t instanceof UserLoginMsgEx) {
            UserLoginMsgEx loginMsgEx = (UserLoginMsgEx) t;
            if ("0".equals(loginMsgEx.getStatus())) {
                // A successful reply with no ID number in its user info opens a dialog about
                // repeated verification failures, whose confirm action dials the customer service
                // number.
                if (TextUtils.isEmpty(loginMsgEx.getInfos().getCmIdnum())) {
                    CertificationDialog dialog = new CertificationDialog(this, R.style.dialog_dimenable, new CertificationDialog.ActionListener() {
                        @Override
                        public void onConfirm() {
                            String phoneNumber = activityContext.getResources().getString(R.string.customer_service_phone);
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancelAction() {

                        }
                    });

                    dialog.show();
                    dialog.setName("    您已实名认证失败3次，\n     如需继续实名认证，\n请联系客服" + activityContext.getResources().getString(R.string.customer_service_phone));
                    dialog.setCancelText("取消");
                    dialog.setOkText("立即拨打");
                } else {
                    // Replaces the stored login with a fresh one that holds only the returned user
                    // info.
                    UserLogin userLogin = new UserLogin();
                    userLogin.setUserInfoItem(loginMsgEx.getInfos());
                    LoginStore.saveUserLogin(activityContext, userLogin);
                    showToast(loginMsgEx.getRespDesc());
                    // The screen closes only when the reply shows the card as bound; otherwise it
                    // stays open after the toast.
                    if (loginMsgEx.getInfos().getIsBindCard() == 1) {
                        // Result code 326 is set only when the ActivityName extra names
                        // ProductDetailActivity, so only that caller sees it.
                        if (activityName != null && activityName.equals(ProductDetailActivity.class.getSimpleName())) {
                            setResult(326);
                        }
                        finish();
                    }
                }
            } else {
                showToast(loginMsgEx.getRespDesc());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its ticks don't update views after the activity is gone.
        smsTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker returns no data. In that case, or when the bundle or "data" item
        // is missing, the current bank choice is left as it was.
        if (null == data) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (null == bundle) {
            return;
        }
        SupportBankInfoItem supportBankInfoItem = bundle.getParcelable("data");
        if (null == supportBankInfoItem) {
            return;
        }
        bankCode = supportBankInfoItem.getBankCode();
        bankNameTv.setText(supportBankInfoItem.getBankName());
        // A bank remark replaces the divider line with a message; with no remark, the divider
        // shows again and the message is hidden.
        if (TextUtils.isEmpty(supportBankInfoItem.getRemark())) {
            bankMsgTv.setVisibility(View.GONE);
            line2V.setVisibility(View.VISIBLE);
        } else {
            bankMsgTv.setVisibility(View.VISIBLE);
            line2V.setVisibility(View.GONE);
            bankMsgTv.setText(supportBankInfoItem.getRemark());
        }
        // Choosing a bank can be the last missing condition, because bankCode is now set.
        this.updateConfirmButton();
    }

    /**
     * Opens the screen on the prefilled path, passing the card's number, code and name from info
     * together with originType 1.
     */
    public static void start(Context startingContext, UserCardInformationInfo info) {
        Intent intent = new Intent(startingContext, CertificationToCardActivity.class);
        intent.putExtra("bankCardNum", info.getInfos().getBankCard());
        intent.putExtra("bankCardCode", info.getInfos().getBankCode());
        intent.putExtra("bankCardName", info.getInfos().getBankName());
        intent.putExtra("originType", 1);
        startingContext.startActivity(intent);
    }

    private void updateConfirmButton() {

        // All five fields must be non-empty, a bank code must be set, and the agreement box must
        // be checked. Empty checks only, so formats are not validated here.
        if (!TextUtils.isEmpty(smsCodeEdit.getText())
                && !TextUtils.isEmpty(realNameEdit.getText())
                && !TextUtils.isEmpty(idCardEdit.getText())
                && !TextUtils.isEmpty(telephoneEdit.getText())
                && !TextUtils.isEmpty(bankNumberEdit.getText())
                && null != bankCode && checkedBtn.isChecked()) {
            // Clickability, not the enabled state, is what gates setClickEvents for this button;
            // the background swap is its only visual cue.
            confirmBtn.setClickable(true);
            confirmBtn.setBackgroundResource(R.drawable.shape_button_red_bg);
        } else {
            confirmBtn.setClickable(false);
            confirmBtn.setBackgroundResource(R.drawable.shape_button_gray_bg);
        }
    }

    /**
     * Checking or unchecking the agreement box only reruns the confirm-button check.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        this.updateConfirmButton();
    }

    public class BankInputFormatWatcher implements TextWatcher {
        private View watchedView;

        private BankInputFormatWatcher(View watchedView) {
            this.watchedView = watchedView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The raw change position and the count of replaced characters go to the LcbUtil
            // helper along with the field to reformat. Other field ids fall through without
            // formatting.
            switch (watchedView.getId()) {
                case R.id.bank_number_edit:
                    LcbUtil.setBankNumSpace(s, start, before, bankNumberEdit);
                    break;

                case R.id.telephone_edit:
                    LcbUtil.setMobilePhoneSpace(s, start, before, telephoneEdit);
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit of every watched field, including edits made by the formatting
            // helpers.
            updateConfirmButton();
        }
    }

    /**
     * Locks the code button for the countdown and then turns the tip text into a link for a voice
     * code.
     */
    private class SmsCountDownTimer extends CountDownTimer {
        private SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Reapplied on every tick, so the button stays locked even if something else
            // re-enables it during the countdown.
            smsCodeBtn.setClickable(false);
            smsCodeBtn.setBackgroundResource(R.drawable.shape_button_gray_bg);
            smsCodeBtn.setTextColor(ContextCompat.getColor(CertificationToCardActivity.this, R.color.color_999999));
            // Integer division shows whole seconds left. For example, 59400 ms shows as
            // "重新获取(59)".
            smsCodeBtn.setText(String.format("重新获取(%s)", millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            smsCodeBtn.setClickable(true);
            smsCodeBtn.setBackgroundResource(R.drawable.shape_button_red_bg);
            smsCodeBtn.setTextColor(ContextCompat.getColor(CertificationToCardActivity.this, R.color.white));
            smsCodeBtn.setText("获取验证码");
            smsTipTv.setText(Html.fromHtml("<font color='#999999'>收不到验证码?试试看</font><font color='#0BACD3'>语音验证码</font>"));
            // This listener stays on the tip until the next successful code request clears it in
            // onResponseData.
            smsTipTv.setOnClickListener(view -> resendSmsCode(view));
        }

        // requests the code again as a voice call
        private void resendSmsCode(View view) {
            // False makes the next successful reply show the incoming call message instead of the
            // text message one.
            smsSent = false;
            // Uses the same phone choice as the code button, but skips its empty and 11-digit
            // checks.
            String phoneNo = TextUtils.isEmpty(cellphone) ? LcbUtil.trimSpaces(telephoneEdit.getText().toString()) : cellphone;
            sendRequest(CertificationToCardActivity.this, RegisterCodeMsgEx.class, buildSmsCodeParams(phoneNo, "1"), "400019", true, false);
        }
    }
}
