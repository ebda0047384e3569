/*
 * Blocks emoji input in an edit field by watching each text change. beforeTextChanged saves the
 * text and cursor, and onTextChanged checks any insertion of two or more chars. If it finds a char
 * outside the allowed ranges, it shows a toast and puts the saved text back. The restoring flag
 * covers the nested watcher calls that setText triggers, so the restore is neither saved as a
 * snapshot nor checked again.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Toast;

/**
 * 重写的输入框，不能输入Emoji表情
 *
 */

public class ContainsEmojiEditText extends AppCompatEditText {

    private String lastText = "";

    /**
     * True from the start of a restore until the nested onTextChanged it causes clears it.
     */
    private boolean restoring = false;

    private int lastSelectionEnd = 0;

    private Context context;

    public ContainsEmojiEditText(Context context) {
        super(context);
        this.context = context;
        initEmojiFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initEmojiFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initEmojiFilter();
    }

    private void initEmojiFilter() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!restoring) {
                    lastSelectionEnd = getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!restoring) {
                    // Single-char inserts are never checked; an emoji outside the basic plane
                    // arrives as a surrogate pair, which is two chars.
                    if (count >= 2) {//表情符号以及类似表情符号，小于此操作数字无法操作的
                        // Skips the check when the reported range runs past the current text.
                        if (s.length() < start + count) {
                            return;
                        }
                        // The inserted text starts at the position reported for this change, which
                        // is the selection start when a range was replaced.
                        String inputString = s.subSequence(start, start + count).toString();
                        boolean containsEmoji = containsEmoji(inputString);
                        if (containsEmoji) {
                            restoring = true;
                            Toast.makeText(context, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                            // setText re-enters this watcher; with restoring set, the nested calls
                            // keep lastText unchanged and reset the flag.
                            setText(lastText);
                            CharSequence text = getText();
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                // The cursor goes to the end of the restored text, not back to its
                                // saved position.
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else {
                    restoring = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Checks UTF-16 units one at a time, so any surrogate half counts as emoji.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isValidChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts 0, tab, line feed, carriage return, 0x20-0xD7FF and 0xE000-0xFFFD. Everything else
     * is rejected, including the surrogates 0xD800-0xDFFF, other control chars, and 0xFFFE-0xFFFF.
     */
    private static boolean isValidChar(char codePoint) {
        // 0x0000 ~ 0xD7FF
        // 0xE000 ~ 0xFFFD
        // 0x10000 ~ 0x10FFFF
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
