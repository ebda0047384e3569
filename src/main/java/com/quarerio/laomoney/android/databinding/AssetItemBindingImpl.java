/*
 * Fills one asset row from an AssetListBean: product name, tag colour and three amount texts each
 * suffixed with the yuan string. It also shows or hides the principal and interest rows by product
 * type. setAsset stores the bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings copies and clears the bits under the lock and, when either bit is set,
 * rereads every bean field and updates all row views together.
 */
package com.quarerio.laomoney.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.MyAssetDetailInfo;

public class AssetItemBindingImpl extends AssetItemBinding {
    /**
     * With no includes and no id-only views, every one of the eight slots comes from mapBindings
     * alone, without id lookups.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView totalPrincipalInterestText;
    private final LinearLayout principalLayout;
    private final TextView principalText;
    private final LinearLayout interestLayout;
    private final TextView interestText;
    /**
     * Bit 0x1 marks a new asset and 0x2 a full invalidate; the constructor's invalidateAll
     * replaces the starting -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public AssetItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AssetItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.tagView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalPrincipalInterestText = (android.widget.TextView) bindings[3];
        this.totalPrincipalInterestText.setTag(null);
        this.principalLayout = (android.widget.LinearLayout) bindings[4];
        this.principalLayout.setTag(null);
        this.principalText = (android.widget.TextView) bindings[5];
        this.principalText.setTag(null);
        this.interestLayout = (android.widget.LinearLayout) bindings[6];
        this.interestLayout.setTag(null);
        this.interestText = (android.widget.TextView) bindings[7];
        this.interestText.setTag(null);
        this.productNameText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind writes all row views even before setAsset is
        // called.
        invalidateAll();
    }

    @Override
    public void setAsset(MyAssetDetailInfo.InfosBean.AssetListBean Asset) {
        this.asset = Asset;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Same id that setVariable routes to setAsset.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarerio.laomoney.android.model.MyAssetDetailInfo.InfosBean.AssetListBean asset = this.asset;
        java.lang.String assetPrincipalAssetPrincipalText = null;
        java.lang.String assetTotalPrincipalInterestAssetTotalPrincipalInterestText = null;
        java.lang.String assetInterestAssetInterestText = null;
        java.lang.String assetProductName = null;
        boolean assetIsProductTypeMonthPurchase = false;
        int assetProductType = 0;
        int assetTagColor = 0;
        int assetProductTypeAssetPrincipalLayoutAndroidGoneAssetPrincipalLayoutAndroidVisible = 0;

        // The row depends on a single variable, so any change rereads every field instead of
        // tracking fields one by one.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null asset the numeric values keep their defaults, 0 for product type and tag
            // colour.
            if(asset != null) {
                // read asset.principal
                assetPrincipalAssetPrincipalText = asset.getPrincipal();
                // read asset.productName
                assetProductName = asset.getProductName();
                // read asset.totalPrincipalInterest
                assetTotalPrincipalInterestAssetTotalPrincipalInterestText = asset.getTotalPrincipalInterest();
                // read asset.interset
                assetInterestAssetInterestText = asset.getInterset();
                // read asset.productType
                assetProductType = asset.getProductType();
                // read asset.tagColor
                assetTagColor = asset.getTagColor();
            }


                // read asset.principal + @string/yuan
                assetPrincipalAssetPrincipalText = assetPrincipalAssetPrincipalText + principalText.getResources().getString(R.string.yuan);
                // read asset.totalPrincipalInterest + @string/yuan
                assetTotalPrincipalInterestAssetTotalPrincipalInterestText = assetTotalPrincipalInterestAssetTotalPrincipalInterestText + totalPrincipalInterestText.getResources().getString(R.string.yuan);
                // read asset.interset + @string/yuan
                assetInterestAssetInterestText = assetInterestAssetInterestText + interestText.getResources().getString(R.string.yuan);
                // read asset.productType == 5
                assetIsProductTypeMonthPurchase = (assetProductType) == (5);
            if((dirtyFlags & 0x3L) != 0) {
                if(assetIsProductTypeMonthPurchase) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read asset.productType == 5 ? View.GONE : View.VISIBLE
                assetProductTypeAssetPrincipalLayoutAndroidGoneAssetPrincipalLayoutAndroidVisible = ((assetIsProductTypeMonthPurchase) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Converts the int colour from the bean into a drawable for the tag background; a null
            // asset gives colour 0, which is fully transparent.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tagView, android.databinding.adapters.Converters.convertColorToDrawable(assetTagColor));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPrincipalInterestText, assetTotalPrincipalInterestAssetTotalPrincipalInterestText);
            // Principal and interest rows share one visibility value: product type 5 gives
            // View.GONE for both, and any other type, including 0 from a null asset, gives
            // View.VISIBLE.
            this.principalLayout.setVisibility(assetProductTypeAssetPrincipalLayoutAndroidGoneAssetPrincipalLayoutAndroidVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.principalText, assetPrincipalAssetPrincipalText);
            this.interestLayout.setVisibility(assetProductTypeAssetPrincipalLayoutAndroidGoneAssetPrincipalLayoutAndroidVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.interestText, assetInterestAssetInterestText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, assetProductName);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so any bit already pending is folded into the full
            // refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Returns true only for the asset id; any other id returns false so the caller knows
            // this layout has no such variable.
            case 3: setAsset((MyAssetDetailInfo.InfosBean.AssetListBean) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so there is no observed field whose change
        // could be reported.
        return false;
    }
}
