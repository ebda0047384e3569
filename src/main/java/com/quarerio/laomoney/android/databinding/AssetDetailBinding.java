/*
 * Declares the view references and bindable values for the asset detail screen: a title bar
 * included as its own binding, an asset layout, a progress view, a list and the root frame.
 * Subclasses supply setTitle and setAmount, which turn the protected title and amount into view
 * updates.
 */
package com.quarerio.laomoney.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quarerio.laomoney.android.view.MyAssetDetailProgressView;

public abstract class AssetDetailBinding extends ViewDataBinding {
    public final TitleBarBinding titleBar;
    public final LinearLayout myAssetLayout;
    public final MyAssetDetailProgressView progressView;
    public final RecyclerView recyclerView;
    public final FrameLayout rootLayout;
    protected String title;
    protected String amount;

    protected AssetDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TitleBarBinding titleBar, LinearLayout myAssetLayout, MyAssetDetailProgressView progressView, RecyclerView recyclerView, FrameLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        // Marks the title bar binding as contained by this one, which the subclass relies on when
        // it runs the title bar's bindings from its own pass.
        setContainedBinding(this.titleBar);
        this.myAssetLayout = myAssetLayout;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    public abstract void setTitle(String title);

    public abstract void setAmount(String amount);
}
