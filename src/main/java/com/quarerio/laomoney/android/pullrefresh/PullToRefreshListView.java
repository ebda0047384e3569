/*
 * Wraps a ListView for the pull-to-refresh base. The list is built here with this class as its
 * scroll listener, and the base's pull-down and pull-up checks are answered from the list's first
 * and last visible children. Scroll loading goes through one footer: setScrollLoadEnabled attaches
 * it, onScrollStateChanged starts loading at the end of the list, and onPullUpRefreshComplete or
 * setHasMoreData move it to RESET or NO_MORE_DATA.
 */
package com.quarerio.laomoney.android.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * 
 * 类功能说明：下拉刷新的ListView，滚动到底部加载更多
 *
 * With scroll loading enabled a FooterLoadingLayout is added as the list's footer, and coming to
 * rest on the last item starts loading (onPullUpToRefresh) until setHasMoreData(false) shows
 * NO_MORE_DATA. The first visible item at rest is kept as the current position.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	/**
	 * Assigned only in createRefreshableView; the other methods use it with no null check, so they
	 * depend on that call having run.
	 */
	private ListView listView;
	/**
	 * Created the first time scroll loading is enabled and kept when it is disabled (only its
	 * content is hidden), so enabling again reuses it.
	 */
	private LoadingLayout loadMoreFooterLayout;
	/**
	 * Kept so that a footer created later still gets a label set earlier through
	 * setNoMoreDataText.
	 */
	private String noMoreDataText;
	private int currentPosition = 0;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		this.listView = listView;
		listView.setOnScrollListener(this);
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		return isFirstItemVisible();
	}

	@Override
	protected boolean isReadyForPullUp() {
		return isLastItemVisible();
	}

	@Override
	protected void startLoading() {
		super.startLoading();
		// Still null if scroll loading has never been enabled.
		if (null != loadMoreFooterLayout) {
			loadMoreFooterLayout.setState(RefreshState.REFRESHING);
		}
	}

	@Override
	public void onPullUpRefreshComplete() {
		super.onPullUpRefreshComplete();
		// A footer in NO_MORE_DATA keeps that state, so ending a load after setHasMoreData(false)
		// does not bring back the loading footer.
		if (null != loadMoreFooterLayout && loadMoreFooterLayout.getState() != RefreshState.NO_MORE_DATA) {
			loadMoreFooterLayout.setState(RefreshState.RESET);
		}
	}

	@Override
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		super.setScrollLoadEnabled(scrollLoadEnabled);

		if (scrollLoadEnabled) {
			if (null == loadMoreFooterLayout) {
				loadMoreFooterLayout = new FooterLoadingLayout(getContext());
				loadMoreFooterLayout.setNoMoreDataLabel(noMoreDataText);
			}

			// The parent check stops a second add when scroll loading is enabled again; passing
			// false makes the footer unselectable.
			if (null == loadMoreFooterLayout.getParent()) {
				listView.addFooterView(loadMoreFooterLayout, null, false);
			}
			loadMoreFooterLayout.setContentVisible(true);
		} else {
			if (null != loadMoreFooterLayout) {
				loadMoreFooterLayout.setContentVisible(false);
			}
		}
	}

	@Override
	public LoadingLayout getFooterLoadingLayout() {
		if (isScrollLoadEnabled()) {
			return loadMoreFooterLayout;
		}

		return super.getFooterLoadingLayout();
	}

	/**
	 * false ends a running load and shows the no-more-data text in the footer, which stops scroll
	 * loading; true lets loading go on again.
	 */
	public void setHasMoreData(boolean hasMoreData) {
		if (!hasMoreData) {
			onPullUpRefreshComplete();
		}
		setFooterHasMoreData(loadMoreFooterLayout, hasMoreData);
		// The base's own footer is marked as well, so both footers agree whichever one is in use.
		setFooterHasMoreData(super.getFooterLoadingLayout(), hasMoreData);
	}

	private static void setFooterHasMoreData(LoadingLayout footer, boolean hasMoreData) {
		if (null == footer) {
			return;
		}
		if (!hasMoreData) {
			footer.setState(RefreshState.NO_MORE_DATA);
		} else if (footer.getState() == RefreshState.NO_MORE_DATA) {
			footer.setState(RefreshState.RESET);
		}
	}

	public void setNoMoreDataText(String text) {
		noMoreDataText = text;
		if (null != loadMoreFooterLayout) {
			loadMoreFooterLayout.setNoMoreDataLabel(text);
		}
		LoadingLayout footer = super.getFooterLoadingLayout();
		if (null != footer) {
			footer.setNoMoreDataLabel(text);
		}
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void completeRefresh() {
		onRefreshComplete();
	}

	public void completeLoadMore() {
		onPullUpRefreshComplete();
	}

	private boolean hasMoreData() {
		// Without a scroll-load footer there is no limit, so this returns true.
		return !(null != loadMoreFooterLayout && loadMoreFooterLayout.getState() == RefreshState.NO_MORE_DATA);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// Recorded on every stop, whether or not scroll loading is on.
			currentPosition = listView.getFirstVisiblePosition();
		}

		if (isScrollLoadEnabled() && hasMoreData()) {
			// FLING counts as well as IDLE, so loading can start while a fling reaches the end and
			// not only after it settles.
			if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
				if (isReadyForPullUp()) {
					startLoading();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private boolean isFirstItemVisible() {
		final Adapter adapter = listView.getAdapter();

		// A missing or empty adapter counts as being at the top, so an empty list can still be
		// pulled down.
		if (null == adapter || adapter.isEmpty()) {
			return true;
		}

		// With no children the top is taken as 0; a negative top means the first row is partly
		// scrolled above the list.
		int mostTop = (listView.getChildCount() > 0) ? listView.getChildAt(0).getTop() : 0;
		return listView.getFirstVisiblePosition() == 0 && mostTop >= 0;
	}

	/**
	 * The last item (or the one before it, when the footer is last) is visible and its bottom is
	 * inside the list.
	 */
	private boolean isLastItemVisible() {
		final Adapter adapter = listView.getAdapter();

		if (null == adapter || adapter.isEmpty()) {
			return true;
		}

		final int lastItemPosition = adapter.getCount() - 1;
		final int lastVisiblePosition = listView.getLastVisiblePosition();

		// The test allows one position of slack, so the item before the footer also counts. With
		// 20 rows in the count, lastItemPosition is 19, and a last visible position of 18 passes.
		if (lastVisiblePosition >= lastItemPosition - 1) {
			final int childIndex = lastVisiblePosition - listView.getFirstVisiblePosition();
			final int childCount = listView.getChildCount();
			// Math.min keeps the index inside the attached children when the position gap is
			// larger than childCount - 1.
			final int index = Math.min(childIndex, childCount - 1);
			final View lastVisibleChild = listView.getChildAt(index);
			if (lastVisibleChild != null) {
				// The row counts only if its bottom edge is within the list's own height.
				return lastVisibleChild.getBottom() <= listView.getHeight();
			}
		}

		return false;
	}
}
