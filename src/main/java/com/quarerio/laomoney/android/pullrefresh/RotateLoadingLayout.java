/*
 * Header view for the pull-to-refresh base. It shows an image that grows as the user pulls and a
 * status line that follows the refresh phase. While refreshing, a frame animation plays with a
 * randomly chosen slogan. The base calls onPull with progress and the state hooks on each
 * transition. Reset stops the animation and restores a static image.
 */
package com.quarerio.laomoney.android.pullrefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarerio.laomoney.android.R;

import java.util.Random;

public class RotateLoadingLayout extends LoadingLayout {

    /**
     * Also the view whose background holds the frame animation during refresh.
     */
    private ImageView loadingImage;
    private AnimationDrawable animation;
    private TextView statusText;
    private RelativeLayout headerContent;

    public RotateLoadingLayout(Context context) {
        super(context);

        initViews();
    }

    public RotateLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        return LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_lcb, null);
    }

    @Override
    protected void onReset() {
        stopLoadingAnimation();
    }

    @Override
    public void onPull(float scrollYProgress) {
        // Scales the image with pull progress but stops updating past 0.8. A pull that jumps from
        // 0.7 to 1.2 therefore leaves the image at 0.7 scale.
        if (scrollYProgress <= 0.8F) {
            loadingImage.setScaleX(scrollYProgress);
            loadingImage.setScaleY(scrollYProgress);
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
    }

    @Override
    public int getContentSize() {
        // Before layout, headerContent exists but may still report a height of 0.
        if (null != headerContent) {
            return headerContent.getHeight();
        }

        // Fallback height of 60dp converted to pixels, for example 120px on a density-2 screen.
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * Must run before any pull or state callback, because those dereference loadingImage and
     * statusText without null checks.
     */
    private void initViews() {
        loadingImage = (ImageView) findViewById(R.id.imageView);
        headerContent = (RelativeLayout) findViewById(R.id.pull_to_refresh_header_content);
        statusText = (TextView) findViewById(R.id.pull_to_refresh_header_text);
    }

    public void startLoadingAnimation(View imageView) {
        // Skips restarting an animation that is already running. The resource is set on the given
        // view, but the drawable is read back from loadingImage, so callers pass loadingImage, as
        // onRefreshing does.
        if (animation == null || !animation.isRunning()) {
            imageView.setBackgroundResource(R.drawable.loading);
            animation = (AnimationDrawable) loadingImage.getBackground();
            animation.start();
        }
    }

    private void stopLoadingAnimation() {
        if (animation != null) {
            animation.stop();
        }
        // Replaces the animation background with a static frame so the next refresh starts from a
        // fresh drawable.
        loadingImage.setBackgroundResource(R.drawable.a00041);
    }

    private String getRandomPullRefreshText() {
        String[] texts = {"有温度的理财平台", "勤捞致富 多捞多得", "不积跬步 无以至千里", "君子爱财 取之有道"};
        Random ra =new Random();
        // n is 0–9 and n % 4 picks an index. Values 0,4,8 give the first slogan and 1,5,9 the
        // second, while 2,6 and 3,7 give the others. The first two slogans therefore appear
        // slightly more often.
        int n = ra.nextInt(10);
        int i = 0;
        for(String str : texts){
            if(i == n%texts.length){
                return str;
            }
            i++;
        }
        return "正在刷新数据中...";
    }

    @Override
    protected void onStateChanged(PullRefreshStates.RefreshState curState, PullRefreshStates.RefreshState oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onPullToRefresh() {
        statusText.setText("下拉可以刷新");
    }

    @Override
    protected void onReleaseToRefresh() {
        statusText.setText("松开立即刷新");
    }

    @Override
    protected void onRefreshing() {
        // The animation starts before the text changes; both happen each time refreshing begins,
        // and the running-check prevents a double start.
        startLoadingAnimation(loadingImage);
        statusText.setText(getRandomPullRefreshText());
    }
}
