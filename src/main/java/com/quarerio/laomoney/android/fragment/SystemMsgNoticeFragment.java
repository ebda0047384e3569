/*
 * Shows one type of system message, msgType, taken from the type argument, as a pull-to-refresh
 * list loaded ten items per page. requestMessages sends request 600014 and markAllAsRead sends
 * 600015. onResponseData tells the replies apart by callback.requestCode: for 600014 it merges the
 * page into msgList, and after a successful 600015 it reloads page 1. currentPage and totalPage
 * come from each list response and decide what the next pull-up requests. An item click opens the
 * message URL in WebActivity and lowers the unread count that the host SystemMsgActivity uses for
 * its all-read state.
 */
package com.quarerio.laomoney.android.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.SystemMsgActivity;
import com.quarerio.laomoney.android.activity.WebActivity;
import com.quarerio.laomoney.android.adapter.MessageAdapter;
import com.quarerio.laomoney.android.base.LazyBaseFragment;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.MessMsgEx;
import com.quarerio.laomoney.android.model.SystemMsgDetailInfo;
import com.quarerio.laomoney.android.model.SystemMsgInfoItem;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshBase;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.android.until.DensityUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgNoticeFragment extends LazyBaseFragment implements AdapterView.OnItemClickListener, SystemMsgActivity.OnReadAllListener, PullToRefreshBase.OnRefreshListener<ListView> {

    protected boolean hasLoaded;
    PullToRefreshListView pullListView;
    private ListView listView;
    private MessageAdapter adapter;
    private List<SystemMsgInfoItem> msgList;
    /**
     * Page that the next pull-up requests. Each list response replaces it with the server's pageNo
     * and then adds one, unless that page is the last.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    private int msgType; //1为消息
    private boolean firstLoad = true;
    /**
     * Unread count from the latest non-empty list response; when msgType is 1, each item click
     * lowers it by one.
     */
    private int unReadNum = 0;

    private View emptyView;

    /**
     * Stores msgType under the type key, which onCreate reads back; a fragment created without
     * arguments keeps msgType 0.
     */
    public static SystemMsgNoticeFragment newInstance(int msgType) {
        SystemMsgNoticeFragment fragment = new SystemMsgNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", msgType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestMessages(int page, boolean showLoading) {
        // When offline it only shows a toast and ends both refresh animations, because no response
        // will arrive to end them.
        if (NetUtils.isConnected(hostActivity)) {
            JSONObject requestParams = buildListParams(page);
            sendRequest(MessMsgEx.class, requestParams, "600014", showLoading);
        } else {
            showToast(hostActivity.getResources().getString(R.string.no_connection));
            pullListView.onPullDownRefreshComplete();
            pullListView.onPullUpRefreshComplete();
        }
    }

    private void requestMarkAllRead() {
        JSONObject requestParams = buildMarkAllReadParams();
        sendRequest(SystemMsgDetailInfo.class, requestParams, "600015", true);
    }

    private JSONObject buildMarkAllReadParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msgId", "");
            jsonObject.put("userId", LcbUtil.getCustomerId(getContext()));
            jsonObject.put("isAllRead", "1");
            jsonObject.put("msgType", msgType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private JSONObject buildListParams(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", page);
            jsonObject.put("pageSize", 10);
            jsonObject.put("type", msgType);
            jsonObject.put("userId", LcbUtil.getCustomerId(getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 初始化list列表
     */
    private void initList(View parent) {
        initEmptyView(parent);
        pullListView.setScrollLoadEnabled(true);
        pullListView.setOnRefreshListener(this);
        listView = pullListView.getRefreshableView();
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.background)));
        listView.setDividerHeight(DensityUtils.dp2px(getActivity(), 10));
        // msgList is created here and handed to the adapter, and onResponseData later clears and
        // fills this same list.
        msgList = new ArrayList<>();
        adapter = new MessageAdapter(hostActivity, msgList, msgType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void initEmptyView(View parent) {
        emptyView = parent.findViewById(R.id.emptyView);
        emptyView.findViewById(R.id.no_image).setBackgroundResource(R.mipmap.icon_empty_msg);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        textView.setText(msgType == 1 ? "亲,暂无消息记录" : "亲,暂无公告记录");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_system_msg, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) msgType = getArguments().getInt("type");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always asks for page 1 without a loading dialog; a response that reports page
        // 1 clears msgList before adding the new items.
        requestMessages(1, false);
    }

    @Override
    public void onResponseData(Object response, ResponseCallback callback) {
        super.onResponseData(response, callback);
        dismissLoadingDialog();
        // Both refresh animations end before the null check, so a request that returns nothing
        // still stops the spinner.
        pullListView.onPullDownRefreshComplete();
        pullListView.onPullUpRefreshComplete();

        if (response == null) return;

        MessMsgEx messMsgEx;
        SystemMsgDetailInfo systemMsgDetailInfo;
        switch (callback.requestCode) {
            case "600014":
                messMsgEx = (MessMsgEx) response;
                String status = messMsgEx.getStatus();
                if (status.equals("0")) {
                    if (messMsgEx.getInfos() == null) break;
                    List<SystemMsgInfoItem> newMessList = messMsgEx.getInfos().getResults();
                    if (messMsgEx.getInfos() != null) {
                        // Paging example: a response with pageNo 1 of totalPage 3 clears the list,
                        // appends the items and moves currentPage to 2, so the next pull-up asks
                        // for page 2. A response with pageNo 3 of 3 appends, leaves currentPage at
                        // 3 and turns off loading more data.
                        totalPage = messMsgEx.getInfos().getTotalPage();
                        currentPage = messMsgEx.getInfos().getPageNo();
                    }
                    if (currentPage == 1) {
                        pullListView.setCurrentPosition(0);
                        msgList.clear();
                    }
                    msgList.addAll(newMessList);
                    if (currentPage == totalPage)
                        pullListView.setHasMoreData(false);
                    else
                        currentPage++;
                    if (adapter == null) {
                        adapter = new MessageAdapter(hostActivity, msgList, msgType);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setItems(msgList);
                        adapter.notifyDataSetChanged();
                    }
                    //有数据时隐藏emptyView，显示dataView
                    if (msgList.size() > 0) {
                        // For msgType 1 the host must be a SystemMsgActivity; its all-read state
                        // is set from whether any item is unread.
                        unReadNum = messMsgEx.getInfos().getUnReadNum();
                        if (msgType == 1)
                            ((SystemMsgActivity) getActivity()).setAllRead(messMsgEx.getInfos().getUnReadNum() > 0);
                        pullListView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        // For a non-empty list, this sets the more-data flag again from the
                        // server's pageNo, so pageNo 2 of 3 keeps loading more enabled.
                        pullListView.setHasMoreData(messMsgEx.getInfos().getPageNo() < totalPage);
                        pullListView.setScrollLoadEnabled(true);
                    } else {
                        // While msgList is still empty, the list is hidden and the empty view
                        // shows the text chosen by msgType.
                        pullListView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    // Restores the position kept by the list, which is reset to 0 by any page-1
                    // response.
                    listView.setSelection(pullListView.getCurrentPosition());
                } else {
                    showToast(messMsgEx.getRespDesc());
                }

                break;
            case "600015":
                systemMsgDetailInfo = (SystemMsgDetailInfo) response;
                String status1 = systemMsgDetailInfo.getStatus();
                if (status1.equals("0")) {
                    // Once marking all as read succeeds, page 1 is reloaded with a loading dialog
                    // so the items show their new status.
                    requestMessages(1, true);
                } else {
                    showToast(systemMsgDetailInfo.getRespDesc());
                }
                break;
        }
    }

    @Override
    public void bindView(View view) {
        // pullListView must be found before initList, which configures it and takes its inner
        // ListView.
        pullListView = (PullToRefreshListView) view.findViewById(R.id.pullist);
        initList(view);
        currentPage = 1;
        requestMessages(currentPage, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests currentPage, which the previous response has already advanced past the page it
        // delivered.
        requestMessages(currentPage, false);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void markAllAsRead() {
        requestMarkAllRead();
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // When offline a click only shows a toast. Otherwise the item's URL opens in WebActivity
        // and the item is given status 2 locally; this method sends no request to record the read.
        if (NetUtils.isConnected(getContext())) {
            Intent msgDetailIntent = new Intent(hostActivity, WebActivity.class);
            msgDetailIntent.putExtra("url", msgList.get(position).getUrl());
            startActivity(msgDetailIntent);
            msgList.get(position).setStatus(2);
            if (msgType == 1) {
                // The host's all-read state then follows whether the lowered count is still above
                // zero.
                unReadNum  -= 1;
                ((SystemMsgActivity) getActivity()).setAllRead(unReadNum > 0);
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(getString(R.string.no_connection));
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // hasLoaded follows the current visibility hint rather than whether data was fetched; the
        // first fetch of the list happens in bindView.
        if (getUserVisibleHint()) {
            hasLoaded = true;
            loadIfReady();
        } else {
            hasLoaded = false;
        }
    }
}
