package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of the theme: mode 0 fills it with the day colour, mode 1 with the night colour.
 */
public class SunMoonView extends View {

    private static final int DAY_COLOR = Color.parseColor("#ff6a5c");
    private static final int NIGHT_COLOR = Color.parseColor("#1d2b53");

    public SunMoonView(Context context) {
        this(context, null);
    }

    public SunMoonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunMoonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(DAY_COLOR);
    }

    /**
     * 1 shows the night colour, 0 the day colour.
     */
    public void switchMode(int mode) {
        setBackgroundColor(mode == 1 ? NIGHT_COLOR : DAY_COLOR);
    }

    /**
     * Redraws the current colour.
     */
    public void refreshScene() {
        invalidate();
    }
}
