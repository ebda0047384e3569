/*
 * Turns vertical drags at the child's edges into pull-down refresh and pull-up load gestures.
 * onInterceptTouchEvent decides when a drag belongs to this layout rather than the child.
 * onTouchEvent then scrolls the whole layout by a damped step through pullHeaderLayout or
 * pullFooterLayout, which set pullDownState or pullUpState, and on release either starts a refresh
 * or load or scrolls back through SmoothScrollRunnable. A negative scrollY shows the header and a
 * positive one the footer. After a start the listener runs SCROLL_DURATION ms later, and the
 * screen must call a complete method to close the header or footer; until then another start is
 * ignored.
 */
package com.quarerio.laomoney.android.pullrefresh;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 
 * 类功能说明：下拉刷新、上拉加载的基类
 *
 * A vertical LinearLayout holding the header, the refreshable view and the footer. The padding
 * hides header and footer; pulling scrolls this layout so they come into sight. Pulling the header
 * past its own height and releasing starts a refresh and calls onPullDownToRefresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements PullRefreshStates {

	/**
	 * Both callbacks are posted with postDelayed, so they run on the UI thread with this layout as
	 * the argument.
	 */
	public interface OnRefreshListener<V extends View> {

		void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	/**
	 * The same two callbacks under the second name some screens implement.
	 */
	public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
	}

	/**
	 * Length in ms of every snap-back scroll, and also the delay between a start and the listener
	 * call.
	 */
	private static final int SCROLL_DURATION = 150;
	/** Pull resistance: the layout moves 1px for every 2.5px the finger moves. */
	private static final float OFFSET_RADIO = 2.5f;

	protected T refreshableView;
	private FrameLayout refreshableViewWrapper;
	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;
	private OnRefreshListener<T> refreshListener;

	/**
	 * The content sizes at which a pull switches to RELEASE_TO_REFRESH. They are clamped to at
	 * least 0 and recomputed on every size change and on the first layout.
	 */
	private int headerHeight;
	private int footerHeight;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	/**
	 * When true, isPullLoadEnabled reports false, which switches off footer pulling; no other code
	 * here reads this flag.
	 */
	private boolean scrollLoadEnabled = false;
	/**
	 * Shared by both touch methods. It is set once a drag is claimed, so later moves go straight
	 * to onTouchEvent, and cleared on down, up, cancel, or when neither edge is ready.
	 */
	private boolean isHandledTouchEvent = false;
	/**
	 * Stays -1 until the first ACTION_DOWN records a real position.
	 */
	private float lastMotionY = -1;
	private int touchSlop;

	/**
	 * Each state goes from NONE or RESET to PULL_TO_REFRESH and RELEASE_TO_REFRESH while pulling,
	 * then to REFRESHING, and only the complete methods move it from REFRESHING to RESET. A
	 * release short of the threshold leaves it at PULL_TO_REFRESH.
	 */
	private RefreshState pullDownState = RefreshState.NONE;
	private RefreshState pullUpState = RefreshState.NONE;
	/**
	 * Keeps the running snap-back so that a new one can stop it first.
	 */
	private SmoothScrollRunnable smoothScrollRunnable;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
		return new HeaderLoadingLayout(context);
	}

	protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
		return new FooterLoadingLayout(context);
	}

	/**
	 * Runs inside the constructor and calls the overridable factory methods there, so subclass
	 * fields are not yet initialised when createRefreshableView runs.
	 */
	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		headerLayout = createHeaderLoadingLayout(context, attrs);
		footerLayout = createFooterLoadingLayout(context, attrs);
		refreshableView = createRefreshableView(context, attrs);
		if (null == refreshableView) {
			throw new NullPointerException("Refreshable view can not be null.");
		}

		// The wrapper's height is set to this layout's height in onSizeChanged, so the header and
		// footer stay outside the visible area.
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The wrapper is added first, then the header at index 0 and the footer at the end (-1),
		// which gives header, wrapper, footer from top to bottom.
		addView(refreshableViewWrapper, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 10));

		addView(headerLayout, 0, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(footerLayout, -1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Header and footer have no measured height before the first layout, so sizes and padding
		// are computed again then. The listener removes itself so this happens only once.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				refreshLoadingViewsSize();
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		refreshLoadingViewsSize();
		refreshRefreshableViewSize(w, h);
		// The new wrapper height only takes effect in the next layout pass.
		post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}

	private void refreshLoadingViewsSize() {
		headerHeight = (null != headerLayout) ? headerLayout.getContentSize() : 0;
		footerHeight = (null != footerLayout) ? footerLayout.getContentSize() : 0;
		if (headerHeight < 0) {
			headerHeight = 0;
		}
		if (footerHeight < 0) {
			footerHeight = 0;
		}

		// Padding uses the full measured height so the whole loading view is hidden. Before
		// measuring the height is 0, and the content size stands in for it.
		int headerPadding = (null != headerLayout) ? headerLayout.getMeasuredHeight() : 0;
		int footerPadding = (null != footerLayout) ? footerLayout.getMeasuredHeight() : 0;
		if (0 == headerPadding) {
			headerPadding = headerHeight;
		}
		if (0 == footerPadding) {
			footerPadding = footerHeight;
		}
		// Negative top and bottom padding push the header above and the footer below the visible
		// area; scrolling by up to these amounts brings them into view.
		setPadding(getPaddingLeft(), -headerPadding, getPaddingRight(), -footerPadding);
	}

	private void refreshRefreshableViewSize(int width, int height) {
		if (null != refreshableViewWrapper) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
			// Layout is requested only when the height changes, so repeated size callbacks with
			// the same height do nothing.
			if (lp.height != height) {
				lp.height = height;
				refreshableViewWrapper.requestLayout();
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With both gestures off, touches are never intercepted and all go to the child.
		if (!isPullLoadEnabled() && !isPullRefreshEnabled()) {
			return false;
		}

		final int action = event.getAction();
		// Up and cancel clear the claim here; onTouchEvent handles its own release.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isHandledTouchEvent = false;
			return false;
		}

		// Once a drag is claimed, every later move is taken without checking again.
		if (action != MotionEvent.ACTION_DOWN && isHandledTouchEvent) {
			return true;
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = event.getY();
			isHandledTouchEvent = false;
			break;

		case MotionEvent.ACTION_MOVE:
			final float deltaY = event.getY() - lastMotionY;
			final float absDiff = Math.abs(deltaY);
			// Only a move beyond the touch slop (or any move while the header is open) is taken.
			if (absDiff > touchSlop || isPullRefreshing() || isPullLoading()) {
				// lastMotionY moves only after the slop is passed, so small moves add up from the
				// down point until they exceed it, e.g. two 5px moves against a slop of 8.
				lastMotionY = event.getY();
				// At the top edge the drag is claimed when the layout is already scrolled or the
				// finger moved down more than 0.5px. The footer branch mirrors this for upward
				// moves.
				if (isPullRefreshEnabled() && isReadyForPullDown()) {
					isHandledTouchEvent = (Math.abs(getScrollY()) > 0 || deltaY > 0.5f);
				} else if (isPullLoadEnabled() && isReadyForPullUp()) {
					isHandledTouchEvent = (Math.abs(getScrollY()) > 0 || deltaY < -0.5f);
				}
			}
			break;

		default:
			break;
		}

		return isHandledTouchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = ev.getY();
			isHandledTouchEvent = false;
			break;

		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getY() - lastMotionY;
			// lastMotionY is updated on every move here, so each event scrolls only by its own
			// step.
			lastMotionY = ev.getY();
			// The header branch is tested first, so when both edges report ready, a pull always
			// moves the header.
			if (isPullRefreshEnabled() && isReadyForPullDown()) {
				pullHeaderLayout(deltaY / OFFSET_RADIO);
				handled = true;
			} else if (isPullLoadEnabled() && isReadyForPullUp()) {
				pullFooterLayout(deltaY / OFFSET_RADIO);
				handled = true;
			} else {
				// Neither edge is ready, so the claim is dropped and the next move goes through
				// interception again.
				isHandledTouchEvent = false;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// A release acts only if this layout had claimed the drag; otherwise nothing is
			// scrolled back.
			if (isHandledTouchEvent) {
				isHandledTouchEvent = false;
				if (isReadyForPullDown()) {
					// Released past the header height: refresh.
					if (pullRefreshEnabled && (pullDownState == RefreshState.RELEASE_TO_REFRESH)) {
						startRefreshing();
						handled = true;
					}
					// Called in both cases. While refreshing it settles the header, and otherwise
					// it hides it; below the threshold the state stays PULL_TO_REFRESH.
					resetHeaderLayout();
				} else if (isReadyForPullUp()) {
					if (isPullLoadEnabled() && (pullUpState == RefreshState.RELEASE_TO_REFRESH)) {
						startLoading();
						handled = true;
					}
					resetFooterLayout();
				}
			}
			break;

		default:
			break;
		}

		return handled;
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		this.scrollLoadEnabled = scrollLoadEnabled;
	}

	public boolean isPullRefreshEnabled() {
		// A gesture counts as enabled only while its loading layout exists, so a factory that
		// returns null turns that gesture off.
		return pullRefreshEnabled && (null != headerLayout);
	}

	/**
	 * Loading by scrolling to the end replaces loading by pulling the footer.
	 */
	public boolean isPullLoadEnabled() {
		return pullLoadEnabled && !scrollLoadEnabled && (null != footerLayout);
	}

	public boolean isScrollLoadEnabled() {
		return scrollLoadEnabled;
	}

	public boolean isRefreshing() {
		return isPullRefreshing() || isPullLoading();
	}

	protected boolean isPullRefreshing() {
		return pullDownState == RefreshState.REFRESHING;
	}

	protected boolean isPullLoading() {
		return pullUpState == RefreshState.REFRESHING;
	}

	public LoadingLayout getFooterLoadingLayout() {
		return footerLayout;
	}

	/**
	 * Ends a pull-down refresh: the header goes back to RESET and scrolls out of sight.
	 */
	public void onPullDownRefreshComplete() {
		// Does nothing unless a refresh is running, so extra calls change nothing.
		if (isPullRefreshing()) {
			pullDownState = RefreshState.RESET;
			if (null != headerLayout) {
				headerLayout.setState(RefreshState.RESET);
			}
			resetHeaderLayout();
		}
	}

	/**
	 * Ends a pull-up load. A footer showing NO_MORE_DATA keeps that state.
	 */
	public void onPullUpRefreshComplete() {
		if (isPullLoading()) {
			pullUpState = RefreshState.RESET;
			LoadingLayout footer = getFooterLoadingLayout();
			if (null != footer && footer.getState() != RefreshState.NO_MORE_DATA) {
				footer.setState(RefreshState.RESET);
			}
			resetFooterLayout();
		}
	}

	/**
	 * Ends whichever of the two is running; each half checks its own state.
	 */
	public void onRefreshComplete() {
		onPullDownRefreshComplete();
		onPullUpRefreshComplete();
	}

	protected void startRefreshing() {
		if (isPullRefreshing()) {
			return;
		}

		// The state is set before the delayed call, so a second start during the delay returns
		// early above.
		pullDownState = RefreshState.REFRESHING;
		if (null != headerLayout) {
			headerLayout.setState(RefreshState.REFRESHING);
		}

		if (null != refreshListener) {
			// Called once the header has scrolled into its refreshing place.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					// Checked again because the listener can be replaced or cleared during the
					// delay.
					if (null != refreshListener) {
						refreshListener.onPullDownToRefresh(PullToRefreshBase.this);
					}
				}
			}, SCROLL_DURATION);
		}
	}

	protected void startLoading() {
		if (isPullLoading()) {
			return;
		}

		pullUpState = RefreshState.REFRESHING;
		LoadingLayout footer = getFooterLoadingLayout();
		if (null != footer) {
			footer.setState(RefreshState.REFRESHING);
		}

		if (null != refreshListener) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					if (null != refreshListener) {
						refreshListener.onPullUpToRefresh(PullToRefreshBase.this);
					}
				}
			}, SCROLL_DURATION);
		}
	}

	/**
	 * Moves the header by delta (positive pulls it down) and updates its state by how far it is
	 * open: past its height it is RELEASE_TO_REFRESH, otherwise PULL_TO_REFRESH.
	 */
	private void pullHeaderLayout(float delta) {
		int oldScrollY = getScrollY();
		// Pushing up while the header is open stops at 0 instead of crossing into the footer side,
		// e.g. scrollY -4 with delta -10 gives -4 + 10 = 6 >= 0, so scrollTo(0, 0).
		if (delta < 0 && (oldScrollY - delta) >= 0) {
			scrollTo(0, 0);
			return;
		}

		// The delta is negated, so a downward pull (positive delta) makes scrollY negative and
		// shows the header. The int cast truncates, so a step of 0.8px scrolls nothing.
		scrollBy(0, -(int) delta);

		int scrollY = Math.abs(getScrollY());
		if (null != headerLayout && 0 != headerHeight) {
			// onPull gets how far the header is open as a fraction of its height, e.g. scrollY 90
			// with headerHeight 60 gives 1.5.
			headerLayout.onPull(scrollY / (float) headerHeight);
		}

		if (isPullRefreshEnabled() && !isPullRefreshing()) {
			// The test is strictly greater, so at exactly headerHeight the state is still
			// PULL_TO_REFRESH.
			if (scrollY > headerHeight) {
				pullDownState = RefreshState.RELEASE_TO_REFRESH;
			} else {
				pullDownState = RefreshState.PULL_TO_REFRESH;
			}
			headerLayout.setState(pullDownState);
		}
	}

	private void pullFooterLayout(float delta) {
		int oldScrollY = getScrollY();
		// Mirrors the header case: pulling down while the footer shows stops at 0 instead of
		// crossing into the header.
		if (delta > 0 && (oldScrollY - delta) <= 0) {
			scrollTo(0, 0);
			return;
		}

		scrollBy(0, -(int) delta);

		int scrollY = Math.abs(getScrollY());
		if (null != footerLayout && 0 != footerHeight) {
			footerLayout.onPull(scrollY / (float) footerHeight);
		}

		if (isPullLoadEnabled() && !isPullLoading()) {
			if (scrollY > footerHeight) {
				pullUpState = RefreshState.RELEASE_TO_REFRESH;
			} else {
				pullUpState = RefreshState.PULL_TO_REFRESH;
			}
			footerLayout.setState(pullUpState);
		}
	}

	/**
	 * While refreshing the header stays open at its own height; otherwise it scrolls away.
	 */
	private void resetHeaderLayout() {
		final int scrollY = Math.abs(getScrollY());
		final boolean refreshing = isPullRefreshing();

		// While refreshing, a header pushed back to headerHeight or less is hidden entirely.
		// Beyond that it settles at -headerHeight, e.g. released at -90 with height 60 it scrolls
		// to -60.
		if (refreshing && scrollY <= headerHeight) {
			smoothScrollTo(0);
			return;
		}

		if (refreshing) {
			smoothScrollTo(-headerHeight);
		} else {
			smoothScrollTo(0);
		}
	}

	private void resetFooterLayout() {
		final int scrollY = Math.abs(getScrollY());
		final boolean loading = isPullLoading();

		// Same rules for the footer, with a positive target because the footer lies below.
		if (loading && scrollY <= footerHeight) {
			smoothScrollTo(0);
			return;
		}

		if (loading) {
			smoothScrollTo(footerHeight);
		} else {
			smoothScrollTo(0);
		}
	}

	private void smoothScrollTo(int newScrollValue) {
		// The running scroll is stopped first so that two runnables never move scrollY at once.
		if (null != smoothScrollRunnable) {
			smoothScrollRunnable.stop();
		}

		int oldScrollValue = getScrollY();
		// No runnable is posted when already at the target, so smoothScrollRunnable may still hold
		// a stopped one.
		if (oldScrollValue != newScrollValue) {
			smoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue, SCROLL_DURATION);
			post(smoothScrollRunnable);
		}
	}

	private final class SmoothScrollRunnable implements Runnable {
		private final Interpolator interpolator = new DecelerateInterpolator();
		private final int scrollToY;
		private final int scrollFromY;
		private final long duration;
		private boolean continueRunning = true;
		private long startTime = -1;
		private int currentY = -1;

		SmoothScrollRunnable(int fromY, int toY, long duration) {
			this.scrollFromY = fromY;
			this.scrollToY = toY;
			this.duration = duration;
		}

		@Override
		public void run() {
			if (duration <= 0) {
				scrollTo(0, scrollToY);
				return;
			}

			// The first frame only records the start time; movement begins on the next frame.
			if (startTime == -1) {
				startTime = SystemClock.uptimeMillis();
			} else {
				// Elapsed time is scaled to 0..1000 and clamped. For example, 75 ms of 150 gives
				// 500, and DecelerateInterpolator turns that into 0.75 of the distance.
				long normalizedTime = (1000 * (SystemClock.uptimeMillis() - startTime)) / duration;
				normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

				// The offset is measured from the start position, so each frame sets an absolute
				// position and rounding errors don't build up.
				final int deltaY = Math.round((scrollFromY - scrollToY)
						* interpolator.getInterpolation(normalizedTime / 1000f));
				currentY = scrollFromY - deltaY;
				scrollTo(0, currentY);
			}

			// Reposts about every 16 ms until the target is reached. At time 1000 the
			// interpolation is 1, so the last frame lands exactly on scrollToY.
			if (continueRunning && scrollToY != currentY) {
				PullToRefreshBase.this.postDelayed(this, 16);
			}
		}

		void stop() {
			continueRunning = false;
			// continueRunning stops a frame that is already running from reposting, and
			// removeCallbacks on the outer view drops a repost that is still pending.
			removeCallbacks(this);
		}
	}
}
