/*
 * A pull-to-refresh header for PtrFrameLayout. The constructors inflate a layout with an image and
 * a text. As the pull position changes, the image scales with the pull percent and the text shows
 * a pull or release hint, or the refresh status. The image's frame animation runs from refresh
 * begin until refresh complete.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarerio.laomoney.android.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class RefreshHeaderView extends FrameLayout implements PtrUIHandler {
    private View headerView;
    private ImageView loadingImage;

    public RefreshHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        //添加根布局
        headerView = inflate(getContext(), R.layout.view_header_layout, null);
        loadingImage = (ImageView) headerView.findViewById(R.id.imageView);
        statusText = (TextView) headerView.findViewById(R.id.text);
        addView(headerView);

        // Needs loadingImage, so it must run after the lookups above.
        initAnimation();

    }

    private AnimationDrawable animationDrawable;
    private  TextView statusText;
    private Context context;

    /**
     * 初始化动画
     */
    private void initAnimation() {
        loadingImage.setBackgroundResource(R.drawable.loading);
        // The cast requires the loading drawable to be a frame animation.
        animationDrawable = (AnimationDrawable) loadingImage.getBackground();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        float current = ptrIndicator.getCurrentPercent();
        // Above 1 the image stays full size and the text asks to release; otherwise the image
        // scales with the pull, e.g. 0.5 gives half size.
        if (current > 1) {
            loadingImage.setScaleX(1);
            loadingImage.setScaleY(1);
            statusText.setText("松开立即刷新");
        }else{
            statusText.setText("下拉可以刷新");
            loadingImage.setScaleX(current);
            loadingImage.setScaleY(current);
        }
        //status判断
        switch (status) {
            case 3:// 正在刷新
                statusText.setText("正在刷新数据中");
                break;
            case 4:// 刷新完成
                statusText.setText("数据加载成功");
                break;
        }


    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Starts the frame animation; onUIRefreshComplete stops it again.
        startAnimation();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        animationDrawable.stop();
    }

    public void startAnimation() {
        // Starts the animation only when it is not already running, so repeated calls do not
        // restart it.
        if (animationDrawable == null || !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }
}
