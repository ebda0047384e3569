/*
 * Holds references to the go-buy and hint TextViews of an inflated layout and a protected text
 * value for subclasses to bind. It declares no setter, so nothing here writes text.
 */
package com.quarerio.laomoney.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class GoBuyBinding extends ViewDataBinding {
    public final TextView goBuyText;
    public final TextView hintText;
    protected String text;

    protected GoBuyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView goBuyText, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.goBuyText = goBuyText;
        this.hintText = hintText;
    }
}
