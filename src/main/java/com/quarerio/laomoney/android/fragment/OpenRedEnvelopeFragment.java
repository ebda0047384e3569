/*
 * Lists red envelopes page by page under request code 400013, with a tips header, a header showing
 * how many envelopes are unopened, and an empty-state view that is attached as a header when a
 * page has no rows. bindView builds the views and headers, then sends the first request with the
 * loading dialog. Pull-down re-requests page 1, and pull-up requests the page held in pageNo.
 * onResponseData treats every response as a PayChecksInfoMsgEx, stores the server's page and
 * total, advances pageNo to the next page, and rebuilds the header order so the tips header stays
 * above the count header.
 */
package com.quarerio.laomoney.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.MyRewardTwoActivity;
import com.quarerio.laomoney.android.activity.StayOpenRedEnvelopeActivity;
import com.quarerio.laomoney.android.adapter.RedPacketAdapter;
import com.quarerio.laomoney.android.base.BaseFragment;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.PayChecksInfo;
import com.quarerio.laomoney.android.model.PayChecksInfoItem;
import com.quarerio.laomoney.android.model.PayChecksInfoMsgEx;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshBase;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.android.receiver.NotificationBroadcastReceiver;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 拆红包.
 */
public class OpenRedEnvelopeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView pullListView;
    private ListView listView;
    private View emptyView;
    TextView tipsTv;
    TextView noOpenNumTv;
    private View tipsHeaderView;
    private View rightHeaderView;
    private RedPacketAdapter adapter;
    /**
     * Shared with the adapter; a page 1 response clears it, and later pages append to it.
     */
    private List<PayChecksInfoItem> items;
    /**
     * After a response, holds the next page to request, or the last page once the end has been
     * reached.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    /**
     * clearData picks page 1 for a fresh load; otherwise the stored next page is used, e.g. page 2
     * after page 1 of 3 has arrived.
     */
    private JSONObject buildParams(boolean clearData) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("cmCustomerId", LcbUtil.getCustomerId(hostActivity));
            jsonObject.put("pageNo", clearData ? 1 : pageNo);
            jsonObject.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    private void createEmptyView() {
        emptyView = LayoutInflater.from(hostActivity)
                .inflate(R.layout.view_ticket_no_data, null);

        TextView textView = (TextView) emptyView.findViewById(R.id.no_data_content);
        textView.setText("亲，竟然一个红包都没有哦~");

        emptyView.findViewById(R.id.go_buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the GrowingIO agent before handling it.
                VdsAgent.onClick(this, view);
                // The cast assumes the host activity is MyRewardTwoActivity; any other host would
                // throw ClassCastException here.
                MyRewardTwoActivity activity = (MyRewardTwoActivity) getActivity();
                activity.checkGestureVerify();
            }
        });
    }

    /**
     * 打开待开红包页面
     */
    private void openStayRedEnvelope(View view) {
        startActivity(new Intent(getContext(), StayOpenRedEnvelopeActivity.class));
    }

    /**
     * 跳转到理财产品列表页面
     */
    private void goToProductList(View view) {
        // Logs a Umeng analytics event, then sends a click broadcast through
        // NotificationBroadcastReceiver with code "3".
        MobclickAgent.onEvent(hostActivity, "OCTEventName_WalletViewController_Button_GoToProductList");
        NotificationBroadcastReceiver.sendClickBroadcast(getActivity(), "3");
    }

    /**
     * 创建tips提示布局
     */
    private View createTipsHeader() {
        tipsHeaderView = LayoutInflater.from(hostActivity)
                .inflate(R.layout.my_reward_header, null);
        tipsHeaderView.findViewById(R.id.tips_arrow).setVisibility(View.VISIBLE);

        tipsTv = (TextView) tipsHeaderView.findViewById(R.id.tips_tv);
        tipsTv.setOnClickListener(view -> goToProductList(view));

        // The count header is built here too, so a single call prepares both headers that bindView
        // adds.
        createRightHeader();

        return tipsHeaderView;
    }

    /**
     * 创建右侧标题布局
     */
    private void createRightHeader() {
        rightHeaderView = LayoutInflater.from(hostActivity)
                .inflate(R.layout.view_right_tv, null);
        noOpenNumTv = (TextView) rightHeaderView.findViewById(R.id.no_open_red_num_tv);

        rightHeaderView.setOnClickListener(view -> openStayRedEnvelope(view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(R.layout.fragment_red_envelope_pulllistview_main, inflater);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        sendRequest(PayChecksInfoMsgEx.class, buildParams(true), "400013", false);
    }

    @Override
    public void onResponseData(Object object, ResponseCallback callback) {
        super.onResponseData(object, callback);
        dismissLoadingDialog();
        pullListView.onPullDownRefreshComplete();
        pullListView.onPullUpRefreshComplete();

        if (object == null) {
            return;
        }

        PayChecksInfoMsgEx msgEx = (PayChecksInfoMsgEx) object;

        if (msgEx.getStatus().equals("0")) {
            PayChecksInfo payChecksInfo = msgEx.getInfos();

            int couponNum = payChecksInfo.getCouponNum();
            if (couponNum > 0) {
                // The count is shown in red ahead of the rest of the label. Removing before adding
                // means the header never appears twice and ends up after any header already
                // present.
                noOpenNumTv.setText(Html.fromHtml("<font color='#ea3e4f'>" + couponNum + " </font>张可用 &nbsp&nbsp>"));
                listView.removeHeaderView(rightHeaderView);
                listView.addHeaderView(rightHeaderView, null, false);
            } else {
                // Added back when a later response reports unopened envelopes.
                listView.removeHeaderView(rightHeaderView);
            }

            List resultList = payChecksInfo.getResult();
            totalPage = payChecksInfo.getTotalPage();
            pageNo = payChecksInfo.getPageNo();
            // A first page resets the stored scroll position and drops the held rows; setSelection
            // at the end then jumps to the top.
            if (pageNo == 1) {
                pullListView.setCurrentPosition(0);
                items.clear();
            }
            items.addAll(resultList);
            // Example: with totalPage 3, page 1 leaves pageNo at 2 for the next pull-up, while
            // page 3 leaves pageNo at 3 and ends paging.
            if (pageNo == totalPage) {
                pullListView.setHasMoreData(false);
            } else {
                pageNo++;
            }

            // The adapter is built on the first successful response and takes that response's
            // memo; later responses only pass in the items and refresh.
            if (adapter == null) {
                adapter = new RedPacketAdapter(hostActivity, items, payChecksInfo.getMemo());
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            if (resultList.size() > 0) {
                pullListView.setScrollLoadEnabled(true);
                // True exactly when pageNo was advanced above, so this agrees with the earlier
                // check against totalPage.
                pullListView.setHasMoreData(pageNo > payChecksInfo.getPageNo());
                listView.removeHeaderView(emptyView);
                // validAmount is parsed as an integer; a non-numeric value would throw
                // NumberFormatException.
                if (msgEx.getInfos().getValidAmount() != null
                        && Integer.valueOf(msgEx.getInfos().getValidAmount()) > 0) {
                    tipsTv.setText("共有" + msgEx.getInfos().getValidAmount() + "元红包可用,赶紧去购买赚钱吧");
                    tipsHeaderView.setVisibility(View.VISIBLE);
                    listView.removeHeaderView(tipsHeaderView);
                    // removeHeaderView reports whether the count header was attached. Both headers
                    // are removed and re-added so the tips header comes first, and the count
                    // header returns only if it was showing.
                    boolean countShown = listView.removeHeaderView(rightHeaderView);
                    listView.addHeaderView(tipsHeaderView, null, false);
                    if (countShown) {
                        listView.addHeaderView(rightHeaderView, null, false);
                    }
                } else {
                    tipsHeaderView.setVisibility(View.GONE);
                    listView.removeHeaderView(tipsHeaderView);
                }
            } else {
                // This branch depends only on this page's rows: it turns off pull-up and attaches
                // the empty view as the last header.
                pullListView.setScrollLoadEnabled(false);
                pullListView.setHasMoreData(false);
                tipsHeaderView.setVisibility(View.GONE);
                listView.removeHeaderView(tipsHeaderView);
                listView.removeHeaderView(emptyView);
                listView.addHeaderView(emptyView, null, false);
                // Sizes the empty view to fill the list minus the tips header's measured height.
                emptyView.setMinimumHeight(listView.getHeight() - tipsHeaderView.getHeight());
            }
            // Restores the position held by the pull list, which is 0 after a first page.
            listView.setSelection(pullListView.getCurrentPosition());
        } else {
            // Non-zero status: only the server's description is shown, and the rows are left
            // unchanged.
            showToast(msgEx.getRespDesc());
        }
    }

    @Override
    public void bindView(View view) {
        createEmptyView();
        items = new ArrayList<>();
        pullListView = (PullToRefreshListView) view.findViewById(R.id.red_envelope_pull_lv);
        pullListView.setNoMoreDataText("仅展示近3个月的票券");
        pullListView.setOnRefreshListener(this);
        listView = pullListView.getRefreshableView();
        createTipsHeader();
        // Pull-up is on from the start; a response turns it off when its page comes back empty.
        pullListView.setScrollLoadEnabled(true);
        listView.setBackgroundResource(R.color.background);
        // Both headers are attached before the first response, which then removes or reorders
        // them.
        listView.addHeaderView(tipsHeaderView, null, false);
        listView.addHeaderView(rightHeaderView, null, false);
        listView.setDivider(ContextCompat.getDrawable(hostActivity, R.color.transparent));
        // The first-page request, and the only one that shows the loading dialog.
        sendRequest(PayChecksInfoMsgEx.class, buildParams(true), "400013", true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests pageNo, which the last response already advanced to the next page.
        sendRequest(PayChecksInfoMsgEx.class, buildParams(false), "400013", false);
    }
}
