/*
 * A FrameLayout base that holds a typed content list, a BaseAdapter and a load-state flag for
 * subclasses to fill in. The getters return the same list and adapter instances. Nothing in this
 * class changes them, and the adapter stays null until a subclass assigns it.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ContentViewLayout<T> extends FrameLayout {
    protected ArrayList<T> contentList = new ArrayList<>();
    protected BaseAdapter adapter;
    /**
     * Starts at DATA_REFRESH, so a fresh instance is treated as being in the refresh state.
     */
    protected DataState loadState = DataState.DATA_REFRESH; // 加载状态标记
    protected Context context;

    // 刷新、加载更多、默认状态
    public enum DataState {
        DATA_REFRESH,
        DATA_MORE,
        DATA_DEFAULT,
    }

    public ContentViewLayout(Context context) {
        super(context);
        this.context = context;
    }

    public ContentViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ArrayList<T> getContentList() {
        return contentList;
    }

    public BaseAdapter getListViewAdapter() {
        return adapter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
