/*
 * Header variant of LoadingLayout for pull-to-refresh, with an arrow that flips as the pull
 * crosses the release point, a progress bar while refreshing, a hint text and a last-updated time.
 * onStateChanged makes the arrow visible and hides the progress bar before the base calls the
 * state's hook, so onRefreshing is the only hook that swaps them. The arrow flips back down only
 * when leaving RELEASE_TO_REFRESH, which is why the base keeps the previous state.
 */
package com.quarerio.laomoney.android.pullrefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarerio.laomoney.android.R;

/**
 * 
 * 类功能说明：下拉刷新
 *
 */
public class HeaderLoadingLayout extends LoadingLayout{

	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView hintView;
	private Animation flipUpAnimation;
	private Animation flipDownAnimation;
	private TextView timeView;
	private TextView lastUpdateView;
	private RelativeLayout contentLayout;
	
	public HeaderLoadingLayout(Context context) {
		super(context);
		initViews(context);
	}

	public HeaderLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	/**
	 * Unlike the footer, this sets no initial state, so the base stays at NONE until the owner
	 * calls setState.
	 */
	private void initViews(Context context) {
		contentLayout = (RelativeLayout) findViewById(R.id.pull_to_refresh_header_content);
		arrowView = (ImageView) findViewById(R.id.pull_to_refresh_header_arrow);
		hintView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_header_progressbar);
		timeView = (TextView) findViewById(R.id.pull_to_refresh_header_time);
		lastUpdateView = (TextView) findViewById(R.id.pull_to_refresh_last_update_time_text);
		// Rotates from 0 to -180 degrees around the arrow's centre (0.5 of its own width and
		// height) in 150 ms. Fill-after keeps the arrow pointing up once the rotation ends.
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setDuration(150);
		flipUpAnimation.setFillAfter(true);
		
		// Mirror of flipUpAnimation, from -180 back to 0, so the arrow turns down again from where
		// flipUpAnimation left it.
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setDuration(150);
		flipDownAnimation.setFillAfter(true);
	}
	
	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		return LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, null);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		// A null or empty label hides the last-update caption with INVISIBLE, so the caption still
		// keeps its space. The time text is set either way.
		lastUpdateView.setVisibility(TextUtils.isEmpty(label) ? View.INVISIBLE : View.VISIBLE);
		timeView.setText(label);
	}

	@Override
	protected void onReset() {
		arrowView.clearAnimation();
		hintView.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	@Override
	protected void onPullToRefresh() {
		// Animates back down only when the previous state had turned the arrow up. Coming from
		// RESET, the arrow is already pointing down.
		if (RefreshState.RELEASE_TO_REFRESH == getPreState()) {
			arrowView.clearAnimation();
			arrowView.startAnimation(flipDownAnimation);
		}
		hintView.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	@Override
	protected void onReleaseToRefresh() {
		// Clearing first stops any running flip-down before the flip-up starts.
		arrowView.clearAnimation();
		arrowView.startAnimation(flipUpAnimation);
		hintView.setText(R.string.pull_to_refresh_header_hint_ready);
	}
	
	@Override
	protected void onRefreshing() {
		arrowView.clearAnimation();
		arrowView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		hintView.setText(R.string.pull_to_refresh_header_hint_loading);
	}
	
	@Override
	protected void onStateChanged(RefreshState curState, RefreshState oldState) {
		arrowView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		super.onStateChanged(curState, oldState);
	}

	@Override
	public int getContentSize() {
		// contentLayout is null if the inflated layout lacks that id, and then 60dp is used
		// instead, for example 180 pixels at density 3.0.
		if (null != contentLayout) {
			return contentLayout.getHeight();
		}
		
		return (int) (getResources().getDisplayMetrics().density * 60);
	}
}
