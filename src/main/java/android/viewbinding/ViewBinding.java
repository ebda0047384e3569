package android.viewbinding;

import android.view.View;

/** A binding of a layout's views; ViewDataBinding implements it. */
public interface ViewBinding {
    View getRoot();
}
