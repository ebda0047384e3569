/*
 * Shows the load-more footer's message and spinner state. setText sets dirty bit 0x1, setLoading
 * sets 0x2 and invalidateAll sets 0x4, each followed by a rebind request. executeBindings takes
 * and clears the bits, updates the text on mask 0x5 and the progress bar's visibility on mask 0x6,
 * so a change to one value does not rewrite the other view.
 */
package com.quarerio.laomoney.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quarerio.laomoney.android.R;

public class LoadMoreFooterBindingImpl extends LoadMoreFooterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
            // Only the content layout is found by id, into slot 3; slots 0 to 2 come from the
            // layout's bound views.
            sViewsWithIds.put(R.id.pull_to_load_footer_content, 3);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x4 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public LoadMoreFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadMoreFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerText.setTag(null);
        this.loadingProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        java.lang.Boolean loading = this.loading;
        int loadingProgressVisibility = 0;
        boolean isLoading = false;

        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null loading value into false: true gives View.VISIBLE, while
            // false or null gives View.GONE.
            isLoading = (safeUnbox(loading));
            if((dirtyFlags & 0x6L) != 0) {
                if(isLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(loading) ? View.VISIBLE : View.GONE
                loadingProgressVisibility = ((isLoading) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x5 is the text bit 0x1 or the all bit 0x4, so setLoading alone leaves the text
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, text);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.loadingProgress.setVisibility(loadingProgressVisibility);
        }
    }

    @Override
    public void setLoading(Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // Ids 7 and 1 match the ids each setter passes to notifyPropertyChanged; an unknown id
        // returns false.
        switch (variableId) {
            case 7: setText((String) variable); return true;
            case 1: setLoading((Boolean) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
