/*
 * State is kept twice: on is the logical value, and knobProgress is the drawn position from 0 to
 * 1. setOn moves knobProgress toward on. It jumps there when the view has no window and animates
 * over 200 ms otherwise. onDraw reads only knobProgress, blending the track colour and placing the
 * knob from it. performClick flips the value through setOn and then reports the new value.
 * Detaching cancels any running animation and snaps the knob to on.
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

/**
 * An on/off switch: a rounded track with a round knob that slides to the right when on. A tap
 * flips it and tells the SwitchStateListener; setOn changes it without telling the listener.
 */
public class ShSwitchView extends View {

    public interface SwitchStateListener {
        void onConnectivityChanged(boolean isOn);
    }

    private static final int ANIMATION_DURATION = 200;
    private static final int DEFAULT_WIDTH_DP = 51;
    private static final int DEFAULT_HEIGHT_DP = 31;

    private final int onColor = Color.parseColor("#ea3e4f");
    private final int offColor = Color.parseColor("#e5e5e5");
    private final int knobColor = Color.WHITE;
    private final int knobShadowColor = Color.parseColor("#33000000");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    private boolean on;
    /** 0 = knob at the left (off), 1 = knob at the right (on). */
    private float knobProgress;
    /**
     * Set by setOn and cleared only by a cancel, so it stays set after an animation has played
     * out.
     */
    private ValueAnimator animator;
    private SwitchStateListener switchStateListener;

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnSwitchStateChangeListener(SwitchStateListener switchStateListener) {
        this.switchStateListener = switchStateListener;
    }

    /**
     * Moves the knob (animated when the view is on screen) without calling the listener.
     */
    public void setOn(boolean on) {
        // While an animator exists, a call with the unchanged value is not ignored; it restarts
        // the slide from the knob's current position to its target.
        if (this.on == on && animator == null) {
            return;
        }
        this.on = on;
        float target = on ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // With no window token the view is not attached, so the knob jumps straight to its end and
        // no animator is kept.
        if (getWindowToken() == null) {
            knobProgress = target;
            invalidate();
            return;
        }
        // Starting from knobProgress rather than 0 or 1 means a reversal in the middle of a slide
        // continues from where the knob is, e.g. from 0.4 back to 0.
        animator = ValueAnimator.ofFloat(knobProgress, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                knobProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean performClick() {
        // setOn updates on before the listener reads it, so the listener receives the new value.
        setOn(!on);
        if (switchStateListener != null) {
            switchStateListener.onConnectivityChanged(on);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 51 × 31 dp default (153 × 93 px at density 3) unless the parent's
        // spec is exact or smaller.
        int width = resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec);
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // If the padding leaves no area, nothing is drawn.
        if (right <= left || height <= 0) {
            return;
        }

        float radius = height / 2;
        trackRect.set(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blendColor(offColor, onColor, knobProgress));
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        // The border is the gap between the knob and the track edge: about 5.8 px at a height of
        // 93 px, and never under 1 px.
        float border = Math.max(1f, height / 16);
        float knobRadius = radius - border;
        // The knob centre runs from left + radius to right - radius, a distance of width minus
        // height. With width 153 and height 93, progress 0.5 puts it at 46.5 + 30 = 76.5.
        float knobCenterX = left + radius + (right - left - height) * knobProgress;
        float knobCenterY = top + radius;
        paint.setColor(knobShadowColor);
        // The shadow circle is drawn first and half a border lower, so the white knob covers all
        // of it except its lower edge.
        canvas.drawCircle(knobCenterX, knobCenterY + border / 2, knobRadius, paint);
        paint.setColor(knobColor);
        canvas.drawCircle(knobCenterX, knobCenterY, knobRadius, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            // Snapping here means a view that is attached again later is drawn at its settled
            // position, not in the middle of a slide.
            knobProgress = on ? 1f : 0f;
        }
        super.onDetachedFromWindow();
    }

    private static int blendColor(int from, int to, float ratio) {
        // Each channel is blended linearly: ratio 0 gives from, and 1 gives to. At 0.5 the red
        // channels 229 and 234 give 231.5, which is cut down to 231.
        float inverse = 1 - ratio;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }
}
