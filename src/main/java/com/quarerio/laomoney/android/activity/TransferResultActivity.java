/*
 * Shows the outcome of a transfer. onCreate binds the views, turns the title bar into a done
 * action, then fills the success panel from the TransferConfirmInfo in the launching Intent.
 * Tapping the done container logs an event, returns to InvestmentAssetsActivity and closes this
 * screen. The shown code always hides the failure panel.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.model.TransferConfirmInfo;
import com.umeng.analytics.MobclickAgent;

public class TransferResultActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.back_lv)
    RelativeLayout backLv;
    @Bind(2131821078)
    RelativeLayout lin;
    @Bind(R.id.transfer_complete)
    LinearLayout transferCompleteLl;
    @Bind(R.id.transfer_failed)
    LinearLayout transferFailedLl;
    @Bind(R.id.one_value)
    TextView applyTimeTv;
    @Bind(R.id.end_date_tv)
    TextView endDateTv;

    /**
     * Requires an "info" extra. The success panel is shown and the failure panel hidden before the
     * apply date and the transfer date are written, with a label placed before the transfer date.
     */
    private void checkGestureVerify() {
        TransferConfirmInfo info = (TransferConfirmInfo) getIntent().getSerializableExtra("info");
        transferCompleteLl.setVisibility(View.VISIBLE);
        transferFailedLl.setVisibility(View.GONE);
        applyTimeTv.setText(info.getInfos().getApplyDate());
        String endDate = "预计日期: " + info.getInfos().getTransferDate();
        endDateTv.setText(endDate);
    }

    /**
     * Hides the back button and puts a centred grey "done" label in lin. The click listener is on
     * lin itself, so a tap anywhere in the container counts.
     */
    private void showGestureVerify() {
        titleTv.setText("转让结果");
        backLv.setVisibility(View.GONE);
        TextView view = new TextView(this);
        view.setText("完成");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
        view.setTextSize(16);
        view.setTextColor(ContextCompat.getColor(this, R.color.gray));
        lin.addView(view);
        lin.setOnClickListener(this::onCompleteClick);
    }

    private void onCompleteClick(View view) {
        MobclickAgent.onEvent(activityContext, "OCTEventName_PersonalCenterViewController_Button_InvestmentAssets");// 投资资产
        Intent intent = new Intent(activityContext, InvestmentAssetsActivity.class);
        // CLEAR_TOP brings an existing InvestmentAssetsActivity in the back stack to the front and
        // finishes the activities above it; finish() also closes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_result);
        ButterKnife.bind(this);
        // Both helpers use bound fields, so they must run after ButterKnife.bind.
        showGestureVerify();
        checkGestureVerify();
    }

}
