/*
 * Shows the product name and status of one investment passed in by the launching intent, under a
 * fixed title.
 */
package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.model.InvestmentAssetsInfoItem;
import com.quarerio.laomoney.android.model.ProductStatus;

public class LoanDetailActivity extends BaseActivity{

    @Bind(2131821081)
    TextView titleTv;
    @Bind(R.id.new_product_name_tv)
    TextView productNameTv;
    @Bind(R.id.new_product_status_dec)
    TextView loanStatusTv;

    private  String dataType;
    private InvestmentAssetsInfoItem investment;
    private ProductStatus productStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_detail);
        // Views are bound after setContentView so the three ids can be found in the layout.
        ButterKnife.bind(this);
        titleTv.setText("出借详情");
        // The intent must carry an InvestmentAssetsInfoItem under "invest"; without it
        // getSerializableExtra returns null, and filling the text fields below would then fail on
        // a null investment.
        investment = (InvestmentAssetsInfoItem) getIntent().getSerializableExtra("invest");
        dataType=getIntent().getStringExtra("mDataType");
        productStatus = new ProductStatus(investment);
        checkGestureVerify();//显示出借信息
    }

    /**
     * 显示产品名称和出借状态
     */
    private void checkGestureVerify() {
        productNameTv.setText(investment.getProductName());
        loanStatusTv.setText(investment.getStatusDesc());
        showGestureVerify();
    }

    private void showGestureVerify() {
    }
}
