/*
 * Wraps an inflated list layout inside a ContentViewLayout. Each inflated copy gets its own view
 * id from a counter shared by all instances, and that id is logged.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.config.FileLogger;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;

public class BaseListViewLayout<T> extends ContentViewLayout<T> {

    protected PullToRefreshListView listView;
    /**
     * Shared across instances and bumped once per inflating constructor, so the first inflated
     * layout gets 2000, the next 2001, and so on.
     */
    private static int nextViewId = 2000;

    public PullToRefreshListView getCustomListView() {
        return listView;
    }

    public BaseListViewLayout(Context context) {
        super(context);
        View view = inflate(context, R.layout.base_listview_layout, null);
        view.setId(nextViewId++);
        this.addView(view);
        FileLogger.info("", "list view id" + view.getId());
    }

    public BaseListViewLayout(Context context, ViewGroup viewGroup) {
        super(context);
        // Inflating against the given parent without attaching lets the layout root's layout_*
        // attributes become layout parameters for that parent.
        View view = LayoutInflater.from(context).inflate(R.layout.base_listview_layout, viewGroup, false);
        view.setId(nextViewId++);
        this.addView(view);
        FileLogger.info("", "list view id" + view.getId());
    }


    /**
     * This constructor inflates nothing and assigns no id.
     */
    public BaseListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

}
