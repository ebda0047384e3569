/*
 * Scales each ViewPager page by its offset from the centre: the centred page (position 0) is drawn
 * at full size, pages shrink linearly to MIN_SCALE one page away, and pages further off stay at
 * MIN_SCALE.
 */
package com.quarerio.laomoney.android.until;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

public class ScaleTransformer implements ViewPager.PageTransformer{

    private static final float MIN_SCALE = 0.9f;
    private Context context;
    private float elevation;

    public ScaleTransformer(Context context){
        this.context = context;
        elevation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {
                // Position is negative here, so -0.5 gives 1 + (-0.5 × 0.1) = 0.95, reaching
                // MIN_SCALE (0.9) at -1.
                float scaleFactor = 1 + position * 0.1f;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            } else {
                // [-1,1]的过程中，0的缩放比例最大。所以从[1,0]时，缩放比例从1->MIN为 0->1的过程
                float scaleFactor = 1 - position * 0.1f;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            }
        }

    }
}
