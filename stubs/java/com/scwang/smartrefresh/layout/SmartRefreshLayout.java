// Stand-in for SmartRefreshLayout 1.x, which no registry serves: a small working pull-to-refresh
// layout. In XML it holds an optional header (a child that is a RefreshHeader) and the content (the
// other child). Pulling the content down past the header's height and letting go starts a refresh:
// the header is told the states and the OnRefreshListener is called; finishRefresh() ends it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final RefreshKernel kernel = new RefreshKernel() {
    };
    private final int touchSlop;
    private RefreshHeader header;
    private View content;
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;
    private int headerHeight = -1;
    private int offset;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header != null && header.getView().getHeight() != headerHeight) {
            headerHeight = header.getView().getHeight();
            header.onInitialized(kernel, headerHeight, maxDragHeight());
        }
        if (state == RefreshState.Refreshing || state == RefreshState.RefreshFinish) {
            offset = Math.max(headerHeight, 0);
        }
        applyOffset();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            notifyState(RefreshState.RefreshFinish);
            int delay = header != null ? header.onFinish(this, true) : 0;
            postDelayed(this::reset, delay);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull() && ev.getY() - downY > touchSlop
                && (content == null || !content.canScrollVertically(-1))) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The content follows half of the finger's way, up to the largest drag.
                int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
                if (headerHeight > 0) {
                    pulled = Math.min(pulled, maxDragHeight());
                }
                move(true, pulled);
                notifyState(headerHeight > 0 && pulled >= headerHeight
                        ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.PullDownToRefresh) {
                    reset();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean canPull() {
        return state == RefreshState.None || state == RefreshState.PullDownToRefresh
                || state == RefreshState.ReleaseToRefresh;
    }

    private void startRefresh() {
        int height = Math.max(headerHeight, 0);
        move(false, height);
        if (header != null) {
            header.onReleased(this, height, maxDragHeight());
        }
        notifyState(RefreshState.Refreshing);
        if (header != null) {
            header.onStartAnimator(this, height, maxDragHeight());
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void reset() {
        move(false, 0);
        notifyState(RefreshState.None);
    }

    private void move(boolean dragging, int newOffset) {
        offset = newOffset;
        applyOffset();
        if (header != null && headerHeight > 0) {
            header.onMoving(dragging, offset / (float) headerHeight, offset, headerHeight, maxDragHeight());
        }
    }

    /** The header sits just above the content; both are moved down by offset. */
    private void applyOffset() {
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.getView().setTranslationY(offset - Math.max(headerHeight, 0));
        }
    }

    private void notifyState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
    }

    private int maxDragHeight() {
        return (int) (Math.max(headerHeight, 0) * 2.5f);
    }
}
