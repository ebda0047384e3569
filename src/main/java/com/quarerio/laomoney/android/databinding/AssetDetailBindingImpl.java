/*
 * Maps the inflated asset detail layout into view fields and pushes title and amount onto them.
 * Each setter stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * bits are set. The title goes to the included title bar binding, whose pending work runs in the
 * same pass, and the amount is shown with a currency suffix.
 */
package com.quarerio.laomoney.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerio.laomoney.android.R;

public class AssetDetailBindingImpl extends AssetDetailBinding {
    /**
     * Size 7 matches the slot count passed to mapBindings; the include entry puts the title bar
     * binding for the view in slot 1 into slot 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
            sIncludes.setIncludes(1, new String[] {"include_title_bar_v2_white_bg"}, new int[] {3}, new int[] {R.layout.include_title_bar_v2_white_bg});
            // Views needing only an id lookup go into fixed slots 4 to 6, which the private
            // constructor casts back by index.
            sViewsWithIds.put(R.id.my_asset_ll, 4);
        sViewsWithIds.put(R.id.progress_view, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    private final LinearLayout headerLayout;
    private final TextView amountText;
    /**
     * Bit 0x2 is title, 0x4 is amount and 0x10 is everything; the starting -1 is replaced by 0x10
     * once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AssetDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AssetDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.quarerio.laomoney.android.databinding.TitleBarBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.quarerio.laomoney.android.view.MyAssetDetailProgressView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.headerLayout = (android.widget.LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.amountText = (android.widget.TextView) bindings[2];
        this.amountText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable routes to setTitle.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setter running during this pass leaves its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String amount = this.amount;
        boolean amountNoData = false;
        java.lang.String amountAmountText = null;

        // Mask 0x14 is the amount bit 0x4 or the all bit 0x10; after setTitle alone (0x2) this
        // block is skipped and the amount text stays as it was.
        if ((dirtyFlags & 0x14L) != 0) {
            amountNoData = (amount) == (null);
            if((dirtyFlags & 0x14L) != 0) {
                if(amountNoData) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if (amountNoData) {
                // A null amount shows as zero: null gives "0.00" followed by the yuan string,
                // while "12.50" gives "12.50" followed by the yuan string.
                amountAmountText = "0.00";
            } else {
                amountAmountText = amount;
            }
                amountAmountText = amountAmountText + amountText.getResources().getString(R.string.yuan);
        }
        // Mask 0x12 is the title bit 0x2 or the all bit 0x10, so setAmount alone does not touch
        // the title bar.
        if ((dirtyFlags & 0x12L) != 0) {
            this.titleBar.setTitle(title);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amountAmountText);
        }
        // Runs the title bar's own pending bindings here so the title set above reaches its
        // TextView in this same pass.
        executeBindingsOn(titleBar);
    }

    @Override
    public void setAmount(String Amount) {
        this.amount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        // Also invalidates the included title bar so a full refresh of this screen refreshes the
        // bar too.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending for this binding as well.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 8: setTitle((String) variable); return true;
            case 2: setAmount((String) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
