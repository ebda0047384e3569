/*
 * Pairs a view with a shape code and reads the view's on-screen rectangle and a radius of half its
 * shorter side at call time; with a null view both are zero.
 */
package com.quarerio.laomoney.android.guide;

import android.graphics.RectF;
import android.view.View;

public class HighlightItem {

    private View view;
    private int shape;

    public HighlightItem(View view, int shape) {
        this.view = view;
        this.shape = shape;
    }

    /**
     * 高亮区域相关的半径
     */
    public int getRadius() {
        if (view != null) {
            return Math.min(view.getWidth(), view.getHeight()) / 2;
        }
        return 0;
    }

    /**
     * 获取申请高亮的view的边界
     */
    public RectF getBounds() {
        // A new rectangle on each call, so callers may shift it freely.
        RectF bounds = new RectF();
        if (view != null) {
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            bounds.left = loc[0];
            bounds.top = loc[1];
            bounds.right = loc[0] + view.getWidth();
            bounds.bottom = loc[1] + view.getHeight();
        }

        return bounds;
    }

    public int getShape() {
        return shape;
    }
}
