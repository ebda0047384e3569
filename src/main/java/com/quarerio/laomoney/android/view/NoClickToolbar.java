/*
 * A Toolbar whose onTouchEvent always returns false, so it never consumes the touch events it
 * receives and they go back up to its parent.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoClickToolbar extends Toolbar {
    public NoClickToolbar(Context context) {
        super(context);
    }

    public NoClickToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

}
