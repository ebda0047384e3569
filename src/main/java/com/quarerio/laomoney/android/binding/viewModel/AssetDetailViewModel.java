/*
 * Fetches the customer's assets with request code 500030 and publishes an AssetSummary through one
 * LiveData. The summary holds the formatted total, the per-row shares and tag colours, and the
 * display rows. The callback creates the summary field before buildAssetList or showEmptyState
 * write into it. A missing or empty list becomes a placeholder with a total of 0.00 and one grey
 * share.
 */
package com.quarerio.laomoney.android.binding.viewModel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.Color;

import com.quarerio.laomoney.android.binding.base.BaseViewModel;
import com.quarerio.laomoney.android.binding.callback.ResultCallback;
import com.quarerio.laomoney.android.binding.util.PromptUtil;
import com.quarerio.laomoney.android.model.MyAssetDetailInfo;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetDetailViewModel extends BaseViewModel {
    /**
     * Product type given to the added balance row, which picks the fifth tag colour and the fifth
     * label in getProductName.
     */
    private int accountProductType = 5;
    private MutableLiveData<AssetSummary> liveData;
    private AssetSummary summary;
    /**
     * Replaced with a fresh list on each response, so shares from earlier responses are not kept.
     */
    private List<Float> percentages = new ArrayList<>();

    /**
     * Colours indexed by product type minus one, filled in the constructor.
     */
    private List<Integer> tagColors;

    public AssetDetailViewModel(Application application) {
        super(application);
        initTagColors();
    }

    private String getProductName(MyAssetDetailInfo.InfosBean.AssetListBean item) {
        var productStr = "";
        // Types outside 1 to 5 match no case and return the empty string.
        switch (item.getProductType()) {
            case 1:
                //“鸿鑫宝”
                productStr = "鸿鑫宝";
                break;
            case 2:
                //“转让”
                productStr = "转让";
                break;
            case 3:
                //“散标”
                productStr = "散标";
                break;
            case 4:
                //“智投宝”
                productStr = "智投宝";
                break;
            case 5:
                //“可用余额”
                productStr = "可用余额";
                break;
        }
        return productStr;
    }

    private List<MyAssetDetailInfo.InfosBean.AssetListBean> buildAssetList(MyAssetDetailInfo.InfosBean infos) {
        // With no list, the summary's shares and colours are left unset here; the caller's empty
        // check then fills them.
        if (infos.getAssetList() == null) return new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        percentages = new ArrayList<>();
        List<MyAssetDetailInfo.InfosBean.AssetListBean> assetList = new ArrayList<>();
        for (var i = 0; i < infos.getAssetList().size(); i++) {
            var total = Double.valueOf(infos.getTotalAsset());
            // Each share is the row's raw amount divided by the raw total, so 250 over 1000 gives
            // 0.25, and a total of 0 gives 0 for every row. It is read before the amount is
            // reformatted below, because a value such as 1,250.00 would not parse.
            var value = total == 0 ? 0d : Double.valueOf(infos.getAssetList().get(i).getTotalPrincipalInterest()) /
                    total;
            percentages.add((float) value);
            var item = infos.getAssetList().get(i);
            //标签颜色
            Integer tagColor = tagColors.get(item.getProductType() - 1);
            item.setTagColor(tagColor);
            colors.add(tagColor);
            //产品名称
            item.setProductName(getProductName(item));
            //参与金额
            item.setPrincipal(NumberUtil.getFormatMoney(item.getPrincipal(), "#,##0.00"));
            //收益金额
            item.setInterset(NumberUtil.getFormatMoney(item.getInterset(), "#,##0.00"));
            //总额
            item.setTotalPrincipalInterest(NumberUtil.getFormatMoney(item.getTotalPrincipalInterest(), "#,##0.00"));
            assetList.add(item);
        }

        // Shares and colours go into the caller's summary, one entry per row in row order.
        summary.setPercentages(percentages);
        summary.setColors(colors);

        return assetList;
    }

    private void requestAssetDetail() {
        requestData("500030", buildRequestParams(), MyAssetDetailInfo.class, new ResultCallback() {
            @Override
            public void onData(Object o) {
                var data = (MyAssetDetailInfo) o;
                var info = data.getInfos();
                summary = new AssetSummary();
                summary.setTotalAsset(NumberUtil.getFormatMoney(info.getTotalAsset(), "#,##0.00"));
                //如果有可用余额显示底下
                var assetBeans = info.getAssetList();
                // The balance row is added only when the balance string is not exactly "0" and a
                // list exists, so a balance such as "0.00" still adds a row.
                if (!"0".equals(info.getAccountBalance()) && assetBeans != null) {
                    var account = new MyAssetDetailInfo.InfosBean.AssetListBean();
                    account.setTotalPrincipalInterest(info.getAccountBalance());
                    account.setProductType(accountProductType);
                    assetBeans.add(account);
                }

                summary.setAssetList(buildAssetList(info));
                // The rows are already set by buildAssetList. An empty result is overwritten with
                // the placeholder; otherwise the list from getAssetList is set as the rows.
                if (assetBeans == null || assetBeans.size() == 0) {
                    showEmptyState();
                } else {
                    summary.setAssetList(assetBeans);
                }
                liveData.setValue(summary);
                PromptUtil.dismissLoading();
            }

            @Override
            public void onComplete() {
                // Resets the summary to the placeholder, creating one if none exists, republishes
                // it and hides the loading dialog.
                showEmptyState();
                liveData.setValue(summary);
                PromptUtil.dismissLoading();
            }
        });
    }

    private void showEmptyState() {
        // Placeholder values: a total of 0.00, no rows, and a single share of 1 in grey.
        if (summary == null) summary = new AssetSummary();
        summary.setTotalAsset("0.00");
        summary.setAssetList(new ArrayList<>());
        summary.setPercentages(Arrays.asList(1f));
        summary.setColors(Arrays.asList(Color.parseColor("#efefef")));
    }

    private JSONObject buildRequestParams() {
        var jsonObject = new JSONObject();
        try {
            // If putting the id fails, the trace is printed and the request is sent without
            // customerId.
            jsonObject.put("customerId", LcbUtil.getCustomerId(getApplication()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 1 鸿鑫宝
     * 2 转让
     * 3 散标
     * 4 智投宝
     * 5 可用余额
     */
    private void initTagColors() {
        tagColors = new ArrayList<>();
        var tags = Arrays.asList("#C6E4D5", "#2466B1", "#A7B4FF", "#FA6669", "#FBA62D");
        for (var i = 0; i < tags.size(); i++) {
            tagColors.add(Color.parseColor(tags.get(i)));
        }
    }

    public LiveData<AssetSummary> getAssetDetail() {
        // The LiveData is created once and reused, while every call still sends a new request.
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }
        PromptUtil.showLoading();
        requestAssetDetail();
        return liveData;
    }

    public class AssetSummary {
        private String totalAsset;
        private List<Float> percentages;
        private List<Integer> colors;
        private List<MyAssetDetailInfo.InfosBean.AssetListBean> assetList;

        public String getTotalAsset() {
            return totalAsset;
        }

        public void setTotalAsset(String totalAsset) {
            this.totalAsset = totalAsset;
        }

        public void setAssetList(List<MyAssetDetailInfo.InfosBean.AssetListBean> assetList) {
            this.assetList = assetList;
        }

        public List<MyAssetDetailInfo.InfosBean.AssetListBean> getAssetList() {
            return assetList;
        }

        public void setColors(List<Integer> colors) {
            this.colors = colors;
        }

        public List<Integer> getColors() {
            return colors;
        }

        public void setPercentages(List<Float> percentages) {
            this.percentages = percentages;
        }

        public List<Float> getPercentages() {
            return percentages;
        }
    }
}
