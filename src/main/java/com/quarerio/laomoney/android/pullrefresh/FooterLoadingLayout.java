/*
 * Footer variant of LoadingLayout for loading more items: it inflates its own layout, finds its
 * progress bar and hint text, and starts in the RESET state. The base setState sends each
 * transition to onStateChanged. This override first hides the progress bar and hint, then lets the
 * base call the matching hook. Because of that order, each hook only has to show what its own
 * state needs.
 */
package com.quarerio.laomoney.android.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarerio.laomoney.android.R;

/**
 * 
 * 类功能说明：加载更多
 *
 */
public class FooterLoadingLayout extends LoadingLayout{

	private ProgressBar progressBar;
	private TextView hintView;
	
	public FooterLoadingLayout(Context context) {
		super(context);
		initViews(context);
	}

	public FooterLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	/**
	 * Runs after the super constructor has already inflated and added the loading view, so
	 * findViewById can find the footer's children here. Setting RESET triggers onStateChanged and
	 * onReset, which need both fields assigned first.
	 */
	private void initViews(Context context) {
		progressBar = (ProgressBar) findViewById(R.id.pull_to_load_footer_progressbar);
		hintView = (TextView) findViewById(R.id.pull_to_load_footer_hint_textview);
		setState(RefreshState.RESET);
	}
	
	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		return LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, null);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
	}

	@Override
	protected void onReset() {
		hintView.setText(R.string.pull_to_refresh_header_hint_loading);
	}

	@Override
	protected void onPullToRefresh() {
		hintView.setVisibility(View.VISIBLE);
		hintView.setText(R.string.pull_to_refresh_header_hint_normal2);
	}

	@Override
	protected void onReleaseToRefresh() {
		hintView.setVisibility(View.VISIBLE);
		hintView.setText(R.string.pull_to_refresh_header_hint_ready);
	}

	@Override
	protected void onRefreshing() {
		progressBar.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.VISIBLE);
		hintView.setText(R.string.pull_to_refresh_header_hint_loading);
	}
	
	@Override
	protected void onStateChanged(RefreshState curState, RefreshState oldState) {
		progressBar.setVisibility(View.GONE);
		hintView.setVisibility(View.INVISIBLE);
		super.onStateChanged(curState, oldState);
	}
	
	@Override
	public int getContentSize() {
		// Uses the content view's current height, which is 0 before layout. If the view is
		// missing, it falls back to 40dp in pixels, for example 80 at density 2.0.
		View view = findViewById(R.id.pull_to_load_footer_content);
		if (null != view) {
			return view.getHeight();
		}
		
		return (int) (getResources().getDisplayMetrics().density * 40);
	}
	
	@Override
	protected void onNoMoreData(String label) {
		hintView.setVisibility(View.VISIBLE);
		// A null label, as when setNoMoreDataLabel was never called, falls back to the built-in
		// no-more-messages string.
		if (label != null) {
			hintView.setText(label);
		} else {
			hintView.setText(R.string.pushmsg_center_no_more_msg);
		}
	}
}
