/*
 * Shows a paged list of points entries under a header that carries the points total, plus an
 * empty-state view and a hint image with caption pinned to the bottom of the root layout. The
 * first page is requested once, only after both onActivityCreated and a visible user hint have
 * occurred, in either order. Pulling down re-requests page 1, and pulling up requests the page
 * after the last one received. Every request goes through the HashMap overload of sendRequest
 * under code 700001. onResponseData merges each successful page into the adapter, records the
 * returned page number, and switches between the header-plus-footer layout and the empty view
 * depending on whether any rows are held.
 */
package com.quarerio.laomoney.android.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.adapter.PointsAdapter;
import com.quarerio.laomoney.android.base.BaseFragment;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.MyPointInfo;
import com.quarerio.laomoney.android.model.MyPointMsgEx;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshBase;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.android.until.DensityUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NetUtils;
import com.quarerio.laomoney.android.until.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 积分明细.
 */
public class MyPointsFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {


    @Bind(R.id.root_ll)
    RelativeLayout rootLl;
    /**
     * Set from getUserVisibleHint(); one of the three conditions loadDataIfReady checks.
     */
    protected boolean visibleToUser;
    PullToRefreshListView pullListView;
    private ListView listView;
    private View headerView;
    private View emptyView;
    private TextView pointSumTv;
    /**
     * Last page number the server reported; pull-up asks for pageNo + 1, so after page 2 arrives
     * the next request is for page 3.
     */
    private int pageNo = 1;
    /**
     * Sent with every request and also used as the threshold: a page returning fewer than 10 rows
     * marks the list as having no more data.
     */
    private int pageSize = 10;
    private View footerView;
    /**
     * Becomes true in onActivityCreated, which keeps the first load from running before the views
     * exist.
     */
    private boolean viewCreated;
    /**
     * Cleared once the first page has been requested, so later visibility changes don't request
     * page 1 again; after that, refreshes come only from pull gestures.
     */
    private boolean needLoad = true;
    private PointsAdapter pointsAdapter;
    /**
     * Created lazily and reused; whether it is currently shown is judged by whether it has a
     * parent.
     */
    private RelativeLayout pointsHintLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(R.layout.fragment_interest_tickets, inflater);
        return view;
    }

    /**
     * 组装请求参数
     */
    private HashMap<String, String> buildParams(int pageNo) {
        // Values are strings because the overloaded sendRequest copies them into a JSONObject as
        // they are; for page 2 the map holds pageNo "2" and pageSize "10".
        HashMap hashMap = new HashMap();
        hashMap.put("accountNo", LcbUtil.getCustomerId(getContext()));
        hashMap.put("pageNo", pageNo + "");
        hashMap.put("pageSize", pageSize + "");
        return hashMap;
    }


    // 添加提示信息
    private void addPointsHint(RelativeLayout relativeLayout) {
        if (pointsHintLayout == null) {
            pointsHintLayout = new RelativeLayout(hostActivity);
        }
        // The parent check lets this be called repeatedly: bindView and every 700001 response call
        // it, but the hint is attached only if it was never added or was taken off by
        // removeHintView.
        if (pointsHintLayout.getParent() == null) {
            RelativeLayout.LayoutParams relativeLayoutLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            RelativeLayout.LayoutParams ivLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            RelativeLayout.LayoutParams tvLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 居于底端
            relativeLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // The image needs an id so the caption can be placed below it with the BELOW rule.
            ImageView iv = new ImageView(hostActivity);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImageResource(R.mipmap.mycenter_point_clouds);
            iv.setId(R.id.my_point_iv);

            TextView tv = new TextView(hostActivity);

            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            tv.setText(getResources().getString(R.string.point_use_desc));

            // The negative top margin of 20dp set next pulls the caption up so that it overlaps
            // the bottom of the image.
            tvLp.addRule(RelativeLayout.BELOW, iv.getId());

            // 展示布局设置margin
            tvLp.setMargins(DensityUtils.dp2px(hostActivity, 20),
                    DensityUtils.dp2px(hostActivity, -20),
                    DensityUtils.dp2px(hostActivity, 20),
                    DensityUtils.dp2px(hostActivity, 10));

            // Inserting at index 0 makes the hint the first child of the root, so the root's other
            // children are drawn over it; the layout params pin it to the bottom edge.
            relativeLayout.addView(pointsHintLayout, 0, relativeLayoutLp);

            pointsHintLayout.addView(iv, ivLp);
            pointsHintLayout.addView(tv, tvLp);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always asks for page 1 without the loading dialog; the response's pageNo of
        // "1" then clears the adapter before the new rows are added.
        sendRequest(buildParams(1), MyPointMsgEx.class, "700001", false);
    }

    @Override
    public void onResponseData(Object object, ResponseCallback callback) {
        super.onResponseData(object, callback);
        dismissLoadingDialog();
        // Both refresh indicators are finished before any checks, so a null or failed response
        // still stops the pull animation.
        pullListView.onPullUpRefreshComplete();
        pullListView.onPullDownRefreshComplete();
        if (object == null) {
            return;
        }
        // Only responses with code 700001 are handled here; any other code leaves the list
        // unchanged.
        if (callback.requestCode.equals("700001")) {
            // 积分明细查询
            addPointsHint(rootLl);
            MyPointMsgEx msgEx = (MyPointMsgEx) object;
            if ("0".equals(msgEx.getStatus())) {
                MyPointInfo pointInfo = msgEx.getInfos();
                // pageNo arrives as a string; only a first page replaces the held rows, and later
                // pages are appended.
                if ("1".equals(pointInfo.getPageNo())) {
                    // 去除之前所有数据
                    pointsAdapter.points.clear();
                }
                pointsAdapter.points.addAll(pointInfo.getDetails());
                pointsAdapter.notifyDataSetChanged();
                // Example: with pageSize 10, a page of 7 rows ends paging, while a page of exactly
                // 10 leaves it open even if the next page comes back empty. Integer.valueOf throws
                // NumberFormatException if the returned page number is not numeric.
                if (pointInfo.getDetails().size() < pageSize) {
                    this.pageNo = Integer.valueOf(pointInfo.getPageNo());
                    pullListView.setHasMoreData(false);
                } else {
                    this.pageNo = Integer.valueOf(pointInfo.getPageNo());
                    pullListView.setHasMoreData(true);
                }
                // Checks all held rows, not just this page, so a short later page does not bring
                // back the empty view.
                if (pointsAdapter.points.size() == 0) {
                    // 去除提示信息
                    removeHintView();
                    // 去除缺省布局
                    listView.removeHeaderView(emptyView);
                    // 去除头布局
                    listView.removeHeaderView(headerView);
                    // 不允许上拉加载
                    pullListView.setScrollLoadEnabled(false);
                    // 添加缺省布局
                    listView.addHeaderView(emptyView, null, false);
                    // Stretches the empty view to the list's current height so it fills the
                    // screen; before the list's first layout this height is 0.
                    emptyView.setMinimumHeight(listView.getHeight());

                } else {
                    // 显示头布局
                    listView.removeHeaderView(headerView);
                    // Removing first keeps the header from being added twice as successive pages
                    // arrive.
                    listView.addHeaderView(headerView, null, false);
                    // 显示总积分
                    pointSumTv.setText(NumberUtil.getFormatMoney(pointInfo.getIntegral(), "#,##0"));
                    // 显示页脚
                    addFooterView();
                    // 去除缺省布局
                    listView.removeHeaderView(emptyView);
                }
                // Reveals the empty view that bindView hid; while it is not attached as a header
                // this has no visible effect.
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // Non-zero status: only the server's description is shown, and the held rows are
                // left unchanged.
                showToast(msgEx.getRespDesc());
            }
        }
    }

    // 去除提示信息
    private void removeHintView() {
        // Removes the hint from rootLl, the same parent addPointsHint attaches it to.
        if (pointsHintLayout != null && pointsHintLayout.getParent() != null) {
            rootLl.removeView(pointsHintLayout);
        }
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        // 缺省布局
        emptyView = LayoutInflater.from(hostActivity).inflate(R.layout.view_empty, null);
        TextView noTvMsg = (TextView) emptyView.findViewById(R.id.no_text);
        ImageView noIvImg = (ImageView) emptyView.findViewById(R.id.no_image);
        noTvMsg.setText("暂无积分");
        noIvImg.setImageResource(R.mipmap.ico_no_ticket);
        // 创建头布局
        createHeaderView();
        pullListView.setOnRefreshListener(this);
        listView = pullListView.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(ContextCompat.getDrawable(getContext(), R.color.background));
        listView.setDividerHeight(1);
        // 上拉不加载更多
        pullListView.setScrollLoadEnabled(false);
        // add empty
        listView.addHeaderView(emptyView, null, false);
        // 不显示缺省布局
        emptyView.setVisibility(View.GONE);


        // The adapter starts with an empty list, which onResponseData fills through the adapter's
        // points field.
        pointsAdapter = new PointsAdapter(hostActivity, new ArrayList<>());
        listView.setAdapter(pointsAdapter);

        // Relies on ButterKnife having set rootLl at the top of this method.
        addPointsHint(rootLl);
    }

    /**
     * 创建头布局
     */
    private View createHeaderView() {
        headerView = LayoutInflater.from(hostActivity).inflate(R.layout.mycenter_points, null);
        pointSumTv = (TextView) headerView.findViewById(R.id.mypoint_header_point_sum_tv);
        return headerView;
    }

    // 创建页脚布局
    private void addFooterView() {
        // The body runs only once per fragment instance; adding the transparent footer also
        // switches on pull-up loading, which bindView left off.
        if (footerView == null) {
            pullListView.setScrollLoadEnabled(true);
            footerView = new RelativeLayout(hostActivity);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT);
            footerView.setBackgroundColor(Color.TRANSPARENT);
            footerView.setLayoutParams(lp);
            listView.addFooterView(footerView, null, false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the page after the last one the server reported, e.g. page 3 after page 2.
        sendRequest(buildParams(pageNo + 1), MyPointMsgEx.class, "700001", false);
    }

    /**
     * 有网络时发送请求, 否则提示并结束刷新
     */
    private void sendRequest(HashMap<String, String> map, Class<?> cls, String flag, boolean showLoading) {
        // Offline, no request is sent, so the refresh indicators are finished here rather than
        // through onResponseData.
        if (NetUtils.isConnected(this.hostActivity)) {
            JSONObject jsonObject = new JSONObject();

            for (String key : map.keySet()) {
                String value = map.get(key);
                try {
                    // A failure on one key is only logged; the remaining keys are still copied and
                    // the request is still sent.
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Hands the class, JSON body, code and loading flag to the BaseFragment overload that
            // takes a JSONObject.
            sendRequest(cls, jsonObject, flag, showLoading);
        } else {
            showToast(this.hostActivity.getResources().getString(R.string.no_connection));
            pullListView.onPullUpRefreshComplete();
            pullListView.onPullDownRefreshComplete();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;

        // Covers the case where the visible hint arrived before the activity was created.
        loadDataIfReady();
    }

    /**
     * 加载首页列表数据
     */
    private void loadFirstPage() {
        // The only request here that shows the loading dialog; pull refreshes pass false.
        sendRequest(buildParams(1), MyPointMsgEx.class, "700001", true);
    }

    // 条件全为true时加载数据
    protected void loadDataIfReady() {
        // Example: setUserVisibleHint(true) before onActivityCreated does nothing here;
        // onActivityCreated then finds all three conditions true and loads page 1.
        if (viewCreated && visibleToUser && needLoad) {
            loadFirstPage();
            needLoad = false;
        }
    }

    // 设置是否可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // visibleToUser follows getUserVisibleHint(), not the isVisibleToUser argument.
        if (getUserVisibleHint()) {
            // Becoming visible retries the load, which covers a hint that arrives after
            // onActivityCreated.
            visibleToUser = true;
            loadDataIfReady();
        } else {
            visibleToUser = false;
        }
    }
}
