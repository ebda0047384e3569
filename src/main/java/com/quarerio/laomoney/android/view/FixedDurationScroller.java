package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls always take the same time, whatever the distance or the duration asked
 * for. Put into a ViewPager it makes every page change equally slow.
 */
public class FixedDurationScroller extends Scroller {

    private static final int DURATION = 800;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
