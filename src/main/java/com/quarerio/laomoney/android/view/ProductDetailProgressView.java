/*
 * Draws a circular gauge: a filled white disc, an arc from the top covering 1 - total/totalDay of
 * the circle, the total as a counting number with a "天" unit, and a label above the centre.
 * setData stores the values and starts a one-second animator that raises progress from 0.2 to 1.
 * Each frame scales both the arc sweep and the shown number by progress. onMeasure sets size to
 * the smaller side and insets the arc rectangle by 8 dp.
 */
package com.quarerio.laomoney.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.DensityUtils;
import com.quarerio.laomoney.android.until.NumberUtil;

public class ProductDetailProgressView extends View {
    private Paint ringPaint;
    private Paint textPaint;
    private Paint unitPaint;
    private RectF arcRect;
    private ValueAnimator animator;

    protected float size = 0;
    /**
     * Stays null until setData, and while it is null the number and unit are not drawn.
     */
    private Float total;
    private String label = "";
    private int strokeOffset = 0;
    private float progress = 0.5f;
    /**
     * Fraction of totalDay taken by total; the arc shows the remaining part.
     */
    private float ratio = 0f;
    private Context context;

    public ProductDetailProgressView(Context context) {
        this(context, null);
        initPaints(context);
    }

    public ProductDetailProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints(context);
    }


    public ProductDetailProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initAnimator(){
        animator = ValueAnimator.ofFloat(0.2f,1f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1000);
        animator.setRepeatCount(0);
        // Each frame stores the animated value in progress and requests a redraw.
        animator.addUpdateListener((ValueAnimator animation) -> {
                updateProgress(animation);
        });
    }

    private void updateProgress(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        postInvalidate();
    }

    private void initPaints(Context context) {
        this.context = context;

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(DensityUtils.dp2px(this.context,2));
        ringPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.GRAY);
        textPaint.setStyle(Paint.Style.STROKE);

        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setColor(Color.GRAY);
        unitPaint.setStyle(Paint.Style.STROKE);

        arcRect = new RectF();

        initAnimator();
    }

    public void setData(Float total, Float totalDay, String label){
        this.total = total;
        this.label = label;
        // Float division, so totalDay 30 with total 10 gives ratio 0.333; a totalDay of 0 gives an
        // infinite or NaN ratio rather than an exception.
        this.ratio = total/totalDay;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // ringPaint is shared, so the disc is drawn in FILL and the style is switched back to
        // STROKE before the arc.
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        // The disc sits 4 sp inside the arc rectangle's inset.
        canvas.drawCircle(size / 2, size / 2, size / 2 - strokeOffset - DensityUtils.sp2px(this.context,4), ringPaint);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.white_bg));

        float maxDegree = 360f * progress;
        // With ratio 0.25 and progress 0.6 the sweep is 216 * 0.75 = 162 degrees.
        canvas.drawArc(arcRect,
                -90f,
                maxDegree * (1 - ratio),
                false,
                ringPaint);
        textPaint.setTextSize(DensityUtils.sp2px(this.context,26));
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ea3e4f));
        if(total != null) {
            // The shown value counts up with the animation, e.g. total 30 at progress 0.5 formats
            // 15.
            String totalText = NumberUtil.getFormatMoney(String.valueOf(total * progress), "###");
            // Centered horizontally, then moved 10 sp left to make room for the unit, with the
            // baseline 19 sp below the centre.
            canvas.drawText(totalText, size / 2 - textPaint.measureText(totalText) / 2 - DensityUtils.sp2px(this.context,10), size / 2 + DensityUtils.sp2px(this.context,19), textPaint);
            unitPaint.setTextSize(DensityUtils.sp2px(this.context,12));
            unitPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ea3e4f_tra));
            // The unit starts just inside the number's right edge, 6 sp left of it.
            canvas.drawText("天", size / 2 + textPaint.measureText(totalText) / 2 - DensityUtils.sp2px(this.context,6), size / 2 + DensityUtils.sp2px(this.context,17), unitPaint);
        }
        // textPaint is reused for the label at 12 sp, centered and 13 sp above the middle.
        textPaint.setTextSize(DensityUtils.sp2px(context,12));
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ea3e4f_tra));
        canvas.drawText(label, size / 2 - textPaint.measureText(label) / 2, size / 2 - DensityUtils.sp2px(context,13), textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        size = getMeasuredWidth() > getMeasuredHeight() ? getMeasuredHeight() : getMeasuredWidth();
        // strokeOffset is set only here, so it is 0 until the first measure.
        strokeOffset = DensityUtils.dp2px(this.context,8);
        arcRect.set(strokeOffset, strokeOffset, size - strokeOffset, size - strokeOffset);
    }
}
