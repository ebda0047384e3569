/*
 * Shows the customer's interest tickets in a pull-to-refresh list, fetched in pages of 10 with
 * request code "800008". bindView builds the list, the empty view and the count header. tryLoad
 * sends the first request only once, and only after both onActivityCreated and a visible user hint
 * have happened. Pull-down asks for page 1 and pull-up asks for the stored pageNo. onResponseData
 * closes both indicators, then handleResponse merges the page into ticketList and updateHeader
 * sets the header and load-more state.
 */
package com.quarerio.laomoney.android.fragment;

import android.os.Bundle;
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
import com.quarerio.laomoney.android.adapter.InterestTicketAdapter;
import com.quarerio.laomoney.android.base.BaseFragment;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.InterestTicketInfo;
import com.quarerio.laomoney.android.model.InterestTicketInfoItem;
import com.quarerio.laomoney.android.model.InterestTicketsInfoMsgEx;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshBase;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.android.receiver.NotificationBroadcastReceiver;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InterestTicketFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Set from each response in handleResponse, never by buildParams. After a response it is the
     * server's page plus one, or the last page itself once no more pages remain.
     */
    private int pageNo = 1;
    private View headerView;
    private ListView listView;
    private View emptyView = null;
    private TextView tipsText;
    /**
     * Holds the rows of every loaded page. It is created in bindView, cleared when a page-1
     * response arrives, and the adapter is handed this same list.
     */
    private ArrayList<InterestTicketInfoItem> ticketList;
    private InterestTicketAdapter adapter;
    PullToRefreshListView pullListView;
    private boolean firstLoad = true;   //判断是否为第一次加载
    private boolean viewCreated;//视图是否已经初始化
    protected boolean visibleToUser;//视图是否已经对用户可见

    /**
     * When refresh is true, page 1 is sent; otherwise the stored pageNo is sent. For example,
     * after page 2 of 5 arrives, pageNo is 3, so the next pull-up asks for page 3. On a
     * JSONException the trace is printed and the partly filled object is still returned.
     */
    private JSONObject buildParams(boolean refresh) {
        JSONObject params = new JSONObject();
        try {
            params.put("customerId", LcbUtil.getCustomerId(getHostActivity()));
            params.put("pageNo", refresh ? 1 : pageNo);
            params.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(R.layout.fragment_interest_tickets, inflater);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Offline, no request goes out, so the refresh indicator is closed here because no
        // response will arrive to close it.
        if (NetUtils.isConnected(hostActivity)) {
            sendRequest(InterestTicketsInfoMsgEx.class, buildParams(true), "800008", false);
        } else {
            showToast(hostActivity.getResources().getString(R.string.no_connection));
            pullListView.completeRefresh();
        }
    }

    @Override
    public void onResponseData(Object response, ResponseCallback callback) {
        // Both indicators are closed for every response, including null, because nothing here
        // records which gesture started the request.
        dismissLoadingDialog();
        pullListView.completeLoadMore();
        pullListView.completeRefresh();
        if (response == null) {
            return;
        }

        // Responses of any other type are ignored.
        if (response instanceof InterestTicketsInfoMsgEx) {
            handleResponse(response);
        }
    }

    private void handleResponse(Object response) {
        InterestTicketsInfoMsgEx interestTicketMsg = (InterestTicketsInfoMsgEx) response;
        // When the status is not "0", only the server's description is shown; the list and paging
        // stay as they were.
        if (interestTicketMsg.getStatus().equals("0")) {
            InterestTicketInfo info = interestTicketMsg.getInfos();
            if (info != null) {
                List<InterestTicketInfoItem> itemList = info.getResult();
                int totalPage = info.getTotalPage();
                // The page number is taken from the response rather than the request, so any
                // response reporting page 1 resets the list.
                pageNo = interestTicketMsg.getInfos().getPageNo();
                // Page 1 replaces the rows and resets the stored scroll position to the top; later
                // pages are appended.
                if (pageNo == 1) {
                    pullListView.setCurrentPosition(0);
                    ticketList.clear();
                }
                ticketList.addAll(itemList);
                updateHeader(ticketList, info.getVoucherNum());
                // This check runs after updateHeader, which turns hasMoreData back on for a
                // non-empty list. For example, with totalPage 3, page 3 turns load-more off and
                // pageNo stays 3, while page 2 moves pageNo to 3.
                if (pageNo == totalPage) {
                    pullListView.setHasMoreData(false);
                } else {
                    pageNo++;
                }
                // The adapter is built on the first successful response and reused afterwards with
                // the same ticketList.
                if (adapter == null) {
                    adapter = new InterestTicketAdapter(hostActivity, ticketList);
                } else {
                    adapter.setItems(ticketList);
                    adapter.notifyDataSetChanged();
                }

                // The adapter is set again after updateHeader has changed the header views. The
                // selection is then restored from the list's stored position, which is 0 after
                // page 1.
                listView.setAdapter(adapter);
                listView.setSelection(pullListView.getCurrentPosition());
                // If the accumulated list is empty, the empty view is shown again. showEmptyState
                // removes the view before adding it, so it never appears twice.
                if (ticketList == null || ticketList.size() == 0) {
                    showEmptyState();
                }
            } else {
                // A missing info block is treated the same as an empty result.
                showEmptyState();
            }
        } else {
            showToast(interestTicketMsg.getRespDesc());
        }
    }

    /**
     * 加息券数量
     */
    private void updateHeader(List<InterestTicketInfoItem> items, Integer bespeakNum) {
        // items is the whole accumulated list, and bespeakNum comes from getVoucherNum. Each
        // header view is removed before it is added, so repeated responses do not stack copies.
        // Passing false to addHeaderView keeps the header from being selectable like a row.
        if (items.size() > 0) {
            // The count line appears only when the count is positive, for example "共有4张..." for 4.
            // Otherwise the header is hidden and detached.
            if (bespeakNum > 0) {
                tipsText.setText("共有" + bespeakNum + "张加息券可用,赶紧去购买赚钱吧");
                listView.removeHeaderView(headerView);
                listView.addHeaderView(headerView, null, false);
                headerView.setVisibility(View.VISIBLE);
            } else {
                headerView.setVisibility(View.GONE);
                listView.removeHeaderView(headerView);
            }
            // When rows exist, the empty view is detached and scroll loading is turned back on.
            listView.removeHeaderView(emptyView);
            pullListView.setScrollLoadEnabled(true);
            pullListView.setHasMoreData(true);
        } else {
            // With no rows, the empty view replaces the header and load-more is switched off.
            headerView.setVisibility(View.GONE);
            listView.removeHeaderView(headerView);
            listView.removeHeaderView(emptyView);
            listView.addHeaderView(emptyView, null, false);
            // The empty view takes the list's current height as its minimum so that it fills the
            // visible list.
            emptyView.setMinimumHeight(listView.getHeight());
            pullListView.setScrollLoadEnabled(false);
            pullListView.setHasMoreData(false);
        }
    }

    /**
     * Applies the same empty-list state as the no-rows branch of updateHeader, but leaves the
     * count header alone.
     */
    private void showEmptyState() {
        listView.removeHeaderView(emptyView);
        listView.addHeaderView(emptyView, null, false);
        emptyView.setMinimumHeight(listView.getHeight());
        pullListView.setScrollLoadEnabled(false);
        pullListView.setHasMoreData(false);
    }

    /**
     * Passes true as the last sendRequest argument, where the pull handlers pass false.
     * onResponseData calls dismissLoadingDialog for every response.
     */
    private void loadFirstPage() {
        sendRequest(InterestTicketsInfoMsgEx.class,
                buildParams(true), "800008", true);
    }

    @Override
    public void bindView(View view) {
        // Created before any request is sent, because handleResponse and the adapter both use it.
        ticketList = new ArrayList<>();
        pullListView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        pullListView.setNoMoreDataText("仅展示近3个月的票券");

        emptyView = LayoutInflater.from(hostActivity).inflate(R.layout.view_ticket_no_data, null);
        ((TextView) emptyView.findViewById(R.id.no_data_content)).setText("亲，竟然一张加息券都没有哦~");
        // The button casts the host to MyRewardTwoActivity, so this fragment must be hosted there.
        emptyView.findViewById(R.id.go_buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ((MyRewardTwoActivity) getHostActivity()).checkGestureVerify();
            }
        });

        // Sets the headerView and tipsText fields; the returned view is not needed here.
        createHeaderView();

        pullListView.setScrollLoadEnabled(true);
        pullListView.setOnRefreshListener(this);
        // Header views and the adapter are attached to this inner ListView, not to the
        // pull-to-refresh wrapper.
        listView = pullListView.getRefreshableView();
        listView.setDivider(null);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetUtils.isConnected(hostActivity)) {
            // Requests the stored pageNo, which is the page after the last one received.
            sendRequest(InterestTicketsInfoMsgEx.class, buildParams(false), "800008", false);
        } else {
            showToast(hostActivity.getResources().getString(R.string.no_connection));
            pullListView.completeRefresh();
        }
    }

    /**
     * Tapping the tips text logs an analytics event and sends a click broadcast with "3".
     */
    private View createHeaderView() {
        headerView = LayoutInflater.from(hostActivity).inflate(R.layout.my_reward_header, null);
        headerView.findViewById(R.id.tips_arrow).setVisibility(View.VISIBLE);
        tipsText = (TextView) headerView.findViewById(R.id.tips_tv);
        tipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                MobclickAgent.onEvent(hostActivity,
                        "OCTEventName_WalletViewController_Button_GoToProductList");
                NotificationBroadcastReceiver.sendClickBroadcast(getHostActivity(), "3");
            }
        });
        return headerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready so that a visible hint received earlier can now trigger the
        // first load.
        viewCreated = true;
        tryLoad();
    }

    protected void tryLoad() {
        // All three flags must be set. Clearing firstLoad means later visibility changes never
        // reload; after the first load, only the pull gestures fetch data.
        if (viewCreated && visibleToUser && firstLoad) {
            loadFirstPage();
            firstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is taken from isUserVisible() rather than the parameter. If this runs before
        // onActivityCreated, tryLoad waits for viewCreated.
        if (isUserVisible()) {
            visibleToUser = true;
            tryLoad();
        } else {
            visibleToUser = false;
        }
    }
}
