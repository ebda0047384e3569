/*
 * Shows the payment channels for an order as radio buttons and submits the chosen one. onCreate
 * reads the OrderPayParam extra. A preset channel id gives a one-item list; otherwise the list
 * comes from the "data" extra, and each channel becomes a RadioButton whose id and tag equal its
 * index, with dividers between. onCheckedChanged maps the checked id back to selectedIndex, and
 * the confirm button sends the request built by buildPayParams. onResponseData then opens the next
 * screen for status "0" or shows a toast for "-1".
 */
package com.quarerio.laomoney.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.OrderPayParam;
import com.quarerio.laomoney.android.model.PayPlatformInfoItem;
import com.quarerio.laomoney.android.model.PayResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPlatformActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.group)
    RadioGroup radioGroup;
    @Bind(R.id.confirm_pay_btn)
    Button confirmPayBtn;
    @Bind(R.id.title)
    TextView titleTv;

    /**
     * Index i matches RadioButton id i, and selectedIndex indexes into this list.
     */
    private List<PayPlatformInfoItem> payPlatforms;
    private int platformCount = 0;
    private int selectedIndex = 0;
    private String orderId = "";
    private String bankCardNo = "";
    private OrderPayParam payParam;

    /**
     * Creates a full-width line one pixel high, placed between buttons so the group's children
     * alternate button and divider.
     */
    private View createDivider() {
        View view = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(params);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d7d7d7));
        return view;
    }

    /**
     * Copies payer and bank fields from payParam, then adds orderId and the selected channel's
     * code as payChannelId. A JSONException leaves only the keys put before it.
     */
    private JSONObject buildPayParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("customerId", payParam.getCustomerId());
            params.put("integralAmount", payParam.getIntegralAmount());
            params.put("packetId", payParam.getPacketId());
            params.put("packetAmount", payParam.getPacketAmount());
            params.put("orderId", orderId);
            params.put("cbAccount", payParam.getCbAccount());
            params.put("cbAccountName", payParam.getCbAccountName());
            params.put("cbBankCode", payParam.getCbBankCode());
            params.put("cbBankName", payParam.getCbBankName());
            params.put("cbBranchName", payParam.getCbBranchName());
            params.put("cbSubBankCode", payParam.getCbSubBankCode());
            params.put("payChannelId", payPlatforms.get(selectedIndex).getPayPlatformCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void onResponseData(Object result, ResponseCallback callback) {
        super.onResponseData(result, callback);
        dismissLoadingDialog();
        // A null result only dismisses the loading dialog.
        if (result == null) return;
        PayResultInfo resultInfo = (PayResultInfo) result;
        // Status strings other than "0" and "-1" do nothing.
        if (resultInfo.getStatus().equals("0")) {
            Intent intent;
            // Code TPP goes to TppRechargeActivity with only orderId; every other code goes to
            // PayActivity with order, card and channel details. Both paths finish this activity.
            if (payPlatforms.get(selectedIndex).getPayPlatformCode().equals("TPP")) {
                intent = new Intent(this, TppRechargeActivity.class);
                intent.putExtra("orderId", orderId);
            } else {
                intent = new Intent(this, PayActivity.class);
                intent.putExtra("channelOrderNo", orderId);
                intent.putExtra("bankCardNo", bankCardNo);
                intent.putExtra("payType", payPlatforms.get(selectedIndex).getPayPlatformCode());
                intent.putExtra("payChannelName", payPlatforms.get(selectedIndex).getChannelName());
            }
            startActivity(intent);
            finish();
        } else if (resultInfo.getStatus().equals("-1")) {
            showToast(resultInfo.getRespDesc());
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // A divider follows every button but the last, so button i is child i*2. Example: with 3
        // channels the children are 0 to 4, with buttons at 0, 2 and 4.
        for (int i = 0; i < platformCount; i++) {
            if (((int) group.getChildAt(i * 2).getTag()) == checkedId) {
                selectedIndex = i;
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.confirm_pay_btn) {
            // The request uses PayResultInfo as its result class, and onResponseData casts its
            // result to that type.
            sendRequest(this, PayResultInfo.class, buildPayParams(), "500005", true, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_mode);
        // Binding comes first because the next three lines use the bound fields.
        ButterKnife.bind(this);
        titleTv.setText(getResources().getString(R.string.pay_mode));
        confirmPayBtn.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // payParam is required, since getPayChannelId is called on it right away.
        payParam = getIntent().getParcelableExtra("param");
        String payChannelId = payParam.getPayChannelId();
        String payChannelName = payParam.getPayChannelName();
        orderId = payParam.getOrderId();
        if (TextUtils.isEmpty(payChannelId)) {
            payPlatforms = getIntent().getParcelableArrayListExtra("data");
        } else {
            PayPlatformInfoItem payResultInfo = new PayPlatformInfoItem();
            payResultInfo.setPayPlatformCode(payChannelId);
            payResultInfo.setChannelName(payChannelName);
            payPlatforms = new ArrayList<>();
            payPlatforms.add(payResultInfo);
        }
        bankCardNo = payParam.getCbAccount();
        // platformCount drives both this loop and the lookup loop in onCheckedChanged.
        platformCount = payPlatforms.size();
        for (int i = 0; i < platformCount; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 0 and double as tags and list indices. Checking child 0 after the loop
            // fires onCheckedChanged, which sets selectedIndex to 0.
            button.setId(i);
            button.setPadding(30, 30, 30, 30);
            button.setLayoutParams(params);
            button.setText(payPlatforms.get(i).getChannelName());
            int drawable = R.drawable.selector_cashier_checkbox;
            button.setButtonDrawable(ContextCompat.getDrawable(this, drawable));
            button.setTag(button.getId());
            radioGroup.addView(button);
            // Leaving out the divider after the last button keeps every button at an even child
            // index.
            if (i < platformCount - 1)
                radioGroup.addView(createDivider());
        }
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
    }

}
