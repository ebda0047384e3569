/*
 * An EditText whose input connection accepts committed text only when every character lies in the
 * CJK range U+4E00 to U+9FA5. Any other commit, including a mixed string, is dropped whole. Key
 * events and selection changes pass straight through, so deleting with a key still works.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class LimitChineseEditVIew extends AppCompatEditText {

    public LimitChineseEditVIew(Context context) {
        super(context);
    }

    public LimitChineseEditVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitChineseEditVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // The default connection is wrapped with mutable false, so getEditable is handed to the
        // wrapped connection rather than to a separate buffer.
        return new LimitChineseInputConnection(inputConnection,false);
    }

    class LimitChineseInputConnection extends InputConnectionWrapper implements
            InputConnection {

        /**
         * Initializes a wrapper.
         *
         * @param target  the InputConnection to be wrapped.
         * @param mutable if true, {@link #getEditable} will return a new
         *                instance of SpannableStringBuilder which is mutable to store
         *                intermediate composing text while the composition is active.
         */
        public LimitChineseInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        public boolean commitText(CharSequence text, int newCursorPosition) {
            // The + needs at least one character, so an empty commit is refused too; for example
            // "中文" passes, while "中a" is rejected entirely.
            if(!text.toString().matches("[\u4E00-\u9FA5]+")){
                // 过滤汉字以外的一切字符 拦截操作，不让输入
                return false;
            }
            return super.commitText(text, newCursorPosition);
        }

        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }

    }
}
