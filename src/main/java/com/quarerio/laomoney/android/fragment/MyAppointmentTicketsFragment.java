/*
 * Shows the customer's appointment tickets in a pull-to-refresh list, fetched in pages of 10 with
 * request code "800018". bindView builds the list, the empty view and the count header. tryLoad
 * sends the first request only once, after both onActivityCreated and a visible user hint.
 * Pull-down asks for page 1 and pull-up asks for the stored pageNo. onResponseData closes both
 * indicators, and handleResponse merges the page into itemList and updates the header and
 * load-more state inline.
 */
package com.quarerio.laomoney.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.MyRewardTwoActivity;
import com.quarerio.laomoney.android.adapter.AppointmentTicketAdapter;
import com.quarerio.laomoney.android.base.BaseFragment;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.AppointmentTicketMsg;
import com.quarerio.laomoney.android.model.AppointmentTicketMsg.AppointmentTicketInfo;
import com.quarerio.laomoney.android.model.AppointmentTicketMsg.AppointmentTicketInfo.AppointmentTicketInfoItem;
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

public class MyAppointmentTicketsFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener<ListView> {

    private ListView listView;
    /**
     * Holds the rows of every loaded page. It is cleared on page-1 responses, and the adapter is
     * given this same list.
     */
    private ArrayList<AppointmentTicketInfoItem> itemList;
    private AppointmentTicketAdapter adapter;
    PullToRefreshListView pullListView;
    private boolean viewCreated;//视图是否已经初始化
    protected boolean visibleToUser;//视图是否已经对用户可见
    private boolean firstLoad = true;   //判断是否为第一次加载
    private View headerView;
    private TextView tipsText;
    /**
     * Set from each response. After it, this is the next page to request, or the last page when
     * none remain.
     */
    private int pageNo = 1;
    private View emptyView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the interest ticket list.
        return inflateView(R.layout.fragment_interest_tickets, inflater);
    }

    @Override
    public void bindView(View view) {
        pullListView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        pullListView.setNoMoreDataText("仅展示近3个月的票券");

        // Created before any request so that handleResponse can clear it and add to it.
        itemList = new ArrayList<>();
        emptyView = LayoutInflater.from(hostActivity).inflate(R.layout.view_ticket_no_data, null);
        ((TextView) emptyView.findViewById(R.id.no_data_content)).setText("亲，竟然一张预约券都没有哦~");
        // The button casts the host to MyRewardTwoActivity, so this fragment must be hosted there.
        emptyView.findViewById(R.id.go_buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ((MyRewardTwoActivity) getHostActivity()).checkGestureVerify();
            }
        });

        // Sets the headerView and tipsText fields; the returned view is not used.
        createHeaderView();

        pullListView.setScrollLoadEnabled(true);
        pullListView.setOnRefreshListener(this);
        listView = pullListView.getRefreshableView();
        listView.setDivider(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready so that an earlier visible hint can now start the first load.
        viewCreated = true;
        tryLoad();
    }

    protected void tryLoad() {
        // Runs only when the view exists, the fragment is visible and nothing has loaded yet.
        if (viewCreated && visibleToUser && firstLoad) {
            loadFirstPage();
            //防止重复加载
            firstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag comes from isUserVisible(). If this runs before onActivityCreated, tryLoad
        // waits.
        if (isUserVisible()) {
            visibleToUser = true;
            tryLoad();
        } else {
            visibleToUser = false;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Offline, no request is sent, so the refresh indicator is closed here.
        if (NetUtils.isConnected(getContext())) {
            sendRequest(AppointmentTicketMsg.class, buildParams(true), "800018", false);
        } else {
            showToast(getResources().getString(R.string.no_connection));
            pullListView.completeRefresh();
        }
    }

    @Override
    public void onResponseData(Object response, ResponseCallback callback) {
        // Both indicators are closed for every response, including null.
        dismissLoadingDialog();
        pullListView.completeLoadMore();
        pullListView.completeRefresh();
        if (response == null) {
            return;
        }

        if (response instanceof AppointmentTicketMsg) {
            handleResponse(response);
        }
    }

    private void handleResponse(Object response) {
        AppointmentTicketMsg appointmentTicketMsg = (AppointmentTicketMsg) response;
        // When the status is not "0", only the server's description is shown and the list stays as
        // it was.
        if (appointmentTicketMsg.getStatus().equals("0")) {
            AppointmentTicketInfo info = appointmentTicketMsg.getInfos();
            if (info != null) {
                List<AppointmentTicketInfoItem> tempList = info.getResult();
                int totalPage = info.getTotalPage();
                // The page comes from the response, so any page-1 response clears itemList and
                // resets the scroll position.
                pageNo = appointmentTicketMsg.getInfos().getPageNo();
                if (pageNo == 1) {
                    pullListView.setCurrentPosition(0);
                    itemList.clear();
                }
                itemList.addAll(tempList);
                // For example, with totalPage 2, page 2 turns load-more off and pageNo stays 2,
                // while page 1 moves pageNo to 2.
                if (pageNo == totalPage) {
                    pullListView.setHasMoreData(false);
                } else {
                    pageNo++;
                }
                // The adapter is built on the first successful response and reused afterwards.
                if (adapter == null) {
                    adapter = new AppointmentTicketAdapter(getContext(), itemList);
                } else {
                    adapter.setItems(itemList);
                    adapter.notifyDataSetChanged();
                }

                // This decision uses only this response's rows, so an empty later page takes the
                // empty branch even though itemList still holds earlier rows.
                if (tempList.size() > 0) {
                    if (info.getBespeakNum() > 0) {
                        // %s takes the count, for example 5 gives "共有5张...". Header and empty
                        // views are removed before being added so they never stack.
                        tipsText.setText(String.format("共有%s张预约券可用,赶紧去购买预约产品吧", info.getBespeakNum()));
                        listView.removeHeaderView(headerView);
                        listView.addHeaderView(headerView, null, false);
                        headerView.setVisibility(View.VISIBLE);
                    } else {
                        headerView.setVisibility(View.GONE);
                        listView.removeHeaderView(headerView);
                    }
                    listView.removeHeaderView(emptyView);
                    pullListView.setScrollLoadEnabled(true);
                    // This reads the page from the response again, because pageNo may already have
                    // been incremented. For example, page 2 of 3 leaves load-more on.
                    pullListView.setHasMoreData(appointmentTicketMsg.getInfos().getPageNo() != totalPage);
                } else {
                    headerView.setVisibility(View.GONE);
                    listView.removeHeaderView(headerView);
                    listView.removeHeaderView(emptyView);
                    listView.addHeaderView(emptyView, null, false);
                    // The empty view takes the list's current height so that it fills the visible
                    // list.
                    emptyView.setMinimumHeight(listView.getHeight());
                    pullListView.setScrollLoadEnabled(false);
                    pullListView.setHasMoreData(false);
                }

                // The adapter is set after the header views change, then the stored scroll
                // position is restored.
                listView.setAdapter(adapter);
                listView.setSelection(pullListView.getCurrentPosition());
            } else {
                // A missing info block is handled like an empty result.
                listView.removeHeaderView(emptyView);
                listView.addHeaderView(emptyView, null, false);
                emptyView.setMinimumHeight(listView.getHeight());
                pullListView.setScrollLoadEnabled(false);
                pullListView.setHasMoreData(false);
            }
        } else {
            showToast(appointmentTicketMsg.getRespDesc());
        }
    }

    /**
     * When refresh is true, page 1 is sent; otherwise the stored pageNo is sent. On a
     * JSONException the trace is printed and the partly filled object is returned.
     */
    private JSONObject buildParams(boolean refresh) {
        JSONObject params = new JSONObject();
        try {
            params.put("customerId", LcbUtil.getCustomerId(getContext()));
            params.put("pageNo", refresh ? 1 : pageNo);
            params.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetUtils.isConnected(getContext())) {
            sendRequest(AppointmentTicketMsg.class, buildParams(false), "800018", false);
        } else {
            showToast(getResources().getString(R.string.no_connection));
            pullListView.completeRefresh();
        }
    }

    /**
     * The only request sent with a true last argument; the pull handlers pass false.
     */
    private void loadFirstPage() {
        sendRequest(AppointmentTicketMsg.class,
                buildParams(true), "800018", true);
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
                MobclickAgent.onEvent(hostActivity, "OCTEventName_WalletViewController_Button_GoToProductList");
                NotificationBroadcastReceiver.sendClickBroadcast(getHostActivity(), "3");
            }
        });
        return headerView;
    }
}
