package com.quarerio.laomoney.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Sky background: mode 0 is a day sky with the sun, mode 1 a night sky with the moon and stars.
 * switchMode fades from one sky to the other; refreshScene scatters the stars anew.
 */
public class SunMoonView extends View {

    public static final int MODE_DAY = 0;
    public static final int MODE_NIGHT = 1;

    private static final int FADE_DURATION = 600;
    private static final int STAR_COUNT = 18;

    private static final int[] DAY_SKY = {Color.parseColor("#ff6a5c"), Color.parseColor("#ff9e6d")};
    private static final int[] NIGHT_SKY = {Color.parseColor("#1d2b53"), Color.parseColor("#3d4f86")};

    private final Paint skyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    /** Star positions as fractions of the width and height, and their radii in dp. */
    private final float[] starX = new float[STAR_COUNT];
    private final float[] starY = new float[STAR_COUNT];
    private final float[] starRadius = new float[STAR_COUNT];

    private int mode = MODE_DAY;
    /** 0 = day sky fully shown, 1 = night sky fully shown. */
    private float nightProgress;
    private ValueAnimator animator;

    public SunMoonView(Context context) {
        this(context, null);
    }

    public SunMoonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunMoonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scatterStars();
    }

    /**
     * 0 shows the day sky, 1 the night sky; other values are ignored.
     */
    public void switchMode(int mode) {
        if (mode != MODE_DAY && mode != MODE_NIGHT) {
            return;
        }
        this.mode = mode;
        float target = mode == MODE_NIGHT ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
        }
        if (getWindowToken() == null) {
            nightProgress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(nightProgress, target);
        animator.setDuration(FADE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                nightProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Scatters the stars anew and redraws the current sky.
     */
    public void refreshScene() {
        scatterStars();
        invalidate();
    }

    private void scatterStars() {
        for (int i = 0; i < STAR_COUNT; i++) {
            starX[i] = random.nextFloat();
            // Stars stay in the upper two thirds of the sky.
            starY[i] = random.nextFloat() * 0.66f;
            starRadius[i] = 0.8f + random.nextFloat() * 1.2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;

        int top = blendColor(DAY_SKY[0], NIGHT_SKY[0], nightProgress);
        int bottom = blendColor(DAY_SKY[1], NIGHT_SKY[1], nightProgress);
        skyPaint.setShader(new LinearGradient(0, 0, 0, height, top, bottom, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, skyPaint);

        float bodyRadius = Math.min(width, height) * 0.12f;
        float bodyX = width * 0.82f;
        float bodyY = height * 0.3f;

        // The sun sets while the moon rises, both fading with the sky.
        float dayAlpha = 1 - nightProgress;
        if (dayAlpha > 0) {
            float sunY = bodyY + height * 0.4f * nightProgress;
            paint.setColor(Color.WHITE);
            paint.setAlpha((int) (60 * dayAlpha));
            canvas.drawCircle(bodyX, sunY, bodyRadius * 1.6f, paint);
            paint.setColor(Color.parseColor("#fff3b0"));
            paint.setAlpha((int) (255 * dayAlpha));
            canvas.drawCircle(bodyX, sunY, bodyRadius, paint);
        }

        if (nightProgress > 0) {
            paint.setColor(Color.WHITE);
            for (int i = 0; i < STAR_COUNT; i++) {
                paint.setAlpha((int) (200 * nightProgress));
                canvas.drawCircle(starX[i] * width, starY[i] * height, starRadius[i] * density, paint);
            }

            float moonY = bodyY + height * 0.4f * (1 - nightProgress);
            paint.setColor(Color.parseColor("#fdf6d8"));
            paint.setAlpha((int) (255 * nightProgress));
            canvas.drawCircle(bodyX, moonY, bodyRadius, paint);
            // A circle in the sky's colour at that height cuts the crescent out of the full moon.
            paint.setColor(blendColor(top, bottom, Math.min(1f, moonY / height)));
            paint.setAlpha((int) (255 * nightProgress));
            canvas.drawCircle(bodyX - bodyRadius * 0.45f, moonY - bodyRadius * 0.3f, bodyRadius * 0.85f, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            nightProgress = mode == MODE_NIGHT ? 1f : 0f;
        }
        super.onDetachedFromWindow();
    }

    private static int blendColor(int from, int to, float ratio) {
        float inverse = 1 - ratio;
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.rgb(r, g, b);
    }
}
