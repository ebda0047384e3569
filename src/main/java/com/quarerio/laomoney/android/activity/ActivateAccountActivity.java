/*
 * Runs the screen that activates the user's custodial account. onCreate fills the masked name and
 * ID fields from stored login data, and the agreement checkbox enables or disables the next
 * button. Tapping next posts the customer id as request "400060"; on a successful reply
 * onResponseData records the open-bank state and closes the screen. A card-information reply
 * instead branches on its bind status: open card binding, ask through a dialog, or close. Tapping
 * the protocol text opens the agreement page in WebActivity.
 */
package com.quarerio.laomoney.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.BaseMsgEx;
import com.quarerio.laomoney.android.model.UserCardInformationInfo;
import com.quarerio.laomoney.android.model.UserLoginInfoItem;
import com.quarerio.laomoney.android.until.IDCardUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivateAccountActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.auth_protocol_tv)
    TextView authProtocolTv;//开通银行/授权协议
    @Bind(R.id.real_name_edit)
    EditText realNameEdit;
    @Bind(R.id.id_card_edit)
    EditText idNumberEdit;
    @Bind(R.id.checked_btn)
    CheckBox checkedBtn;
    @Bind(R.id.next_btn)
    Button nextBtn;

    /**
     * Set from the "type" intent extra in onCreate, with 0 when the extra is absent.
     */
    private int accountType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_account);
        ButterKnife.bind(this);
        titleTv.setText("激活存管账户");
        checkedBtn.setOnCheckedChangeListener(this);
        accountType = getIntent().getIntExtra("type",0);
        UserLoginInfoItem item = LoginStore.getUserLogin(this).getUserInfoItem();
        String realName = item.getCmRealName();
        // Masks the name to stars plus its last character. A two-character name "AB" becomes "*B",
        // "ABC" becomes "**C", and any longer name also gets just two stars.
        StringBuffer sb = new StringBuffer();
        sb.append(realName.length() <= 2 ? "*":"**");
        sb.append(realName.substring(realName.length() - 1, realName.length()));
        realNameEdit.setText(sb.toString());

        String idNumber = LcbUtil.getCardId(this);
        // The ID number is shown only through getProtectedcard, never as the raw value.
        idNumberEdit.setText(IDCardUtils.getProtectedcard(idNumber));
        // Stays empty unless the deposit-version flag equals 1; a null flag counts as not 1.
        CharSequence authStr = "" ;
        if (item.getIsDepositVersion() != null && item.getIsDepositVersion() == 1) {
            String huaruiProtocol = getResources().getString(R.string.huarui_bank_protocol);
            SpannableString sp = new SpannableString(huaruiProtocol);
            // Colors red everything from the first "《" to the end of the protocol string.
            sp.setSpan(new ForegroundColorSpan(Color.RED),huaruiProtocol.indexOf("《"), huaruiProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            authStr = sp;
        }
        authProtocolTv.setText(authStr);

    }

    @OnClick({R.id.auth_protocol_tv,R.id.next_btn})
    void setClickEnvents(View v){
        switch (v.getId()){
            case R.id.auth_protocol_tv:
                Intent intent = new Intent(activityContext, WebActivity.class);
                intent.putExtra("url","https://www.lender.example/agreement/authorization.html");
                startActivity(intent);
                break;
            case R.id.next_btn:
                // The reply is parsed as BaseMsgEx and handled in onResponseData.
                sendRequest(this, BaseMsgEx.class, buildCustomerJson(), "400060", true, true);
                break;
        }

    }

    /**
     * Only finishes the activity; no gesture check happens here.
     */
    private void showGestureVerify(){
        finish();
    }

    private JSONObject buildCustomerJson(){

        JSONObject customerJson = new JSONObject();

        try {

            // If put throws, the trace is printed and the object goes out without customerId.
            customerJson.put("customerId",LcbUtil.getCustomerId(activityContext));

        } catch (JSONException e) {

            e.printStackTrace();

        }

        return customerJson;

    }

    @Override
    public void onResponseData(Object obj, ResponseCallback request) {
        // The base class sees the response first; this override then dispatches on the reply's
        // runtime type.
        super.onResponseData(obj, request);
        if (obj instanceof UserCardInformationInfo) {
            UserCardInformationInfo userCardInformationInfo = (UserCardInformationInfo) obj;
            if ("0".equals(userCardInformationInfo.getStatus())) {
                // "1" opens card certification with this info and closes this screen, "2" asks
                // through a dialog, and "0" closes. Any other status leaves the screen as it is.
                switch (userCardInformationInfo.getInfos().getBindStatus()) {
                    case "1":
                        CertificationToCardActivity.start(this, userCardInformationInfo);
                        finish();
                        break;
                    case "2":
                        checkGestureVerify();
                        break;
                    case "0":
                        showGestureVerify();
                        break;
                }
            } else {

                showToast(userCardInformationInfo.getRespDesc());
            }
        }else if(obj instanceof BaseMsgEx){
            BaseMsgEx objEx = (BaseMsgEx)obj;
            if ("0".equals(objEx.getStatus())) {
                // The activated state is persisted through LcbUtil before the screen closes.
                LcbUtil.setOpenBankState(this, 1);//设置银行卡开通状态为已开通
                showToast("激活成功");
                showGestureVerify();
            }else{
                // On failure only a toast appears and the screen stays open, so next can be tapped
                // again.
                showToast("激活失败请联系客服");
            }
        }
    }

    private void checkGestureVerify() {
        // Cancel only logs an analytics event. Confirm logs an event and opens
        // CertificationToCardActivity with an empty "bankcard" extra and type 1. Neither button
        // finishes this activity.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(activityContext, "OCTEventName_PersonalCenterViewController_Alert_Cancel");
                    }
                })
                .setPositiveButton("立即前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(activityContext, "OCTEventName_PersonalCenterViewController_Alert_Sure");
                        Intent intent = new Intent(activityContext, CertificationToCardActivity.class);
                        intent.putExtra("bankcard", "");
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                }).create();
        // Taps outside the dialog do not dismiss it, so the user must pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("您的账户尚未绑卡，是否立即前往绑定银行卡？");
        dialog.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only reacts to check changes: next follows the box from then on.
        nextBtn.setEnabled(isChecked);
    }

}
