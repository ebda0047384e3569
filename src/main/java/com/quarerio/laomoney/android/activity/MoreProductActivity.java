/*
 * Shows a paged list of products of the type given by the intent's productType extra, and opens a
 * detail screen for a tapped item. The first load, pull-down and pull-up each send request code
 * 510002 through sendRequest, and every answer reaches onResponseData, which ends both refresh
 * indicators and merges the page into dataList. The shared pageNo holds the next page to ask for:
 * pull-down always asks for page 1, while first load and pull-up ask for pageNo, which each
 * successful response resets from the server and advances unless it was the last page.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.adapter.ProductListAdapter;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.ProductInfoItem;
import com.quarerio.laomoney.android.model.ProductsInfo;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshBase;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多产的列表
 */

public class MoreProductActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.more_product_listview)
    PullToRefreshListView pullToRefreshListView;
    private String productType = "";
    private ListView listView;
    private ProductListAdapter adapter;
    private List<Object> dataList;
    private final int initialPage = 1;//起始页
    /**
     * Next page to request, not the last one shown; a response for initialPage replaces dataList
     * instead of appending to it.
     */
    private int pageNo = initialPage;//当前页
    private int totalPage = initialPage;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * Inflated once and reused as a non-selectable list header, shown only when a response's page
     * has no items.
     */
    private View emptyView = null;
    private String contractDesc="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_product);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // productType goes into every request built here; ContractDesc is both the title and the
        // name placed in the empty-list message.
        productType = intent.getStringExtra("productType");
        contractDesc=intent.getStringExtra("ContractDesc");//产品类型中文
        titleTv.setText(contractDesc);
        dataList = new ArrayList<>();
        emptyView = LayoutInflater.from(activityContext).inflate(R.layout.view_empty, null);
        emptyImage = (ImageView) emptyView.findViewById(R.id.no_image);
        emptyText = (TextView) emptyView.findViewById(R.id.no_text);
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setNoMoreDataText("已经到底了");
        listView = pullToRefreshListView.getRefreshableView();
        listView.setOnItemClickListener(this);
        listView.setDivider(null);//取消默认分割线
        // Posting defers the first request until after onCreate returns, running it on the UI
        // thread.
        listView.post(() -> {
            showGestureVerify();
        });
    }
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Reads the item through parent's adapter and hands it whole to ProductDetailActivity
        // under the key item.
        ProductInfoItem item = (ProductInfoItem) parent.getAdapter().getItem(position);
        Intent intent = new Intent(activityContext, ProductDetailActivity.class);
        intent.putExtra("item", item);
        startActivity(intent);
    }
    /**
     * 组合页面参数
     *
     * @param code
     * @return
     */
    private JSONObject buildPageParams(int code) {
        // Only code 1 fills the object; any other code returns an empty JSONObject, and on a
        // JSONException the partly filled object is still returned. Example: after page 1 of 3
        // loads, pageNo is 2, so the params carry pageNo 2 and pageSize 10.
        JSONObject params = new JSONObject();
        try {
            switch (code) {
                case 1:
                    params.put("id", "");
                    params.put("pageNo", pageNo);
                    params.put("pageSize", 10);
                    params.put("customerId", LcbUtil.getCustomerId(this));
                    params.put("productType", productType);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 下拉刷新参数，从第一页开始
     */
    private JSONObject checkGestureVerify() {
        // Same fields as buildPageParams(1) but with pageNo fixed at 1, so a pull-down reload
        // restarts from the first page whatever pageNo holds.
        JSONObject params = new JSONObject();
        try {
            params.put("id", "");
            params.put("pageNo", 1);
            params.put("pageSize", 10);
            params.put("customerId", LcbUtil.getCustomerId(this));
            params.put("productType", productType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 首次加载产品列表
     */
    private void showGestureVerify() {
        // The only request here passing true as the fifth argument; it uses pageNo, which is still
        // 1 on first load.
        sendRequest(this, ProductsInfo.class, buildPageParams(1), "510002", true, false);
    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When offline no response will come to end the indicator, so it is ended here after the
        // toast.
        if (NetUtils.isConnected(activityContext)) {
            sendRequest(this, ProductsInfo.class, checkGestureVerify(), "510002", false, false);
        } else {
            showToast(activityContext.getResources().getString(R.string.no_connection));
            pullToRefreshListView.onPullDownRefreshComplete();
        }
    }

    /*请求网络并解析返回的数据*/
    @Override
    public void onResponseData(Object result, ResponseCallback callback) {
        // Both indicators are ended before any checks, so a null or failed response still stops
        // them.
        dismissLoadingDialog();
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        if (result == null) {
            return;
        }
        if (result instanceof ProductsInfo) {
            ProductsInfo productsInfo = (ProductsInfo) result;
            // A missing infos block is treated as an empty page, and totalPage and pageNo keep
            // their old values; any status other than 0 leaves list and paging untouched.
            List<ProductInfoItem> list = productsInfo.getInfos() != null ? productsInfo.getInfos().getResults() : new ArrayList<ProductInfoItem>();
            if (productsInfo.getStatus().equals("0")) {//成功
                //总页数
                if (productsInfo.getInfos() != null) {
                    totalPage = productsInfo.getInfos().getTotalPage();
                    pageNo = productsInfo.getInfos().getPageNo();
                }
                // A first-page response, from the first load or a pull-down, resets the saved
                // scroll position and drops old items before the new ones are appended.
                if (pageNo == initialPage) {
                    pullToRefreshListView.setCurrentPosition(0);
                    dataList.clear();
                }
                dataList.addAll(list);
                //如果是最后一页了说明加载完了
                if (pageNo == totalPage) {
                    pullToRefreshListView.setHasMoreData(false);
                } else {
                    pageNo++;
                }
                if (adapter == null) {
                    adapter = new ProductListAdapter(activityContext, dataList);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setItems(dataList);
                    adapter.notifyDataSetChanged();
                }
                // Load-more stays on only while the server's page number is below totalPage,
                // compared against the response value rather than the incremented pageNo.
                if (list.size() > 0) {
                    listView.removeHeaderView(emptyView);
                    pullToRefreshListView.setScrollLoadEnabled(true);
                    pullToRefreshListView.setHasMoreData(productsInfo.getInfos().getPageNo() < totalPage);
                } else {
                    // The header is removed before being added so it never appears twice, then
                    // made as tall as the list, and scroll loading is turned off.
                    listView.removeHeaderView(emptyView);
                    listView.addHeaderView(emptyView, null, false);
                    emptyImage.setImageResource(R.drawable.ic_product_empty);
                    emptyText.setText(getResources().getString(R.string.product_empty_tip,contractDesc));
                    emptyText.setTextColor(ContextCompat.getColor(this, R.color.color_B6B6B6));
                    emptyView.setMinimumHeight(listView.getHeight());
                    pullToRefreshListView.setScrollLoadEnabled(false);
                    pullToRefreshListView.setHasMoreData(false);
                }
                // The adapter is attached again after the header changes, then the list scrolls to
                // the position kept by the pull-to-refresh view, which is 0 after a first-page
                // load.
                listView.setAdapter(adapter);
                listView.setSelection(pullToRefreshListView.getCurrentPosition());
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
        // Asks for pageNo, the page after the last one loaded.
        if (NetUtils.isConnected(activityContext)) {
            sendRequest(this, ProductsInfo.class, buildPageParams(1), "510002", false, false);
        } else {
            showToast(activityContext.getResources().getString(R.string.no_connection));
            pullToRefreshListView.onPullUpRefreshComplete();
        }
    }
}
