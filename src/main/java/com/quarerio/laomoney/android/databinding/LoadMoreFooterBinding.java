/*
 * Declares the footer views for a load-more list: a content layout, a message text and a progress
 * bar, with protected text and loading values. Subclasses implement setText and setLoading to push
 * these values into the views.
 */
package com.quarerio.laomoney.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class LoadMoreFooterBinding extends ViewDataBinding {
    public final LinearLayout footerContent;
    public final TextView footerText;
    public final ProgressBar loadingProgress;
    protected String text;
    /**
     * Boxed Boolean, so it can be null; the subclass unboxes it with a null-safe call.
     */
    protected Boolean loading;

    protected LoadMoreFooterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout footerContent, TextView footerText, ProgressBar loadingProgress) {
        super(bindingComponent, root, localFieldCount);
        this.footerContent = footerContent;
        this.footerText = footerText;
        this.loadingProgress = loadingProgress;
    }

    public abstract void setText(String text);

    public abstract void setLoading(Boolean loading);
}
