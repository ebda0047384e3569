/*
 * Declares the title bar's views, the protected title value and the abstract setTitle that
 * subclasses implement. The views are the back image and its container, the root layout, the
 * right-side container, the bar layout and the title text. AssetDetailBindingImpl includes this
 * binding and forwards its own title through that setter.
 */
package com.quarerio.laomoney.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class TitleBarBinding extends ViewDataBinding {
    public final ImageView backImage;
    public final RelativeLayout backLayout;
    public final LinearLayout rootLayout;
    public final RelativeLayout rightContainer;
    public final RelativeLayout titleBarLayout;
    public final TextView titleText;
    /**
     * Holds the last value passed to setTitle, read by the subclass's next binding pass.
     */
    protected String title;

    protected TitleBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView backImage, RelativeLayout backLayout, LinearLayout rootLayout, RelativeLayout rightContainer, RelativeLayout titleBarLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.backLayout = backLayout;
        this.rootLayout = rootLayout;
        this.rightContainer = rightContainer;
        this.titleBarLayout = titleBarLayout;
        this.titleText = titleText;
    }

    public abstract void setTitle(String title);
}
