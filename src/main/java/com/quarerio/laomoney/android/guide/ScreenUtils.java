package com.quarerio.laomoney.android.guide;

import android.content.Context;

import com.quarerio.laomoney.android.until.DensityUtils;

/**
 * Screen sizes for the newbie guide, in pixels.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return com.quarerio.laomoney.android.until.ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return com.quarerio.laomoney.android.until.ScreenUtils.getScreenHeight(context);
    }

    public static int dpToPx(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * The system's status bar height, or 0 when the system does not name one.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
