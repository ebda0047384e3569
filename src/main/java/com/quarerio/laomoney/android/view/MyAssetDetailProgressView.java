/*
 * Draws a ring made of colored arc segments, one per entry in percents, starting at the top and
 * going clockwise. setData stores the lists and starts a one-second animator that raises progress
 * from 0.2 to 1; each frame scales every segment's start and sweep by progress, so the ring grows
 * to full size. onMeasure fits the arc rectangle to the smaller side, inset by half the stroke
 * width so the thick stroke stays inside the view.
 */
package com.quarerio.laomoney.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.List;

public class MyAssetDetailProgressView extends View {
    private Paint paint;
    private RectF arcRect;
    private ValueAnimator animator;

    private List<Float> percents;
    private List<Integer> colors;

    protected float measuredSize = 0;
    private float strokeWidth;
    private float progress = 0.2f;

    public MyAssetDetailProgressView(Context context) {
        this(context, null);
        initPaints(context);
    }

    public MyAssetDetailProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints(context);
    }


    public MyAssetDetailProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private int dpToPx(int i){
        // The product is cut to int after multiplying, e.g. density 2.75 gives 2.75 * 32 = 88 px for
        // 32 dp.
        return (int)(getContext().getResources().getDisplayMetrics().density * i);
    }

    private void initAnimator(){
        // Runs once for one second with ease-in-out, calling postInvalidate on each frame.
        animator = ValueAnimator.ofFloat(0.2f,1f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1000);
        animator.setRepeatCount(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
    }

    private void initPaints(Context context) {
        strokeWidth = dpToPx(32);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);

        arcRect = new RectF();

        initAnimator();
    }

    /**
     * Adds the fractions before position to get a segment's start; for percents 0.5, 0.3, 0.2 and
     * position 2 the sum is 0.8, so at full progress that segment starts at -90 + 288 = 198
     * degrees.
     */
    private float sumPercents(int position){
        float sum = 0;
        for (int i = 0; i<position; i++ ){
            Float p = percents.get(i);
            sum += p;
        }
        return sum;
    }

    /**
     * percents are fractions of the whole circle, and colors needs at least as many entries, one
     * per segment at the same index.
     */
    public void setData(List<Float> percents, List<Integer> colors){
        this.colors = colors;
        this.percents = percents;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setData supplies a non-empty list.
        if(percents == null || percents.size() <= 0){
            return;
        }

        float maxDegree = 360f * progress;
        for (int i = 0; i<percents.size(); i++){
            paint.setColor(colors.get(i));
            // Each sweep gets an extra half degree, so neighbouring segments overlap slightly.
            canvas.drawArc(arcRect,
                    -90f + sumPercents(i) * maxDegree,
                    percents.get(i) * maxDegree  + 0.5f
                    ,false,paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For a 200 x 300 px view with an 88 px stroke, size is 200 and the rectangle spans 44 to
        // 156 on both axes.
        measuredSize = getMeasuredWidth() > getMeasuredHeight() ? getMeasuredHeight() : getMeasuredWidth();
        arcRect.set(strokeWidth / 2, strokeWidth / 2, measuredSize - strokeWidth / 2, measuredSize - strokeWidth / 2);
    }
}
