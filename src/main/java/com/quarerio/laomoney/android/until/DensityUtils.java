package com.quarerio.laomoney.android.until;

import android.content.Context;

/**
 * dp / sp / px conversions by the screen's density.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float sp2px(Context context, int spValue) {
        return spValue * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static float px2dp(Context context, int pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }
}
