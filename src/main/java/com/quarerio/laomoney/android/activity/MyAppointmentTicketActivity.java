/*
 * Shows the customer's appointment tickets as a paged list with pull-down reload and pull-up
 * load-more. The first load, pull-down and pull-up all send request code 800018 with pageSize 10,
 * and each response goes to onResponseData, which ends both refresh indicators and merges the page
 * into ticketList. The first load and pull-down always ask for page 1; pull-up asks for pageNo,
 * which each successful response sets from the server and advances unless it was the last page.
 */
package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.adapter.AppointmentTicketAdapter;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.AppointmentTicketMsg;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshBase;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的预约券
 */
public class MyAppointmentTicketActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.appointment_list)
    PullToRefreshListView pullToRefreshListView;//列表
    /**
     * Next page for pull-up to request; rewritten by every successful response.
     */
    private int pageNo = 1;
    private AppointmentTicketAdapter adapter;
    private ArrayList<AppointmentTicketMsg.AppointmentTicketInfo.AppointmentTicketInfoItem> ticketList;
    private ListView listView;
    private View emptyView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appointment_ticket);
        ticketList = new ArrayList<>();
        ButterKnife.bind(this);
        titleTv.setText("我的预约券");
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(this);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setDivider(null);
        // Posted so the first request is sent after onCreate returns, on the UI thread.
        listView.post(() -> checkGestureVerify());
    }

    /**
     * 获取我的预约券详情
     */
    private void checkGestureVerify() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", LcbUtil.getCustomerId(this));
            jsonObject.put("pageNo", 1);
            jsonObject.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the first load passes true as the fifth argument; the refresh requests pass false.
        sendRequest(this, AppointmentTicketMsg.class, jsonObject, "800018", true, false);
    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Offline, the pull-down indicator is ended here, since no response will come to end it.
        if (NetUtils.isConnected(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("customerId", LcbUtil.getCustomerId(this));
                jsonObject.put("pageNo", 1);
                jsonObject.put("pageSize", 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendRequest(this, AppointmentTicketMsg.class, jsonObject, "800018", false, false);
        } else {
            showToast(getResources().getString(R.string.no_connection));
            pullToRefreshListView.onPullDownRefreshComplete();
        }
    }

    @Override
    public void onResponseData(Object result, ResponseCallback callback) {
        // The indicators are ended before any checks, so a null, failed or empty response still
        // stops them.
        dismissLoadingDialog();
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        if (result == null) {
            return;
        }
        if (result instanceof AppointmentTicketMsg) {
            AppointmentTicketMsg appointmentTicketMsg = (AppointmentTicketMsg) result;
            // A status other than 0 shows the server's respDesc and leaves the list as it was.
            if (appointmentTicketMsg.getStatus().equals("0")) {//成功
                //总页数
                AppointmentTicketMsg.AppointmentTicketInfo info = appointmentTicketMsg.getInfos();
                if (info != null) {
                    List<AppointmentTicketMsg.AppointmentTicketInfo.AppointmentTicketInfoItem> objects = info.getResult();
                    int totalPage = info.getTotalPage();
                    pageNo = appointmentTicketMsg.getInfos().getPageNo();
                    // Page 1, from the first load or a pull-down, resets the saved scroll position
                    // and drops old tickets before appending.
                    if (pageNo == 1) {
                        pullToRefreshListView.setCurrentPosition(0);
                        ticketList.clear();
                    }
                    ticketList.addAll(objects);
                    //如果是最后一页了说明加载完了
                    if (pageNo == totalPage) {
                        pullToRefreshListView.setHasMoreData(false);
                    } else {
                        pageNo++;
                    }
                    // The adapter is only created or refreshed here; it is attached to the list
                    // below, after the header changes.
                    if (adapter == null) {
                        adapter = new AppointmentTicketAdapter(this, ticketList);
                    } else {
                        adapter.setItems(ticketList);
                        adapter.notifyDataSetChanged();
                    }
                    // With tickets, load-more stays on while the server's page differs from
                    // totalPage, using info's value rather than the incremented pageNo.
                    if (objects.size() > 0) {
                        listView.removeHeaderView(emptyView);
                        pullToRefreshListView.setScrollLoadEnabled(true);
                        pullToRefreshListView.setHasMoreData(info.getPageNo() != totalPage);
                    } else {
                        // Removing before adding keeps the empty header from appearing twice; it
                        // is not selectable and is made as tall as the list.
                        listView.removeHeaderView(emptyView);
                        listView.addHeaderView(emptyView, null, false);
                        emptyView.setMinimumHeight(listView.getHeight());
                        pullToRefreshListView.setScrollLoadEnabled(false);
                        pullToRefreshListView.setHasMoreData(false);
                    }
                    listView.setAdapter(adapter);
                    // Scrolls to the position kept by the pull-to-refresh view, which is 0 after a
                    // page-1 response.
                    listView.setSelection(pullToRefreshListView.getCurrentPosition());
                } else {
                    // No info block is shown like an empty page, with load-more off, while
                    // ticketList and pageNo keep their old values.
                    listView.removeHeaderView(emptyView);
                    listView.addHeaderView(emptyView, null, false);
                    emptyView.setMinimumHeight(listView.getHeight());
                    pullToRefreshListView.setScrollLoadEnabled(false);
                    pullToRefreshListView.setHasMoreData(false);
                }
            } else {
                showToast(appointmentTicketMsg.getRespDesc());
            }
        }
    }

    /**
     * 上拉加载更多
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetUtils.isConnected(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("customerId", LcbUtil.getCustomerId(this));
                // The page after the last one loaded, as advanced in onResponseData.
                jsonObject.put("pageNo", pageNo);
                jsonObject.put("pageSize", 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendRequest(this, AppointmentTicketMsg.class, jsonObject, "800018", false, false);
        } else {
            showToast(getResources().getString(R.string.no_connection));
            pullToRefreshListView.onPullUpRefreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views through the generated binder once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
