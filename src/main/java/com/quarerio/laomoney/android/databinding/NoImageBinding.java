/*
 * Holds references to an empty-state image and its hint text in an inflated layout, with a
 * protected hint string for subclasses; no setter or binding logic is declared here.
 */
package com.quarerio.laomoney.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class NoImageBinding extends ViewDataBinding {
    public final ImageView noImage;
    public final TextView hintText;
    protected String hint;

    protected NoImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView noImage, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.noImage = noImage;
        this.hintText = hintText;
    }
}
