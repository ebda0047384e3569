/*
 * Shows text with adjustable spacing by putting a non-breaking space between every pair of
 * characters and scaling those spaces horizontally. setText and setSpacing both store their input
 * and call applySpans, which rebuilds the spanned text and hands it to the superclass. getText
 * returns the stored text without the spaces. Colour ranges from setSpanList are given in unspaced
 * indices and mapped onto the spaced string.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以设置字间距
 */

public class ChangeTextSpaceView extends AppCompatTextView {
    /**
     * The text as passed in, without separators; null is stored as an empty string.
     */
    private CharSequence plainText;
    private float letterSpacing = 0;
    private List<SpanInfo> spanList;

    public ChangeTextSpaceView(Context context) {
        super(context);
    }

    public ChangeTextSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTextSpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void applySpans() {
        if (plainText == null) {
            return;
        }

        StringBuilder builder = new StringBuilder();

        // For "abc" the builder holds a, space, b, space, c: length 5, with separators at the odd
        // indices 1 and 3.
        for (int i = 0, l = plainText.length(); i < l; i++) {
            builder.append(plainText.charAt(i));
            if (i + 1 < l) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());

        if (builder.toString().length() > 1) {
            for (int i = 1; i < builder.toString().length(); i += 2) {
                // Each separator is scaled by (letterSpacing + 1) / 10, so 0 gives a tenth of a
                // space and 9 gives a full one.
                finalText.setSpan(new ScaleXSpan((letterSpacing + 1) / 10), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (spanList != null && spanList.size() > 0 && builder.toString().length() > 1) {
            for (int m = 0; m < spanList.size(); m++) {
                SpanInfo spanInfo = spanList.get(m);
                // The original range start..end maps to 2*start-1 .. 2*end-1, beginning at the
                // separator before start (or at 0 when start is 0). For example, start 1 and end 3 colour indices 1-4, which
                // are characters 1 and 2 with their preceding separators.
                finalText.setSpan(new ForegroundColorSpan(spanInfo.color), Math.max(0, spanInfo.start * 2 - 1), spanInfo.end * 2 - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
            }
        }
        // Calls the superclass directly, because this class's setText would replace the stored
        // plain text with the spaced version.
        super.setText(finalText, BufferType.SPANNABLE);
    }

    /**
     * Copies the entries; the new colours appear only on the next setText or setSpacing.
     */
    public void setSpanList(List<SpanInfo> spanList) {
        this.spanList = new ArrayList<>();
        this.spanList.addAll(spanList);
    }

    public float getSpacing() {
        return this.letterSpacing;
    }

    @Override
    public CharSequence getText() {
        return this.plainText;
    }

    public void setSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;

        applySpans();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        plainText = text == null ? "" : text;

        applySpans();
    }

    public static class SpanInfo {
        private int start;
        private int end;
        private int color;

        public SpanInfo(int start, int end, int color) {
            this.start = start;
            this.end = end;
            this.color = color;
        }
    }
}
