/*
 * Wraps a plain ScrollView as the refreshable content of the pull-to-refresh base. It supplies a
 * RotateLoadingLayout as the header. It also answers when a pull may begin: downward pulls only at
 * the top, upward pulls only once the single child is scrolled to its end.
 */
package com.quarerio.laomoney.android.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {


	public PullToRefreshScrollView(Context context) {
		this(context, null);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The attrs argument is ignored, so XML attributes do not reach the inner ScrollView;
	 * subclasses can override this to build a different ScrollView.
	 */
	protected ScrollView createScrollView(Context context, AttributeSet attrs) {
		return new ScrollView(context);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return createScrollView(context, attrs);
	}

	@Override
	protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {

		return new RotateLoadingLayout(context);
	}


	@Override
	protected boolean isReadyForPullDown() {
		// A pull-down may start only when the content is scrolled fully to the top.
		return refreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		// 已滚动到内容底部
		View scrollViewChild = refreshableView.getChildAt(0);
		if (scrollViewChild != null) {
			// Compares the scroll offset with the child height minus this wrapper's height. For
			// example, a child 1500px tall in a 500px view is ready once scrollY reaches 1000.
			return refreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
		}
		// With no child there is nothing to scroll, so a pull-up never starts.
		return false;
	}
}
