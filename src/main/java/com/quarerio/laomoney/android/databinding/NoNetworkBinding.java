/*
 * Declares the no-network view's retry button, root layout and hint text, plus a protected text
 * value that subclasses show in the hint. No abstract setter is declared, so this class itself
 * offers no way to assign text.
 */
package com.quarerio.laomoney.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class NoNetworkBinding extends ViewDataBinding {
    public final Button retryButton;
    public final RelativeLayout rootLayout;
    public final TextView hintText;
    protected String text;

    protected NoNetworkBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button retryButton, RelativeLayout rootLayout, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
        this.rootLayout = rootLayout;
        this.hintText = hintText;
    }
}
