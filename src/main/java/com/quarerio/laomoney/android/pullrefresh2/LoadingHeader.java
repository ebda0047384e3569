/*
 * Header for the SmartRefresh layout: a vertical stack holding a loading image, a 6dp spacer and a
 * status line. The layout reports drag offset through onMoving to scale the image. It triggers the
 * frame animation on release or start, and sends phase changes to onStateChanged, which sets the
 * text. onFinish stops the animation, shows the outcome and asks the layout to hold for 500 ms.
 */
package com.quarerio.laomoney.android.pullrefresh2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerio.laomoney.android.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Random;

public class LoadingHeader extends LinearLayout implements RefreshHeader {

    private AnimationDrawable animation;
    private ImageView loadingImage;
    private TextView titleText;

    public LoadingHeader(Context context) {
        super(context);
        init(context);
    }

    public LoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down with the content rather than staying fixed behind
        // it.
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Scale is offset divided by header height. For a 60px header, dragging 45px gives 0.75,
        // and dragging 90px gives 1.5, which setImageScale ignores.
        setImageScale((float) Math.abs(offset) / height);
    }

    private void setImageScale(float scale) {
        // Values above 1.3 are dropped, so the image keeps its last scale of 1.3 or less instead
        // of growing further.
        if (scale <= 1.3F) {
            loadingImage.setScaleX(scale);
            loadingImage.setScaleY(scale);
        }
    }

    @Override
    public void onInitialized(RefreshKernel refreshKernel, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Both the release and start-animator callbacks start the animation; the running-check in
        // startLoadingAnimation stops the second call from restarting it.
        startLoadingAnimation();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        startLoadingAnimation();
    }

    /**
     * All children are created in code, so every constructor must call this before the layout
     * invokes any callback.
     */
    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        titleText = new TextView(context);
        loadingImage = new ImageView(context);
        // The background is the loading animation drawable; startLoadingAnimation relies on this
        // to cast getBackground to AnimationDrawable.
        loadingImage.setBackgroundResource(R.drawable.loading);
        // 32dp × 32dp image, then a 6dp spacer separating it from the text.
        addView(loadingImage, DensityUtil.dp2px(32),DensityUtil.dp2px(32));
        addView(new View(context),DensityUtil.dp2px(6),DensityUtil.dp2px(6));
        addView(titleText, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 60dp minimum height gives the header a usable size even when the text is empty.
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    private void startLoadingAnimation() {
        if (animation == null || !animation.isRunning()) {
            animation = (AnimationDrawable) loadingImage.getBackground();
            animation.start();
        }
    }

    private void stopLoadingAnimation() {
        // Stops on the current frame without swapping the background, so the same drawable can be
        // started again on the next refresh.
        if (animation != null) {
            animation.stop();
        }
    }

    private String getRandomPullRefreshText() {
        String[] texts = {"有温度的理财平台", "勤捞致富 多捞多得", "不积跬步 无以至千里", "君子爱财 取之有道"};
        Random ra =new Random();
        // Picks index n % 4 from n in 0–9, so the first two slogans are chosen three times in ten
        // and the last two twice in ten.
        int n = ra.nextInt(10);
        int i = 0;
        for(String str : texts){
            if(i == n%texts.length){
                return str;
            }
            i++;
        }
        return "正在刷新";
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
            // Idle and pulling share the same prompt. States not listed here leave the previous
            // text in place.
            case None:
                titleText.setText("下拉开始刷新");
                break;
            case ReleaseToRefresh:
                titleText.setText("释放立即刷新");
                break;
            case Refreshing:
                titleText.setText(getRandomPullRefreshText());
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        stopLoadingAnimation();
        titleText.setText(success ? "刷新完成" : "刷新失败");
       // SmartRefresh waits this many milliseconds before retracting the header, so the result
       // text stays visible for half a second.
       return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
