/*
 * Registers itself on the root view's tree observer in the constructor, so every layout pass
 * measures how much of the root view the window's visible frame leaves out. The boolean
 * isSoftKeyboardOpened remembers the last reported state, so listeners hear only the changes and
 * not every layout. Listeners are called in the order they were added, from inside the layout
 * callback.
 */
package com.quarerio.laomoney.android.until;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Watches a screen's root view and tells its listeners when the soft keyboard opens or closes.
 * The keyboard counts as open while the visible part of the root view is more than 100 dp shorter
 * than the root view.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
    private final View activityRootView;
    /**
     * Starts false, so a keyboard that is already open at the first layout pass is reported as an
     * opening.
     */
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(visible);
        // Root height minus visible height is the part the keyboard and any other inset hides,
        // e.g. root 1920 px with a visible frame from 0 to 1100 gives 820.
        int heightDiff = activityRootView.getRootView().getHeight() - (visible.bottom - visible.top);
        // The threshold is worked out again on each pass; if dp2px turns 100 dp into 300 px, the
        // 820 above counts as open.
        int threshold = DensityUtils.dp2px(activityRootView.getContext(), 100);
        // A difference exactly equal to the threshold matches neither branch, so the state is left
        // as it is.
        if (!isSoftKeyboardOpened && heightDiff > threshold) {
            isSoftKeyboardOpened = true;
            notifyOnSoftKeyboardOpened(heightDiff);
        } else if (isSoftKeyboardOpened && heightDiff < threshold) {
            isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        for (SoftKeyboardStateListener listener : listeners) {
            // Null entries added through addSoftKeyboardStateListener are skipped rather than
            // called.
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    private void notifyOnSoftKeyboardClosed() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
