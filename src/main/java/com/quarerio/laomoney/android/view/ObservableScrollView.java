/*
 * A ScrollView that sends its own touch events through a GestureDetector, set as its own touch
 * listener. Horizontal flings are reported as onSwitch and vertical drags as onScrolled with the
 * current scroll offset. When the detector reports an event as handled, onTouch returns true and
 * the ScrollView's own onTouchEvent does not get that event.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.quarerio.laomoney.android.until.DensityUtils;

public class ObservableScrollView extends ScrollView implements
        GestureDetector.OnGestureListener, View.OnTouchListener {
    /**
     * onSwitch gets 1 when the finger moved leftward and 0 when it moved rightward.
     */
    public interface ScrollViewListener {

        void onSwitch(int direction);

        void onScrolled(int y);
    }

    private ScrollViewListener scrollViewListener = null;
    GestureDetector gestureDetector;

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, this);
        setOnTouchListener(this);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void scrollToView(View view){
        // Posted so the scroll runs after pending layout; getY is relative to the target's own
        // parent, so it matches the scroll offset when that parent is the scrolled content.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, (int)view.getY());
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A left fling needs more than 20 dp of leftward travel with under 50 dp of vertical
        // drift; at density 3 that is over 60 px across and under 150 px up or down. The listener
        // is called without a null check here, so it must be set first.
        if(e1.getX() - e2.getX() > DensityUtils.dp2px(getContext(),20) && Math
                .abs(e1.getY() - e2.getY()) < DensityUtils.dp2px(getContext(),50)) {
            scrollViewListener.onSwitch(1);
            return true;
        }else if(e2.getX() - e1.getX() > DensityUtils.dp2px(getContext(),20) && Math
                .abs(e1.getY() - e2.getY()) < DensityUtils.dp2px(getContext(),50)) {
            scrollViewListener.onSwitch(0);
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // Reported only while the vertical distance from the down event exceeds the horizontal
        // distance, and only when a listener is set.
        if(Math.abs(e2.getY() - e1.getY()) > Math.abs(e2.getX() - e1.getX())&& null != scrollViewListener){
            scrollViewListener.onScrolled(getScrollY());
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // onDown returns false, so the down event itself is not consumed and still reaches the
        // ScrollView.
        return gestureDetector.onTouchEvent(event);
    }
}
