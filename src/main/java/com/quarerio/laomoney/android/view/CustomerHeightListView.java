/*
 * A ListView that ignores the height spec from its parent and measures against a very large
 * AT_MOST limit, so its measured height covers all of its items.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomerHeightListView extends ListView {
    public CustomerHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerHeightListView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size inside the bits MeasureSpec reserves for size, since
        // its top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
