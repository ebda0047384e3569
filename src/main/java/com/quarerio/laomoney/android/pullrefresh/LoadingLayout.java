/*
 * Base FrameLayout for the pull-refresh header and footer. Its constructor chain asks the subclass
 * for a view through createLoadingView and adds it at full width and wrapped height. setState
 * records the previous state and calls onStateChanged only on a real change. onStateChanged maps
 * each RefreshState to one empty hook for subclasses to override, and NONE or any other state
 * falls to the default and does nothing.
 */
package com.quarerio.laomoney.android.pullrefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 
 * 类功能说明：刷新布局
 *
 */
public abstract class LoadingLayout extends FrameLayout implements PullRefreshStates {
	private View loadingView;
	private RefreshState state = RefreshState.NONE;
	private RefreshState preState = RefreshState.NONE;
	protected String noMoreDataLabel;
	
	public LoadingLayout(Context context) {
		this(context, null);
	}
	
	public LoadingLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * initLoadingView runs inside the constructor chain, before subclass field initialisers and
	 * constructor bodies, so createLoadingView must not depend on subclass fields.
	 */
	public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLoadingView(context, attrs);
	}

	public abstract int getContentSize();
	
	protected abstract View createLoadingView(Context context, AttributeSet attrs);
	
	public void onPull(float scale) {
	}

	protected void onPullToRefresh() {
		// 下拉刷新
	}

	protected void onReleaseToRefresh() {
		// 释放刷新
	}

	protected void onRefreshing() {
		// 正在刷新中
	}

	protected void onReset() {
		// 重置到刚进入程序
	}

	protected void onNoMoreData(String label) {
		// 没有更多啦
	}

	public void setContentVisible(boolean visible) {
		int visibility = getVisibility();
		// Returns early when the current visibility already matches. GONE counts as not visible,
		// so hiding a GONE layout does nothing.
		if (visible == (visibility == VISIBLE)) {
			return;
		}
		
		ViewGroup.LayoutParams params = loadingView.getLayoutParams();
		// Without layout params nothing changes, not even visibility. Otherwise, hiding collapses
		// the height to 0 so the frame takes no space.
		if (null != params) {
			if (visible) {
				params.height = LayoutParams.WRAP_CONTENT;
			} else {
				params.height = 0;
			}
			
			setVisibility(visible ? VISIBLE : INVISIBLE);
		}
	}
	
	public void setLastUpdatedLabel(CharSequence label) {
	}

	public void setLoadingDrawable(Drawable drawable) {
	}

	public void setNoMoreDataLabel(String label) {
		noMoreDataLabel = label;
	}
	
	public void setPullLabel(CharSequence pullLabel) {
	}

	public void setRefreshingLabel(CharSequence refreshingLabel) {
	}

	public void setReleaseLabel(CharSequence releaseLabel) {
	}

	public void setState(RefreshState state) {
		// Setting the same state again is ignored, so after any change preState differs from
		// state.
		if(this.state != state) {
			this.preState = this.state;
			this.state = state;
			onStateChanged(state, preState);
		}
	}
	
	public RefreshState getState() {
		return this.state;
	}
	
	protected RefreshState getPreState() {
		return this.preState;
	}
	protected void onStateChanged(RefreshState curState, RefreshState oldState) {
		switch (curState) {
		case RESET:
			onReset();
			break;
		case RELEASE_TO_REFRESH:
			onReleaseToRefresh();
			break;
		case PULL_TO_REFRESH:
			onPullToRefresh();
			break;
		case REFRESHING:
			onRefreshing();
			break;
		case NO_MORE_DATA:
			// Passes the label from setNoMoreDataLabel, which is null until that method is called.
			onNoMoreData(noMoreDataLabel);
			break;
		default:
			break;
		}
	}
	
	protected void initLoadingView(Context context, AttributeSet attrs) {
		loadingView = createLoadingView(context, attrs);
		// A subclass that returns null fails here at construction instead of failing later.
		if (null == loadingView) {
			throw new NullPointerException("Loading view can not be null.");
		}
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(loadingView, params);
	}
}
