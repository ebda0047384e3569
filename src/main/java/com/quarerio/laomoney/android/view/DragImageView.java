/*
 * An image view that can be dragged within its parent and snaps to the left or right screen edge
 * on release. A near-stationary press-and-release calls MainFragment.onShareRedPackClick instead.
 * Position is kept as left and top margins on its own RelativeLayout.LayoutParams. Touch handling
 * uses two anchors: downX/downY move with every ACTION_MOVE to give step-by-step offsets, while
 * lastX/lastY stay fixed at the press for the tap test.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarerio.laomoney.android.fragment.MainFragment;
import com.quarerio.laomoney.android.fragment.MyCenterFragment;
import com.quarerio.laomoney.android.until.ScreenUtils;

public class DragImageView extends AppCompatImageView {
    private Context context;// 上下文环境
    private MainFragment mainFragment;
    private MyCenterFragment myCenterFragment;

    private int downX;// 上一次触摸时的X
    private int downY;// 上一次触摸时的Y

    private int lastX;// 首次按下时的X
    private int lastY;// 首次按下时的Y

    /**
     * Holds the clamped top from the latest move; on release it is reused, so snapping changes
     * only the horizontal margin.
     */
    private int topMargin = 0;// 拖动后图片的顶部边距

    private RelativeLayout.LayoutParams layoutParams;// 子View所属父布局的LayoutParams

    public DragImageView(Context context) {
        super(context);
        this.context = context;
        initLayoutParams();
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayoutParams();
    }

    public DragImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayoutParams();
    }

    private void initLayoutParams() {
        // One params object is created here and reused for every drag and snap; the right and
        // bottom margins are always 0.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录首次按下图片时的坐标
                this.downX = (int) event.getRawX();
                this.downY = (int) event.getRawY();

                this.lastX = (int) event.getRawX();
                this.lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 父布局的宽度
                int parentWidth = ((View) getParent()).getWidth();
                // 父布局的高度
                int parentHeight = ((View) getParent()).getHeight();
                // 图片的移动偏移量
                int xDistance = (int) event.getRawX() - this.downX;
                int yDistance = (int) event.getRawY() - this.downY;
                // 移动后图片的坐标
                int left = getLeft() + xDistance;
                int top = getTop() + yDistance;
                int right = getRight() + xDistance;
                int bottom = getBottom() + yDistance;
                // 图片超出其父布局边界处理
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (right > parentWidth) {
                    right = parentWidth;
                    left = right - getWidth();
                }
                if (bottom > parentHeight) {
                    bottom = parentHeight;
                    top = bottom - getHeight();
                }
                topMargin = top;//顶部高度
                // The new position is applied through margins, not layout(), so setLayoutParams
                // triggers a fresh layout with the moved view.
                layoutParams.setMargins(left, top, 0, 0);
                setLayoutParams(layoutParams);
                // 更新上一次触摸的坐标
                this.downX = (int) event.getRawX();
                this.downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // 当手指抬起时，总是往屏幕左或右边靠，哪边近就往哪边靠
                int eventUpX = (int) event.getRawX() - lastX;
                int eventUpY = (int) event.getRawY() - lastY;
                // 如果抬起手指时的坐标与按下时几乎相同，就当是点击
                if (Math.abs(eventUpX) < 5 && Math.abs(eventUpY) < 5) {
                    if(mainFragment != null) {
                        mainFragment.onShareRedPackClick();
                    }

                } else {
                    // The snap side depends on the raw release x against half the screen width,
                    // not on the view's centre. For example, with a 1080 px screen and a release
                    // at 600, the left margin becomes 1080 minus the view width.
                    if ((int) event.getRawX() < ScreenUtils.getScreenWidth(context) / 2) {
                        layoutParams.setMargins(0, topMargin, 0, 0);
                    } else {
                        layoutParams.setMargins(ScreenUtils.getScreenWidth(context) - getWidth(), topMargin, 0, 0);
                    }
                    setLayoutParams(layoutParams);
                }
                break;

        }

        // After its own handling, every event is still passed to the superclass handler.
        return super.onTouchEvent(event);
    }

    public void setFragmentInstance(MainFragment mainFragment){
        this.mainFragment=mainFragment;
    }

    public void setFragmentInstance(MyCenterFragment myCenterFragment){
        this.myCenterFragment=myCenterFragment;
    }
}
