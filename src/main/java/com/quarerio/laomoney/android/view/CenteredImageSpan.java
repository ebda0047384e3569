/*
 * getSize reports the span's advance and, when it is given font metrics, widens them so that a
 * tall image fits centred on the line. draw then moves the canvas so the image's middle lands on
 * the text's middle. Both methods read the drawable's bounds, so those bounds must be set before
 * the text is laid out.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan drawn centred on the text line instead of on the baseline or bottom.
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int drawableRes, int verticalAlignment) {
        super(context, drawableRes, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int fontHeight = fontMetrics.descent - fontMetrics.ascent;
            int drawableHeight = rect.bottom - rect.top;
            // Only an image taller than the text makes the line taller, equally above and below.
            if (drawableHeight > fontHeight) {
                // Worked example: ascent -40 and descent 10 give fontHeight 50 and centerY -15; a
                // 70 px image then sets ascent -50 and descent 20, which is 10 px beyond the text
                // on each side.
                int centerY = fontMetrics.ascent + fontHeight / 2;
                fm.ascent = centerY - drawableHeight / 2;
                fm.top = fm.ascent;
                fm.descent = centerY + drawableHeight / 2;
                fm.bottom = fm.descent;
            } else {
                fm.ascent = fontMetrics.ascent;
                fm.top = fontMetrics.top;
                fm.descent = fontMetrics.descent;
                fm.bottom = fontMetrics.bottom;
            }
        }
        // The advance is rect.right, which equals the image width only when the bounds start at x
        // 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // The text's vertical centre is at y + (descent + ascent) / 2.
        int transY = y + (fontMetrics.descent + fontMetrics.ascent) / 2
                - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        canvas.save();
        // x is the span's left edge. With ascent -40, descent 10 and a 70 px image, transY is y -
        // 15 - 35 = y - 50.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
