/*
 * Shows a hint in the no-network view and falls back to a string resource when text is null.
 * invalidateAll sets dirty bit 0x2 and requests a rebind. executeBindings takes and clears the
 * flags and sets the hint text when bit 0x1 or 0x2 is present.
 */
package com.quarerio.laomoney.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.quarerio.laomoney.android.R;

public class NoNetworkBindingImpl extends NoNetworkBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
            // The retry button is found by id into slot 2; the root and hint text come from slots
            // 0 and 1.
            sViewsWithIds.put(R.id.no_network_retry_view, 2);
    }
    private long mDirtyFlags = -1L;

    public NoNetworkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NoNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        boolean textNoData = false;
        java.lang.String textHintText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null text shows the no_network_view_hint resource, and any non-null text is shown
            // as given.
            textNoData = (text) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(textNoData) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (textNoData) {
                textHintText = hintText.getResources().getString(R.string.no_network_view_hint);
            } else {
                textHintText = text;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, textHintText);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with 0x2, which executeBindings treats as a full refresh
            // of the hint.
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
        // No variable id is handled here, so every id reports false to the caller.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
