package com.quarerio.laomoney.android.until;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * Screen size and small view styling helpers.
 */
public class ScreenUtils {

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Height of the screen in pixels.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Gives the view a rounded background (2 dp corners) filled with the colour bgColorRes and
     * sets its text colour to textColorRes. Both are colour resource ids.
     */
    public static void setRoundShape(TextView view, int bgColorRes, int textColorRes) {
        Context context = view.getContext();
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(DensityUtils.dp2px(context, 2));
        shape.setColor(ContextCompat.getColor(context, bgColorRes));
        view.setBackground(shape);
        view.setTextColor(ContextCompat.getColor(context, textColorRes));
    }
}
