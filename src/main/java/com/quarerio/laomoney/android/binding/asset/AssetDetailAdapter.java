/*
 * List adapter that shows asset-detail entries, each bound into the generated binding of its row.
 */
package com.quarerio.laomoney.android.binding.asset;

import android.content.Context;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.databinding.AssetItemBinding;
import com.quarerio.laomoney.android.binding.base.BindingAdapter;
import com.quarerio.laomoney.android.model.MyAssetDetailInfo;

/**
 * Every position uses item_asset_detail. Each entry is bound through setAsset before the binding's
 * executePendingBindings() is called.
 */
public class AssetDetailAdapter extends BindingAdapter<MyAssetDetailInfo.InfosBean.AssetListBean,AssetItemBinding> {
    public AssetDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(AssetItemBinding binding, MyAssetDetailInfo.InfosBean.AssetListBean item, int position) {
      // executePendingBindings applies the new asset at once, so a recycled row does not show the
      // previous entry's values until the next frame.
      binding.setAsset(item);
      binding.executePendingBindings();
    }

    @Override
    protected int getItemLayout(int position) {
        return R.layout.item_asset_detail;
    }
}
