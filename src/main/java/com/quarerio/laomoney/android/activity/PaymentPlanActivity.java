/*
 * Shows the repayment plan of one order as two tabs, pending and received, each a pull-to-refresh
 * list held in pages. onCreate depends on its order: it styles the title bar, builds the two lists
 * into pages, reads the order number and attaches the pager to the tabs, and only then sends the
 * first request with a loading dialog. A pull down on either list repeats the request without the
 * dialog. onResponseData ends both refresh indicators. On status "0" it gives each list either a
 * new adapter or an empty-message header, then redraws the pager; any other status shows the
 * response description as a toast.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.adapter.PaymentPlanListAdapter;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.PaymentMsgEx;
import com.quarerio.laomoney.android.model.PaymentPlanListItem;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshBase;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPlanActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.back_lv)
    RelativeLayout backRv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.title_bar)
    RelativeLayout titleBarRl;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private PullToRefreshListView notPaymentRefreshList; //未回款下拉刷新列表
    private PullToRefreshListView paymentRefreshList; //已回款下拉刷新列表
    private ListView notPaymentListView; //未回款列表
    private ListView paymentListView; //已回款列表
    /**
     * Pager pages in tab order, with index 0 pending and index 1 received. initListViews fills
     * this list and the pager adapter reads it, so it must be filled before the adapter is set.
     */
    private List<View> pages = new ArrayList<>();
    private PaymentPlanListAdapter notPaymentAdapter;//未回款列表适配器
    private PaymentPlanListAdapter paymentAdapter;//已回款列表适配器
    private View notPaymentEmptyView;
    private View paymentEmptyView;
    private PaymentPlanPagerAdapter pagerAdapter;
    /**
     * Read from the intent in checkGestureVerify and sent as the only request parameter.
     */
    private String orderNum;

    /**
     * 展示列表空数据提示界面
     *
     * @param pagerPosition pager 位置
     */
    private void showEmptyView(int pagerPosition) {
        String msg = "";
        switch (pagerPosition) {
            case 0:
                TextView notPaymentTv = (TextView) notPaymentEmptyView.findViewById(R.id.msg);
                // The empty header takes the list's current height as its minimum height, so the
                // message spans the list's area.
                notPaymentEmptyView.setMinimumHeight(notPaymentListView.getHeight());
                // Removing the header before adding it keeps repeated empty responses from
                // stacking a second copy.
                notPaymentListView.removeHeaderView(notPaymentEmptyView);
                notPaymentListView.addHeaderView(notPaymentEmptyView);
                msg = "恭喜您已收到全部回款，再次购买心仪产品吧";
                notPaymentTv.setText(msg);
                break;
            case 1:
                TextView paymentTv = (TextView) paymentEmptyView.findViewById(R.id.msg);
                paymentEmptyView.setMinimumHeight(paymentListView.getHeight());
                paymentListView.removeHeaderView(paymentEmptyView);
                paymentListView.addHeaderView(paymentEmptyView);
                msg = "恭喜你投资成功，请在第一期回款日查看";
                paymentTv.setText(msg);
                break;
        }
    }

    /**
     * 获取回款计划列表
     *
     * @param showLoading   是否展示对话框
     * @param enableTimeOut 是否设置重连超时时间
     */
    private void requestPlans(boolean showLoading, boolean enableTimeOut) {
        // onResponseData casts the data it receives to PaymentMsgEx, the class passed here.
        sendRequest(PaymentPlanActivity.this, PaymentMsgEx.class, buildRequestParams(), "500028", showLoading, enableTimeOut);
    }

    private void checkGestureVerify() {
        Intent intent = getIntent();
        orderNum = intent.getStringExtra("orderNum");

        // Runs after initListViews, since the pager reads its page count from pages.
        // setupWithViewPager then builds one fixed tab per page, titled from getPageTitle.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new PaymentPlanPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * 创建已回款和未回款两个下拉刷新列表
     */
    private void initListViews() {
        notPaymentEmptyView = LayoutInflater.from(this).inflate(R.layout.payment_nodata_view, null);
        paymentEmptyView = LayoutInflater.from(this).inflate(R.layout.payment_nodata_view, null);

        // Each list wraps to its content height inside the pager frame. Its inner ListView is kept
        // for headers and adapters, with dividers removed.
        notPaymentRefreshList = new PullToRefreshListView(this);
        notPaymentRefreshList.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        notPaymentListView = notPaymentRefreshList.getRefreshableView();
        notPaymentListView.setDividerHeight(0);
        pages.add(notPaymentRefreshList);
        paymentRefreshList = new PullToRefreshListView(this);
        paymentRefreshList.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        paymentListView = paymentRefreshList.getRefreshableView();
        paymentListView.setDividerHeight(0);
        pages.add(paymentRefreshList);

        // Both lists share this activity as listener, so a pull on either one reloads both.
        notPaymentRefreshList.setOnRefreshListener(this);
        paymentRefreshList.setOnRefreshListener(this);
    }


    private class PaymentPlanPagerAdapter extends PagerAdapter {

        /**
         * Indexed by page position, matching pages: index 0 pending, index 1 received.
         */
        private String[] titles = new String[]{
                "待回款", "已回款"
        };

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged in onResponseData drop and re-add
         * every page instead of keeping cached ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view is its own key, which isViewFromObject checks by identity.
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return pages.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_plan);
        ButterKnife.bind(this);
        showGestureVerify();
        initListViews();
        checkGestureVerify();
        requestPlans(true, false);
    }

    /**
     * Gives the title bar and back area a white background, a black title and the black back arrow
     * drawable.
     */
    private void showGestureVerify() {
        titleTv.setText("回款计划");
        titleTv.setTextColor(ContextCompat.getColor(this, R.color.black));
        titleBarRl.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        backImg.setImageResource(R.drawable.ic_arrow_back_black_24dp);
        backRv.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }


    /**
     * get 请求参数
     *
     * @return JSONObject
     */
    private JSONObject buildRequestParams() {
        JSONObject params = new JSONObject();
        try {
            // If the intent carried no orderNum, org.json's put with a null value stores nothing,
            // so the request goes out without the key.
            params.put("orderNum", orderNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down reuses the same request without the loading dialog; pull-up does nothing.
        requestPlans(false, false);
    }


    @Override
    public void onResponseData(Object data, ResponseCallback callback) {
        super.onResponseData(data, callback);
        dismissLoadingDialog();
        // Both refresh indicators are stopped before the null check, so an empty result still ends
        // the spinner of whichever list was pulled.
        notPaymentRefreshList.onRefreshComplete();
        paymentRefreshList.onRefreshComplete();
        if (data == null) {
            return;
        }
        PaymentMsgEx paymentMsgEx = (PaymentMsgEx) data;
        if ("0".equals(paymentMsgEx.getStatus())) {
            List<PaymentPlanListItem> notPaymentList = paymentMsgEx.getInfos().getNotPaymentList();
            List<PaymentPlanListItem> paymentList = paymentMsgEx.getInfos().getPaymentList();


            // A non-empty list gets a fresh adapter and loses any empty header from an earlier
            // response. The third constructor argument is 1 here and 2 for the received list.
            if (notPaymentList != null && notPaymentList.size() > 0) {
                pages.set(0, notPaymentRefreshList);
                notPaymentListView.removeHeaderView(notPaymentEmptyView);
                notPaymentAdapter = new PaymentPlanListAdapter(PaymentPlanActivity.this, notPaymentList, 1);
            } else {
                showEmptyView(0);
            }

            if (paymentList != null && paymentList.size() > 0) {
                pages.set(1, paymentRefreshList);
                paymentListView.removeHeaderView(paymentEmptyView);
                paymentAdapter = new PaymentPlanListAdapter(PaymentPlanActivity.this, paymentList, 2);
            } else {
                showEmptyView(1);
            }
            // setAdapter uses the adapter fields even when no new adapter was built. On an empty
            // first response it is given null, and only the header shows.
            notPaymentListView.setAdapter(notPaymentAdapter);
            paymentListView.setAdapter(paymentAdapter);
            pagerAdapter.notifyDataSetChanged();
        } else {
            showToast(paymentMsgEx.getRespDesc());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields that the view binder set in onCreate.
        ButterKnife.unbind(this);
    }
}
