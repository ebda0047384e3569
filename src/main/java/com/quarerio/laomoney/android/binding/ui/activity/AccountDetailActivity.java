/*
 * Shows the account's asset breakdown. It adds a tappable voucher label to the title bar, sets up
 * a list and a progress bar, then observes the view model's summary and rebinds all three on each
 * emission. showAssetDetail lays an explanatory overlay over the page until its close icon is
 * tapped.
 */
package com.quarerio.laomoney.android.binding.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.LoanVoucherActivity;
import com.quarerio.laomoney.android.binding.asset.AssetDetailAdapter;
import com.quarerio.laomoney.android.binding.base.BaseActivity;
import com.quarerio.laomoney.android.binding.viewModel.AssetDetailViewModel;
import com.quarerio.laomoney.android.databinding.AssetDetailBinding;

public class AccountDetailActivity extends BaseActivity<AssetDetailBinding, AssetDetailViewModel> {

    private AssetDetailAdapter adapter;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_asset_detail;
    }

    @Override
    protected void initView() {

        binding.setTitle("账户详情");

        TextView loanVoucherTv = new TextView(this);
        loanVoucherTv.setText("出借凭证");
        loanVoucherTv.setTextColor(ContextCompat.getColor(this, R.color._5293ED));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        loanVoucherTv.setLayoutParams(params);
        // The label is centred in the right container, but the listener is set on the container
        // itself, so a tap anywhere in it opens the voucher screen.
        binding.titleBar.rightContainer.addView(loanVoucherTv);
        binding.titleBar.rightContainer.setOnClickListener(this::openLoanVoucher);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssetDetailAdapter(this);
        adapter.setEmptyLayoutId(-1);
        binding.recyclerView.setAdapter(adapter);

        // getAssetDetail starts a new request and shows the loading dialog on every call, so it is
        // called only once here; observing with this activity ties the updates to its lifecycle.
        viewModel.getAssetDetail().observe(this, this::bindAssetDetail);
    }

    private void bindAssetDetail(AssetDetailViewModel.AssetSummary data) {
        binding.setAmount(data.getTotalAsset());
        // The share list and the colour list are passed side by side. The view model builds them
        // with one entry per asset row, or with a single grey share of 1 when there are no rows.
        binding.progressView.setData(data.getPercentages(), data.getColors());
        // Items are replaced, so each emitted summary supersedes the rows already listed.
        adapter.getItems().clear();
        adapter.getItems().addAll(data.getAssetList());
        adapter.notifyDataSetChanged();
    }

    private void openLoanVoucher(View view) {
        LoanVoucherActivity.Companion.start(this);
    }

    public void showAssetDetail(View view) {
        // The binding's root must be a FrameLayout or this cast throws; each call adds another
        // overlay on top of any already shown.
        FrameLayout parent = (FrameLayout) binding.getRoot();
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_full_screen_dialog, null);
        ((TextView) inflate.findViewById(R.id.conetnt))
                .setText(getResources().getString(R.string.my_asset_introduce));
        inflate.findViewById(R.id.close_img).setOnClickListener(v -> removeDialogView(parent, inflate, v));
        parent.addView(inflate);
    }

    /**
     * Only the overlay passed in is removed; the clicked view v is unused.
     */
    private static void removeDialogView(FrameLayout parent, View view, View v) {
        parent.removeView(view);
    }
}
