/*
 * Shows the phone number tied to the signed-in user under a fixed title, plus a fixed tip that the
 * number can't be changed yet, ending with the customer service hotline taken from resources.
 */
package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.until.LcbUtil;

public class BindingPhoneActivity extends BaseActivity {
    @Bind(R.id.title_name)
    TextView titleTv;
    @Bind(R.id.phone)
    TextView phoneTv;
    @Bind(R.id.tip_tv)
    TextView tipTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing_phone);
        // Must follow setContentView, or the three @Bind fields stay null and the setText calls
        // below fail.
        ButterKnife.bind(this);
        titleTv.setText("绑定手机");
        String mobile = LcbUtil.getProtectedMobile(LcbUtil.getUserName(this));
        phoneTv.setText(getResources().getString(R.string.binding_mobile,mobile));
        String tip = "暂不支持更换手机号，如有疑问请咨询客服.客服热线（周一到周六09:00-18:00）："+getResources().getString(R.string.customer_service_phone);
        tipTv.setText(tip);


    }


}
