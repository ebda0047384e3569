package com.quarerio.laomoney.android.view;

import android.content.Context;

/**
 * Glide transformation with the usual 4dp rounded corners.
 */
public class CornerTransformation extends RoundedCornersTransformation {

    private static final int RADIUS_DP = 4;

    public CornerTransformation(Context context) {
        super(context, (int) (context.getResources().getDisplayMetrics().density * RADIUS_DP + 0.5f));
    }
}
