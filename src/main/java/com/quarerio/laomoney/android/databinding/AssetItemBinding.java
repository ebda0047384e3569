/*
 * Declares the view references for one asset list row, a colour tag view and the product name
 * text, plus the asset bean the row shows. Subclasses implement setAsset and fill the remaining
 * row views from that bean.
 */
package com.quarerio.laomoney.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.quarerio.laomoney.android.model.MyAssetDetailInfo;

public abstract class AssetItemBinding extends ViewDataBinding {
    public final View tagView;
    public final TextView productNameText;
    protected MyAssetDetailInfo.InfosBean.AssetListBean asset;

    protected AssetItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View tagView, TextView productNameText) {
        super(bindingComponent, root, localFieldCount);
        this.tagView = tagView;
        this.productNameText = productNameText;
    }

    public abstract void setAsset(MyAssetDetailInfo.InfosBean.AssetListBean asset);
}
