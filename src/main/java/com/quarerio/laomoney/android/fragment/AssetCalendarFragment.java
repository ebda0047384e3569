/*
 * Shows one month's repayment schedule, either awaiting or already received, chosen by type. It
 * shows a header with the formatted month total and a RecyclerView with one row per item.
 * newInstance packs the list, total and type into arguments, and onCreate reads them back.
 * onViewCreated sets the header, the day badge background and the adapter, which reads the shared
 * items and dayBackgroundRes fields for each row. The hosting activity later pushes new data
 * through updateData, or switches the MultipleStatusView to its error, empty or no-network state.
 */
package com.quarerio.laomoney.android.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.AssetCalendarActivity;
import com.quarerio.laomoney.android.base.BaseFragment;
import com.quarerio.laomoney.android.model.AssetCalendarInfoDetailItem;
import com.quarerio.laomoney.android.until.DensityUtils;
import com.quarerio.laomoney.android.until.NetUtils;
import com.quarerio.laomoney.android.until.NumberUtil;
import com.quarerio.laomoney.android.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class AssetCalendarFragment extends BaseFragment {

    @Bind(R.id.repay_type_tv)
    TextView repayTypeTv;
    @Bind(R.id.repay_total_amount_tv)
    TextView repayTotalAmountTv;
    @Bind(R.id.rl)
    RelativeLayout relativeLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    private AssetCalendarAdapter adapter;
    /**
     * Shared with the adapter, which reads it on every count and bind, so it must be non-null once
     * the RecyclerView has its adapter.
     */
    private List<AssetCalendarInfoDetailItem> items;
    private AssetCalendarActivity activity;
    private int type = 0;//0代表待回款 1代表已回款
    private String totalAmount = "0";
    private String emptyMessage = "";
    /**
     * Chosen in onViewCreated from type and applied to every row's day label; it stays 0 for a
     * type other than 0 or 1.
     */
    private int dayBackgroundRes;//背景

    /**
     * The list is cast to ArrayList to fit the Bundle, so callers must pass an ArrayList. The keys
     * "data", "type" and "total_amount" must match the ones onCreate reads.
     */
    public static AssetCalendarFragment newInstance(List<AssetCalendarInfoDetailItem> items, String totalAmount, int type) {
        AssetCalendarFragment fragment = new AssetCalendarFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) items);
        args.putInt("type", type);
        args.putString("total_amount", totalAmount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 网络断开后点击重新加载数据
     *
     * @param v  点击的view
     */
    private void onRetryClick(View v) {
        // Setting currentPage to this fragment's type before signalling a restored connection lets
        // the activity know which page asked for the reload.
        activity.currentPage = type;
        activity.onConnectivityChanged(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(R.layout.fragment_asset_calendar, inflater);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            items = getArguments().getParcelableArrayList("data");
            // Missing arguments fall back to type 0 (awaiting) and a total of "0".
            type = getArguments().getInt("type", 0);
            totalAmount = getArguments().getString("total_amount", "0");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (multipleStatusView != null) {
            multipleStatusView.setOnRetryClickListener(view1 -> onRetryClick(view1));
        }
        // Only 0 and 1 are handled; any other type leaves the header label unset and
        // dayBackgroundRes at 0.
        switch (type) {
            case 0:
                repayTypeTv.setText("当月待回款");
                dayBackgroundRes = R.drawable.ic_wait_received_day_bg;
                break;
            case 1:
                repayTypeTv.setText("当月已回款");
                dayBackgroundRes = R.drawable.ic_received_day_bg;
                break;
        }
        // The total is formatted with the pattern "#,##0.00", meaning thousands grouping and two
        // decimals, and then placed into the yuan_two string resource.
        String total = getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(totalAmount, "#,##0.00"));
        repayTotalAmountTv.setText(total);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AssetCalendarAdapter();
        recyclerView.setAdapter(adapter);


        // The adapter is attached before this check, so when offline the no-network view covers
        // whatever items came from the arguments.
        if (!NetUtils.isConnected(getActivity())) {
            showNetworkError();
        }

    }

    @Override
    public void bindView(View view) {
        // The host must be an AssetCalendarActivity, or this cast throws; onRetryClick depends on
        // the stored reference.
        activity = (AssetCalendarActivity) getActivity();
        ButterKnife.bind(this, view);
    }

    public class AssetCalendarAdapter extends RecyclerView.Adapter<AssetCalendarViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public AssetCalendarViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_asset_calendar_item, viewGroup, false);
            return new AssetCalendarViewHolder(itemRootView);
        }

        @Override
        public void onBindViewHolder(AssetCalendarViewHolder assetCalendarViewHolder, int i) {
            AssetCalendarInfoDetailItem item = items.get(i);
            // The divider's margins are set in both branches because row holders are recycled and
            // would otherwise keep the previous row's indent.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)assetCalendarViewHolder.horizontalLineView.getLayoutParams();
            // A row with isShow set displays its day and a full-width divider. Other rows hide the
            // day with INVISIBLE, which keeps its space, and indent the divider by 55dp so the
            // rows line up under one date.
            if (item.isShow()) {
                assetCalendarViewHolder.dayTv.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0,0,0,0);
                assetCalendarViewHolder.horizontalLineView.setLayoutParams(layoutParams);
            } else {
                assetCalendarViewHolder.dayTv.setVisibility(View.INVISIBLE);
                layoutParams.setMargins(DensityUtils.dp2px(getActivity(),55.0F),0,0,0);
            }
            assetCalendarViewHolder.horizontalLineView.setLayoutParams(layoutParams);
            assetCalendarViewHolder.dayTv.setText(getActivity().getResources().getString(R.string.what_day, item.getDay()));
            // Every row uses the same badge background, which was picked once by type in
            // onViewCreated.
            assetCalendarViewHolder.dayTv.setBackgroundResource(dayBackgroundRes);
            assetCalendarViewHolder.productNameTv.setText(items.get(i).getProductName());
            String repayAmountTotal = getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(items.get(i).getPrincipalInterest(), "#,##0.00"));
            assetCalendarViewHolder.amountTv.setText(repayAmountTotal);

        }
    }


    class AssetCalendarViewHolder extends RecyclerView.ViewHolder {
        AssetCalendarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @Bind(R.id.horizontal_line_view)
        View horizontalLineView;
        @Bind(R.id.day_tv)
        TextView dayTv;
        @Bind(R.id.product_name_tv)
        TextView productNameTv;
        @Bind(R.id.amount_tv)
        TextView amountTv;
    }

    /**
     * If items is null, the error view is shown. If it is empty, the empty view is shown, and both
     * cases return before the fields change, so the adapter keeps its previous list. Only a
     * non-empty list replaces items and totalAmount, shows the header and refreshes the rows.
     */
    public void updateData(List<AssetCalendarInfoDetailItem> items, String totalAmount) {
        if (items == null) {
            if (multipleStatusView != null) {
                multipleStatusView.showErrorView();
            }
            return;
        }

        if (items.size() == 0) {
            showEmpty();
            return;
        }
        if (multipleStatusView != null) {
            multipleStatusView.showContentView();
        }
        this.items = items;
        this.totalAmount = totalAmount;
        // The header layout is made visible here, so a content update always restores it.
        relativeLayout.setVisibility(View.VISIBLE);
        String total = getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(this.totalAmount, "#,##0.00"));
        repayTotalAmountTv.setText(total);
        adapter.notifyDataSetChanged();
    }


    public void showNetworkError() {
        if (multipleStatusView != null) {
            multipleStatusView.showNoNetworkView();
        }
    }


    /**
     * This returns early when the status view is not bound. Otherwise it switches to the empty
     * state and sets that view's text to a message chosen by type; for any other type,
     * emptyMessage keeps its last value, which starts as "".
     */
    public void showEmpty() {
        if (multipleStatusView == null) {
            return;
        }
        multipleStatusView.showEmptyView();
        TextView emptyViewTv = (TextView) multipleStatusView.emptyView.findViewById(R.id.empty_view_tv);
        switch (type) {
            case 0:
                emptyMessage = "亲，当月暂无待回款信息哦~";
                break;

            case 1:
                emptyMessage = "亲，当月暂无已回款信息哦~";
                break;
        }
        emptyViewTv.setText(emptyMessage);
    }
}
