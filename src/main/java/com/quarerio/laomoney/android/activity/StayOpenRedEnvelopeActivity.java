/*
 * Lists the user's unopened red envelopes in a pull-to-refresh list. onCreate binds views and
 * builds the title, header and empty views, then requests code 400016 with the customer id;
 * pulling down repeats the request. Each response stops the refresh and loading indicators, then
 * either shows the tips header with the items or swaps in the empty view as a header, and installs
 * a new adapter.
 */
package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.adapter.StayOpenRedEnvelopeAdapter;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.StayOpenRedEnvelopeInfo;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.UserLoginInfoItem;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshBase;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待开红包列表
 *
 * @ClassName: StayOpenRedEnvelopeActivity
 */
public class StayOpenRedEnvelopeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @Bind(R.id.root_ll)
    LinearLayout parent;
    @Bind(R.id.red_envelope_pull_lv)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.back_lv)
    RelativeLayout backRv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_bar)
    RelativeLayout titleBarRl;
    /**
     * Text inside the header view; filled only when the response has items.
     */
    TextView tipsTv; // 红包及提示文字
    private ListView listView;
    private View headerView;
    /**
     * Inflated once and added to the list as a header only when a response has no items.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelop_main);
        ButterKnife.bind(this);

        initTitle();
        initEmptyView();
        initHeaderView();

        pullToRefreshListView.setOnRefreshListener(this);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);
        // The header is added as non-selectable so it does not react to taps.
        listView.addHeaderView(headerView, null, false);
        listView.setDivider(ContextCompat.getDrawable(activityContext, R.color.transparent));

        JSONObject object = buildRequestJson();
        // The first load passes true as the last flag, whereas the pull-down call passes false.
        sendRequest(this, StayOpenRedEnvelopeInfo.class, object, "400016", false, true);
    }

    private void initEmptyView() {
        // Inflated without a parent because it is attached later through addHeaderView.
        emptyView = LayoutInflater.from(activityContext).inflate(R.layout.view_empty, null);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.no_image);
        TextView noTextTv = (TextView) emptyView.findViewById(R.id.no_text);
        imageView.setImageResource(R.mipmap.no_paychecks);
        noTextTv.setText("暂无红包");
    }

    /**
     * 初始化headerView布局
     *
     * @return headerView
     */
    private View initHeaderView() {
        headerView = LayoutInflater.from(activityContext).inflate(R.layout.my_reward_header, null);
        tipsTv = (TextView) headerView.findViewById(R.id.tips_tv);
        // The arrow in the shared header layout is hidden on this screen.
        headerView.findViewById(R.id.tips_arrow).setVisibility(View.GONE);
        return headerView;
    }

    private void initTitle() {

        titleTv.setText("未开启红包");
        titleTv.setTextColor(ContextCompat.getColor(this, R.color.black));
        titleBarRl.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        backRv.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * 创建请求报文
     *
     * @return JSONObject
     */
    private JSONObject buildRequestJson() {

        // Falls back to an empty customer id when no login or login info is stored, so the request
        // is still sent.
        String customerId = "";
        UserLogin user = LoginStore.getUserLogin(activityContext);
        if (user != null) {
            UserLoginInfoItem userInfoItem = user.getUserInfoItem();
            if (userInfoItem != null) {
                customerId = userInfoItem.getCmCustomerId();
            }
        }

        JSONObject reqJson = new JSONObject();
        try {
            reqJson.put("customerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reqJson;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        JSONObject object = buildRequestJson();
        sendRequest(this, StayOpenRedEnvelopeInfo.class, object, "400016", false, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onResponseData(Object response, ResponseCallback responseCallback) {
        super.onResponseData(response, responseCallback);

        // Both indicators are cleared before the null check so a failed request never leaves a
        // spinner running.
        dismissLoadingDialog();
        pullToRefreshListView.onRefreshComplete();

        if (response == null) {
            return;
        }

        // The cast assumes the response belongs to the StayOpenRedEnvelopeInfo request, the only
        // one this screen sends.
        StayOpenRedEnvelopeInfo openRedEnvelopeInfo = (StayOpenRedEnvelopeInfo) response;
        if (openRedEnvelopeInfo.getStatus().equals("0")) {

            if (openRedEnvelopeInfo.getInfos().size() > 0) {
                listView.removeHeaderView(emptyView);
                tipsTv.setText(activityContext.getString(R.string.red_back_no));
                headerView.setVisibility(View.VISIBLE);
            } else {
                headerView.setVisibility(View.GONE);
                // Removing before adding keeps the empty view from being added twice when several
                // empty responses arrive in a row.
                listView.removeHeaderView(emptyView);
                listView.addHeaderView(emptyView, null, false);
                // Stretching it to the list's current height makes the placeholder fill the
                // visible list area.
                emptyView.setMinimumHeight(listView.getHeight());
            }

            // A new adapter is built for every response instead of updating the old one; parent is
            // passed to the adapter as well.
            listView.setAdapter(new StayOpenRedEnvelopeAdapter(activityContext,
                    openRedEnvelopeInfo.getInfos(), parent));
        } else {
            showToast(openRedEnvelopeInfo.getRespDesc());
        }
    }

}
