/*
 * Lists a customer's investment assets for one holding type in a RecyclerView with load-more
 * paging, and lets the user open an asset's details or cancel an order. newInstance stores the
 * type in the arguments, and onCreateView reads it into dataType, which every list request sends
 * as isHold. lazyLoad and reloadWithOrder request page 1 under code "520044", while onLoadMore
 * requests pageNo + 1. onResponseData replaces the rows on page 1, appends later pages, and
 * reloads page 1 after a successful "500035" cancel. An optional AssetsLoadListener receives each
 * successful list result, or null when the response is null.
 */
package com.quarerio.laomoney.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.AssetsDetailActivity;
import com.quarerio.laomoney.android.adapter.InvestmentAssetAdapter;
import com.quarerio.laomoney.android.base.LazyBaseFragment;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.BaseMsgEx;
import com.quarerio.laomoney.android.model.InvestmentAssetsInfo;
import com.quarerio.laomoney.android.model.InvestmentAssetsInfoItem;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.UserLoginInfoItem;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentAssetsFragment extends LazyBaseFragment implements InvestmentAssetAdapter.OnItemClickListener, InvestmentAssetAdapter.OnLoadMoreListener, InvestmentAssetAdapter.OnCancelConfirmListener {
    /**
     * The last page the server returned; it is set only in onResponseData.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Filled only from page-1 responses; later pages are handed to the adapter's appendItems
     * instead.
     */
    private List<InvestmentAssetsInfoItem> assetItems = new ArrayList<>();//用户投资资产
    private String dataType;
    private InvestmentAssetAdapter adapter;
    /**
     * The sort key sent with every list request; it starts at 0 and is changed by reloadWithOrder.
     */
    private int orderType = 0;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private InvestmentAssetsFragment.AssetsLoadListener listener;

    /**
     * The "type" string becomes dataType in onCreateView, and from there it is sent as isHold and
     * passed to the adapter and to the detail screen.
     */
    public static InvestmentAssetsFragment newInstance(int index, String type) {
        InvestmentAssetsFragment fragment = new InvestmentAssetsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dataType = getArguments().getString("type");
        return inflateView(R.layout.fragment_invest_asset, inflater);
    }


    @Override
    public void lazyLoad() {
        // Requests page 1 with the loading flag set.
        loadPage(1, true);
    }

    /**
     * customerId falls back to "" when there is no stored login or no login info item. fundsStaus
     * receives dataType.
     */
    private JSONObject buildParams(String fundsStaus, int pageNo) {
        JSONObject params = new JSONObject();
        String customid = "";
        UserLogin login = LoginStore.getUserLogin(hostActivity);
        if (login != null) {
            UserLoginInfoItem itemLogin = login.getUserInfoItem();
            if (itemLogin != null) {
                customid = itemLogin.getCmCustomerId();
            }
        }
        try {
            params.put("customerId", customid);
            params.put("isHold", fundsStaus);
            params.put("pageNo", pageNo);
            params.put("orderType", orderType);
            params.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 加载投资资产数据
     */
    private void loadPage(int pageNo, boolean showLoading) {
        // Offline, the adapter is told the load failed; this relies on bindViews having already
        // created the adapter.
        if (NetUtils.isConnected(hostActivity)) {
            sendRequest(InvestmentAssetsInfo.class,
                    buildParams(dataType, pageNo), "520044", showLoading);
        } else {
            showToast(hostActivity.getResources().getString(R.string.no_connection));
            adapter.loadFailed();
        }

    }

    private void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
        // The adapter is given an empty-list layout and a footer binder that does nothing. This
        // fragment is registered for load-more, item clicks and cancel confirmation, and
        // addLoadMoreListener attaches the adapter to the RecyclerView.
        adapter = new InvestmentAssetAdapter(getContext(), dataType,getHostActivity());
        adapter.setEmptyLayout(R.layout.view_no_data);
        adapter.setFooterBinder(new InvestmentAssetAdapter.FooterBinder() {
            @Override
            public void bindFooter(View footerView) {
            }
        });
        adapter.setLoadMoreListener(this);
        adapter.setItemClickListener(this);
        adapter.setCancelListener(this);
        adapter.addLoadMoreListener(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindView(View view) {
        bindViews(view);
    }

    @Override
    public void onLoadMore() {
        // pageNo still holds the last returned page, so after page 2 this asks for page 3. pageNo
        // itself changes only when the response arrives.
        loadPage(pageNo + 1, false);
    }


    public interface AssetsLoadListener {
        void onAssetsLoaded(InvestmentAssetsInfo response);
    }

    /**
     * 切换排序，重新加载数据
     */
    public void reloadWithOrder(int typeValue, boolean showLoading) {
        // orderType is stored before loading because buildParams reads the field, and the page-1
        // response then replaces the whole list.
        orderType = typeValue;
        loadPage(1, showLoading);
    }

    public void setListener(AssetsLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the list request, customerId here comes from LcbUtil rather than LoginStore.
     */
    private JSONObject buildCancelParams(InvestmentAssetsInfoItem item) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", item.getOrderId());
            params.put("customerId", LcbUtil.getCustomerId(getHostActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void onConfirm(InvestmentAssetsInfoItem bean) {
        // On a "0" status, onResponseData reloads page 1; any other status shows "撤销失败".
        sendRequest(BaseMsgEx.class, buildCancelParams(bean), "500035",
                true);
    }

    @Override
    public void onItemClick(InvestmentAssetsInfoItem item, int positon) {
        MobclickAgent.onEvent(hostActivity, "OCTEventName_InvestmentAssetsViewController_Cell_AssetDetail");
        Intent intent = new Intent(hostActivity, AssetsDetailActivity.class);
        intent.putExtra("invest", assetItems.get(positon));
        intent.putExtra("mDataType", dataType);
        startActivity(intent);
    }

    @Override
    public void onResponseData(Object response, ResponseCallback callback) {
        super.onResponseData(response, callback);
        dismissLoadingDialog();
        String respDesc;
        // A null response marks the load as failed and still calls the listener, passing null.
        if (response == null) {
            adapter.loadFailed();
            if (listener != null) {
                listener.onAssetsLoaded(null);
            }
            return;
        }

        if (response instanceof InvestmentAssetsInfo) {
            InvestmentAssetsInfo msg = (InvestmentAssetsInfo) response;
            if (msg.getStatus().equals("0")) {
                // The page arrives as a string. For example, "3" sets pageNo to 3 and the rows are
                // appended, while "1" replaces the list.
                pageNo = Integer.valueOf(msg.getInfos().getUserAssetVos().getPageNo());
                if (listener != null) {
                    listener.onAssetsLoaded(msg);
                }
                if (msg.getInfos().getUserAssetVos().getPageNo().equals("1")) {
                    assetItems.clear();
                    assetItems.addAll(msg.getInfos().getUserAssetVos().getResults());
                    adapter.setItems(assetItems, pageSize);
                } else {
                    adapter.appendItems(msg.getInfos().getUserAssetVos().getResults(), pageSize);
                }
                return;
            } else {
                respDesc = msg.getRespDesc();
            }
        } else if (response instanceof BaseMsgEx) {
            BaseMsgEx baseMsgEx = (BaseMsgEx) response;
            if ("0".equals(baseMsgEx.getStatus())) {
                // A successful cancel reloads page 1 with the loading flag set, so the list is
                // rebuilt.
                loadPage(1, true);
                return;
            } else {
                respDesc = "撤销失败";
            }
        } else {
            // Other response types are ignored, with no toast.
            return;
        }
        // Shared by a failed list status and a failed cancel: the adapter is told the load failed,
        // then the server's description or the fixed cancel text is shown.
        adapter.loadFailed();
        showToast(respDesc);
    }
}
