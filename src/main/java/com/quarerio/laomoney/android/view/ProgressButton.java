/*
 * A button that paints a rounded progress fill behind its text. Three GradientDrawables, normal,
 * progress and complete, get colors, corner radii and a border width from XML attributes.
 * setProgress swaps the background to the normal drawable and invalidates. onDraw then paints the
 * fill across the matching share of the width before super draws the text on top. When progress
 * reaches maxProgress, the background changes to the complete drawable and completed latches,
 * after which setProgress does nothing.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.quarerio.laomoney.android.R;

public class ProgressButton extends AppCompatButton {
    private GradientDrawable progressDrawable;
    private GradientDrawable normalDrawable;
    private GradientDrawable completeDrawable;

    private int progress;
    private int minProgress;
    private int maxProgress;
    private float cornerRadius = 0;
    private float borderWidth = 0;

    private boolean completed;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults are set before initDrawables so that XML attributes can override them.
        this.maxProgress = 100;
        this.minProgress = 0;

        initDrawables(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maxProgress = 100;
        this.minProgress = 0;

        initDrawables(context, attrs);
    }

    private void initDrawables(Context context, AttributeSet attrs) {
        normalDrawable = new GradientDrawable();
        progressDrawable = new GradientDrawable();
        completeDrawable = new GradientDrawable();

        int defaultCompleteColor = ContextCompat.getColor(context, R.color.color_ea3e4f);
        int defaultProgressColor = ContextCompat.getColor(context, R.color.color_ea3e4f);
        int defaultNormalColor = ContextCompat.getColor(context, R.color.gray);

        // Attributes are read by index, so each index must match the order of the ProgressButton
        // styleable's attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        try {
            borderWidth = a.getDimension(7, borderWidth);
            cornerRadius = a.getDimension(5, cornerRadius);

            int completeColor = a.getColor(6, defaultCompleteColor);
            completeDrawable.setColor(completeColor);
            int normalColor = a.getColor(3, defaultNormalColor);
            normalDrawable.setColor(normalColor);
            int progressColor = a.getColor(4, defaultProgressColor);
            progressDrawable.setColor(progressColor);

            progress = a.getInteger(2, progress);
            minProgress = a.getInteger(1, minProgress);
            maxProgress = a.getInteger(0, maxProgress);
        } finally {
            a.recycle();
        }

        completeDrawable.setCornerRadius(cornerRadius);
        normalDrawable.setCornerRadius(cornerRadius);
        // The fill is inset by borderWidth, so its radius shrinks by the same amount to sit inside
        // the outer corners.
        progressDrawable.setCornerRadius(cornerRadius - borderWidth);
        // The complete drawable is the starting background, even though completed is still false.
        setBackgroundDrawable(completeDrawable);
        completed = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A fill is drawn only when progress is above minProgress and at most maxProgress.
        if (progress > minProgress && progress <= maxProgress && !completed) {
            // With min 0, max 100, progress 40 and a 500 px width, the fill is 200 px.
            float width = ((float) (progress - minProgress) / (maxProgress - minProgress)) * getMeasuredWidth();

            // Keeps the fill at least as wide as both rounded ends; with radius 10 and progress 1
            // on 500 px, 5 px becomes 20 px.
            if (width < cornerRadius * 2)
                width = cornerRadius * 2;

            progressDrawable.setBounds((int) borderWidth, (int) borderWidth, (int) (width - borderWidth), getMeasuredHeight() - (int) borderWidth);
            progressDrawable.draw(canvas);

            // Reaching max switches the background and latches completed, which ends both filling
            // and setProgress updates.
            if (progress == maxProgress) {
                setBackgroundDrawable(completeDrawable);
                completed = true;
            }
        }
        // Called after the fill so the text draws over it.
        super.onDraw(canvas);
    }

    /**
     * Neither setter invalidates, so new bounds take effect on the next draw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public void setProgress(int progress) {
        if (!completed) {
            this.progress = progress;
            setBackgroundDrawable(normalDrawable);
            invalidate();
        }
    }

}
