/*
 * Shows the user's transaction records in a paged pull-to-refresh list, filtered by a type picked
 * in a popup grid. onCreate binds views, adds a filter label to the title bar, sets up the list
 * and adapter, then posts the first request; pull-down asks for page 1, pull-up for pageNo + 1,
 * and picking a type reloads page 1. Every request is built from selectedTypeIndex and pageSize.
 * onResponseData replaces the shared records list on page 1 or appends to it, then toggles the
 * withdrawing tip, the type header and the empty view, all added as list headers.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.adapter.TransactionDetailAdapter;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.TransactionDetailInfo;
import com.quarerio.laomoney.android.model.TransactionDetailInfoItem;
import com.quarerio.laomoney.android.model.TransactionDetailInfoList;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshBase;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NetUtils;
import com.quarerio.laomoney.android.until.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.back_lv)
    RelativeLayout backRv;
    @Bind(R.id.title_bar)
    RelativeLayout titleBarRl;

    @Bind(2131821078)
    RelativeLayout container;
    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView mPullListView;
    /**
     * Inner ListView of mPullListView; the adapter and all header views are attached to it.
     */
    private ListView listView;

    /**
     * Added as a list header when there are no records, sized to fill the list below the tips
     * header.
     */
    private View emptyView;

    // 提现中提示语
    private View tipsHeaderView;
    private TextView tipsTv;
    // 标题头部
    private View typeHeaderView;
    private TextView transactionTypeTv;

    /**
     * Shared with the adapter and changed in place before notifyDataSetChanged, so it must not be
     * reassigned.
     */
    private List<TransactionDetailInfoItem> records = new ArrayList<>();
    private TransactionDetailAdapter adapter;

    /**
     * Page number last returned by the server; pull-up asks for pageNo + 1 and reloadCurrentPage
     * asks for this page again.
     */
    private int pageNo = 1;
    /**
     * Sent as the page size and compared with the returned row count to decide whether more pages
     * exist.
     */
    private int pageSize = 10;
    // 当前选中交易类型
    private int selectedTypeIndex = 0;
    private FilterPopView filterPopView;
    /**
     * A position in this array is both the grid position and selectedTypeIndex; index 0 is the
     * entry that typeCodeOf maps to an empty record type.
     */
    private String[] typeNames = {"全部", "回款", "充值", "提现", "购买", "转让", "受让", "其他"};

    /**
     * recordType is read from selectedTypeIndex at call time, so a type change applies to the next
     * request. A JSONException is only printed, and the request is then sent with whatever fields
     * were already put.
     */
    private JSONObject buildRequestParams(int pageNo) {
        JSONObject params = new JSONObject();
        try {
            params.put("customerId", LcbUtil.getCustomerId(this));
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            params.put("recordType", typeCodeOf(selectedTypeIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Sends request 520005 only while a network is connected. Offline, it shows a toast and ends
     * both the pull-down and pull-up animations so the list does not stay in a refreshing state.
     */
    private void loadData(int pageNo, boolean showClose, boolean showProgress) {
        if (NetUtils.isConnected(activityContext)) {
            sendRequest(this, TransactionDetailInfo.class, buildRequestParams(pageNo), "520005", showClose, showProgress);
        } else {
            showToast(activityContext.getResources().getString(R.string.no_connection));
            mPullListView.onPullDownRefreshComplete();
            mPullListView.onPullUpRefreshComplete();
        }
    }

    /**
     * Creates the popup on first use and reuses it afterwards; it always anchors under titleBarRl,
     * which turns white while the popup is shown.
     */
    private void showFilterPopup(View parent) {
        if (null == filterPopView) {
            filterPopView = new FilterPopView(this);
        }
        if (!filterPopView.isShowing()) {
            filterPopView.showAt(titleBarRl);
            titleBarRl.setBackgroundResource(R.color.white);
        }
    }

    /**
     * A withdrawing balance that parses to exactly zero removes the tips header; any other value,
     * such as "1200", shows it with the amount. balance must parse as a number.
     */
    private void refreshBalance(String balance) {
        if (0D == Double.valueOf(balance)) {
            hideTipsHeader();
        } else {
            showWithdrawingTip(balance);
        }
    }

    /**
     * Grid of transaction types shown as a dropdown under the title bar; it dims the activity
     * window and restores full opacity on dismiss.
     */
    private class FilterPopView extends PopupWindow {

        private WindowManager.LayoutParams windowParams;

        private FilterPopView(Context context) {
            super(context);
            View view = LayoutInflater.from(context).inflate(R.layout.activity_transaction_detail_popup_view, null);
            RelativeLayout root = (RelativeLayout) view.findViewById(R.id.root);
            GridView gridView = (GridView) view.findViewById(R.id.grid_view);
            gridView.setAdapter(new ArrayAdapter<String>(context, R.layout.activity_transaction_detail_popup_view_item, typeNames));
            gridView.setOnItemClickListener((parent, view1, position, id) -> {
                onTypeSelected(parent, view1, position, id);
            });
            setContentView(root);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            // Semi-transparent black background. Together with setFocusable and
            // setOutsideTouchable, it lets a touch outside the popup dismiss it.
            setBackgroundDrawable(new ColorDrawable(0xb0000000));
            setOutsideTouchable(true);
            setOnDismissListener(() -> {
                this.restoreWindowAlpha();
            });
            // Lowers the host window's alpha to 0.7; restoreWindowAlpha sets it back to 1 when the
            // popup is dismissed.
            windowParams = getWindow().getAttributes();
            windowParams.alpha = 0.7f;
            getWindow().setAttributes(windowParams);
        }

        private void restoreWindowAlpha() {
            windowParams = getWindow().getAttributes();
            windowParams.alpha = 1f;
            getWindow().setAttributes(windowParams);
        }

        /**
         * Shows the popup below the anchor, then also passes the call to VdsAgent when
         * VdsAgent.isRightClass accepts this class and method signature.
         */
        private void showAt(View anchor) {
            this.showAsDropDown(anchor);
            if (VdsAgent.isRightClass("com/quarerio/laomoney/android/activity/TransactionDetailActivity$FilterPopView",
                    "showAsDropDown", "(Landroid/view/View;)V", "android/widget/PopupWindow")) {
                VdsAgent.showAsDropDown((PopupWindow) this, anchor);
            }
        }

        /**
         * Stores the picked index and updates the type header text. Only the tapped grid cell is
         * left enabled. After a 500 ms delay the popup closes and page 1 is loaded.
         */
        private void onTypeSelected(AdapterView<?> parent, View view, int position, long id) {
            selectedTypeIndex = position;
            transactionTypeTv.setText(typeNames[position]);
            for (int i = 0; i < typeNames.length; i++) {
                parent.getChildAt(i).setEnabled(position == i);
            }
            new Handler().postDelayed(() -> {
                this.dismissAndReload();
            }, 500L);
        }

        /**
         * A new filter starts again from page 1, with showClose true and showProgress false.
         */
        private void dismissAndReload() {
            this.dismiss();
            loadData(1, true, false);
        }

    }

    /**
     * Sets the title and adds a centred "filter" label to container; tapping the label opens the
     * type popup.
     */
    private void checkGestureVerify() {
        titleTv.setText("交易明细");
        TextView typeTextView = new TextView(this);
        typeTextView.setText("筛选");
        typeTextView.setTextColor(ContextCompat.getColor(this, R.color._4A90E2));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(typeTextView);
        typeTextView.setLayoutParams(params);
        typeTextView.setOnClickListener(v -> {
            this.showFilterPopup(v);
        });
    }

    /**
     * Inflates the three header views and turns on scroll-to-load. The adapter is built over the
     * shared records list, and the first load is posted to the list so it runs after this setup
     * returns rather than inside onCreate.
     */
    private void showGestureVerify() {
        emptyView = LayoutInflater.from(activityContext).inflate(R.layout.view_empty, null);
        tipsHeaderView = LayoutInflater.from(activityContext).inflate(R.layout.activity_transaction_detail_header_view, null);
        tipsTv = (TextView) tipsHeaderView.findViewById(R.id.tips_tv);
        typeHeaderView = LayoutInflater.from(this).inflate(R.layout.activity_transaction_detail_header2_view, null);
        transactionTypeTv = (TextView) typeHeaderView.findViewById(R.id.transaction_type_tv);
        // Starts from the current selection, which is index 0 on a new screen.
        transactionTypeTv.setText(typeNames[selectedTypeIndex]);
        mPullListView.setScrollLoadEnabled(true);
        mPullListView.setOnRefreshListener(this);
        listView = mPullListView.getRefreshableView();
        listView.setDivider(null);
        listView.setDividerHeight(1);
        listView.setVerticalScrollBarEnabled(false);
        adapter = new TransactionDetailAdapter(activityContext, records);
        listView.setAdapter(adapter);
        listView.post(() -> {
            this.reloadCurrentPage();
        });
    }

    /**
     * Removing the header before adding it keeps the tips header from being added twice when
     * several responses report a balance.
     */
    private void showWithdrawingTip(String withdrawing) {
        listView.removeHeaderView(tipsHeaderView);
        listView.addHeaderView(tipsHeaderView);
        tipsTv.setText(String.format("提现中%s元", NumberUtil.getFormatMoney(withdrawing, "#,##0.00")));
    }

    private void hideTipsHeader() {
        listView.removeHeaderView(tipsHeaderView);
    }

    /**
     * Uses the same remove-then-add step as the tips header, so repeated successful responses
     * leave one type header.
     */
    private void showTypeHeader() {
        listView.removeHeaderView(typeHeaderView);
        listView.addHeaderView(typeHeaderView);
    }

    private void hideTypeHeader() {
        listView.removeHeaderView(typeHeaderView);
    }

    /**
     * Sets the minimum height to the list height minus the tips header height: a 1200 px list with
     * a 100 px tips header gives 1100 px. The message names the selected type unless index 0 is
     * selected.
     */
    private void showEmptyView() {
        listView.removeHeaderView(emptyView);
        emptyView.setMinimumHeight(listView.getHeight() - tipsHeaderView.getHeight());
        listView.addHeaderView(emptyView);
        String title = selectedTypeIndex == 0 ? "暂无交易明细" : "暂无" + typeNames[selectedTypeIndex] + "明细";
        ((TextView) emptyView.findViewById(R.id.no_text)).setText(title);
        ((ImageView) emptyView.findViewById(R.id.no_image)).setBackgroundResource(R.drawable.ic_empty);
    }

    private void hideEmptyView() {
        listView.removeHeaderView(emptyView);
    }

    /**
     * Used for the first load: it asks for pageNo (1 at start) with both the close and progress
     * options on.
     */
    private void reloadCurrentPage() {
        loadData(pageNo, true, true);
    }

    /**
     * Pull-down asks for page 1 without dialogs; the response then replaces the records instead of
     * appending.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData(1, false, false);
    }

    /**
     * Dismisses the loading dialog and ends both refresh animations before checking info, so a
     * null response still stops the spinners.
     */
    @Override
    public void onResponseData(Object info, ResponseCallback callback) {
        super.onResponseData(info, callback);
        dismissLoadingDialog();
        mPullListView.onPullDownRefreshComplete();
        mPullListView.onPullUpRefreshComplete();
        if (info == null) {
            return;
        }
        TransactionDetailInfo result = (TransactionDetailInfo) info;
        // Status "0" means success. Any other status shows respDesc in a toast and leaves the list
        // unchanged.
        if ("0".equals(result.getStatus())) {
            // pageNo follows the page the server reports, not the page that was requested.
            pageNo = result.getInfos().getPageNo();
            TransactionDetailInfoList detailList = result.getInfos();
            List<TransactionDetailInfoItem> dataList = detailList.getAccountRecordList();
            refreshBalance(detailList.getWithdrawBalance());
            // Page 1 clears the records first; later pages append. A pull-up from page 2 asks for
            // page 3, and its rows are added after the first 20.
            if (1 == detailList.getPageNo()) {
                records.clear();
            }
            records.addAll(dataList);
            adapter.notifyDataSetChanged();
            // With pageSize 10, a page of 7 rows ends paging. A page of exactly 10 leaves it open,
            // so the next pull-up may return an empty page.
            if (dataList.size() < pageSize) {
                mPullListView.setHasMoreData(false);
            } else {
                mPullListView.setHasMoreData(true);
            }

            // With no records at all, scroll-load is turned off and the empty view replaces the
            // type header; otherwise the type header returns and the empty view is removed.
            if (records.size() == 0) {
                hideTypeHeader();
                showEmptyView();
                mPullListView.setScrollLoadEnabled(false);
            } else {
                mPullListView.setScrollLoadEnabled(true);
                showTypeHeader();
                hideEmptyView();
            }
        } else {
            showToast(result.getRespDesc());
        }
    }

    /**
     * pageNo only advances when a response arrives, so two pulls made before a reply both ask for
     * the same page.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData(pageNo + 1, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
        // Both helpers below use the bound fields, so they must run after ButterKnife.bind; the
        // list setup also needs container and titleTv to be in place.
        ButterKnife.bind(this);
        checkGestureVerify();
        showGestureVerify();
    }

    /**
     * Maps the selected type's display name to the record type code sent to the server; index 0
     * gives an empty string. index must lie within typeNames, or the array access throws.
     */
    private String typeCodeOf(int index) {
        String typeCode = "";
        switch (typeNames[index]) {
            case "全部":
                return "";
            case "回款":
                return "1";
            case "充值":
                return "0";
            case "提现":
                return "3";
            case "购买":
                return "4";
            case "转让":
                return "6";
            case "受让":
                return "7";
            case "其他":
                return "-1";
        }
        return typeCode;
    }

}
