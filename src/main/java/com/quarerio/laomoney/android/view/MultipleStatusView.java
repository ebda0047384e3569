/*
 * Switches a RelativeLayout between five mutually exclusive child views: content, loading, empty,
 * error and no-network. Each show call records the status, creates its view if needed, then makes
 * only that view visible. The empty, error and no-network views are inflated on their first
 * request from layout ids read in the constructor, inserted at child index 0, and kept for reuse.
 * The content view comes either from an inflated layout or from an existing child with the
 * content_view id. onFinishInflate creates the inflater and shows content, so every show call that
 * inflates needs it to have run first.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quarerio.laomoney.android.R;

public class MultipleStatusView extends RelativeLayout {

    /**
     * Status codes compared in showViewByStatus; viewStatus always holds the last one requested.
     */
    private static final int CONTENT_STATUS = 0; //内容
    private static final int LOADING_STATUS = 1; //加载中
    private static final int EMPTY_STATUS = 2; //无数据
    private static final int ERROR_STATUS = 3; //错误
    private static final int NO_NETWORK_STATUS = 4; //无网络

    /**
     * Layout resource ids fixed in the constructor, from XML attributes or default layouts.
     */
    private int emptyLayoutId;//空图布局
    private int errorLayoutId;//错误视图
    private int loadingLayoutId;//加载中视图
    private int noNetworkLayoutId;//无网络布局
    private int contentLayoutId;//内容布局

    public View emptyView;//空视图
    private View errorView;//错误视图
    private View loadingView;//加载中视图
    private View noNetworkView;//无网络视图
    private View contentView;//内容布局

    /**
     * Child views with the retry ids, looked up once when their parent view is inflated; they stay
     * null if the layout has no such id.
     */
    private View emptyRetryView;//空数据（重试）
    private View errorRetryView;//错误（重试）
    private View noNetworkRetryView;//无网络（重试）
    private View.OnClickListener retryClickListener;//重试按钮监听事件
    private int viewStatus;//视图状态
    private LayoutInflater inflater;

    /**
     * One shared instance, filling this layout in both directions, is passed to every addView
     * call.
     */
    private final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);


    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the styleable, so each index must match the order of
        // that styleable's declared attributes.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusView, defStyleAttr, 0);
        emptyLayoutId = ta.getResourceId(2, R.layout.empty_view);
        errorLayoutId = ta.getResourceId(1, R.layout.error_view);
        loadingLayoutId = ta.getResourceId(0, R.layout.loading_view);
        noNetworkLayoutId = ta.getResourceId(3, R.layout.no_network_view);
        // A value of -1 means no content layout was given, and showContentView then falls back to
        // an existing child found by id.
        contentLayoutId = ta.getResourceId(4, -1);
        ta.recycle();
    }

    /**
     * 按照状态设置
     *
     * @param status
     */
    private void showViewByStatus(int status) {
        // Each view that exists is VISIBLE only when its code equals status and GONE otherwise;
        // views not yet created are skipped.
        if (null != loadingView) {
            loadingView.setVisibility(status == LOADING_STATUS ? VISIBLE : GONE);
        }
        if (null != emptyView) {
            emptyView.setVisibility(status == EMPTY_STATUS ? VISIBLE : GONE);
        }
        if (null != errorView) {
            errorView.setVisibility(status == ERROR_STATUS ? VISIBLE : GONE);
        }
        if (null != noNetworkView) {
            noNetworkView.setVisibility(status == NO_NETWORK_STATUS ? VISIBLE : GONE);
        }
        if (null != contentView) {
            contentView.setVisibility(status == CONTENT_STATUS ? VISIBLE : GONE);
        }
    }

    /**
     * 显示空数据布局
     */
    public final void showEmptyView() {
        viewStatus = EMPTY_STATUS;
        if (null == emptyView) {
            // Inflated with no parent so the shared layoutParams given to addView apply.
            emptyView = inflater.inflate(emptyLayoutId, null);
            emptyRetryView = emptyView.findViewById(R.id.empty_retry_view);
            // The listener is attached only here, so a listener set after this view exists never
            // reaches its retry child.
            if (null != retryClickListener && null != emptyRetryView) {
                emptyRetryView.setOnClickListener(retryClickListener);
            }
            // Index 0 puts the view first among the children, so later children draw over it.
            addView(emptyView, 0, layoutParams);
        }
        showViewByStatus(viewStatus);
    }

    /**
     * 显示错误布局
     */
    public final void showErrorView() {
        viewStatus = ERROR_STATUS;
        if (null == errorView) {
            errorView = inflater.inflate(errorLayoutId, null);
            errorRetryView = errorView.findViewById(R.id.error_retry_view);
            if (null != retryClickListener && null != errorRetryView) {
                errorRetryView.setOnClickListener(retryClickListener);
            }
            addView(errorView, 0, layoutParams);
        }
        showViewByStatus(viewStatus);
    }

    /**
     * 显示无网络布局
     */
    public final void showNoNetworkView() {
        viewStatus = NO_NETWORK_STATUS;
        if (null == noNetworkView) {
            noNetworkView = inflater.inflate(noNetworkLayoutId, null);
            noNetworkRetryView = noNetworkView.findViewById(R.id.no_network_retry_view);
            if (null != retryClickListener && null != noNetworkRetryView) {
                noNetworkRetryView.setOnClickListener(retryClickListener);
            }
            addView(noNetworkView, 0, layoutParams);
        }
        showViewByStatus(viewStatus);
    }

    /**
     * 显示内容布局
     */
    public final void showContentView() {
        viewStatus = CONTENT_STATUS;
        if (null == contentView) {
            if (contentLayoutId != -1) {
                contentView = inflater.inflate(contentLayoutId, null);
                addView(contentView, 0, layoutParams);
            } else {
                // If no child has this id the result is null, and showViewByStatus then leaves
                // content untouched.
                contentView = findViewById(R.id.content_view);
            }
        }
        showViewByStatus(viewStatus);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflater must exist before showContentView, which inflates when a content layout id
        // was given.
        inflater = LayoutInflater.from(getContext());
        showContentView();
    }

    /**
     * 设置重试点击事件
     */
    public void setOnRetryClickListener(View.OnClickListener retryClickListener) {
        // Applied only to retry views inflated after this call; views already created keep their
        // old listener.
        this.retryClickListener = retryClickListener;
    }
}
