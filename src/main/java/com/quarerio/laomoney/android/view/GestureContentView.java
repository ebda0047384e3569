/*
 * Creates the nine gesture nodes as ImageViews with a GesturePoint for each, and lays them out in
 * a 3x3 grid sized from the screen width. The grid spans 80% of the width with a 10% horizontal
 * offset on the left. Each node is inset by a fifth of its square cell. It also creates the
 * GestureDrawline that draws over these same points and is told when to show errors, and
 * setParentView gives both views the same size and adds them to a parent.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.GesturePoint;
import com.quarerio.laomoney.android.until.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 放置手势九个点的容器
 *
 */

public class GestureContentView extends ViewGroup {

    private Context context;
    private List<GesturePoint> pointList;// 点列表
    private int nodeSize;// 每个点所占格子的边长
    private int nodeGap = 5;// 点在格子内边距的比例除数
    private int topOffset = 0;// 点阵距离左侧的偏移量
    private int screenWidth;

    private GestureDrawline drawline;// 手势划线的容器

    private boolean verifyMode;
    public GestureContentView(Context context, boolean verifyMode,
                              String password, GestureDrawline.OnGestureListener listener) {
        super(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        // For example, a 1080 px screen gives nodeSize 288 and topOffset 108; topOffset is added
        // only to x coordinates.
        nodeSize = (int) (screenWidth*0.8/3);
        topOffset = (int) (screenWidth*0.2/2);
        pointList = new ArrayList<GesturePoint>();
        this.context = context;
        this.verifyMode = verifyMode;
        createNodes();
        drawline = new GestureDrawline(context, pointList, verifyMode,
                password, listener);
    }

    // 在GestureContentView初始化的时候，创建9个按钮，作为手势的9个点
    private void createNodes() {
        for (int i = 0; i < 9; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.mipmap.gesture_node_normal);
            this.addView(imageView);
            invalidate();//强制重绘
            // 根据所在的行列计算点的左、右、上、下边界
            int row = i/3;
            int column = i%3;
            // Node 5 (i=4, row 1, column 1) on a 1080 px screen gets x bounds 57+288+108=453 to
            // 288+288-57+108=627 and y bounds 57+288=345 to 288+288-57=519.
            GesturePoint temp = new GesturePoint(
                    nodeSize/nodeGap + column * nodeSize + topOffset,
                    nodeSize*column+nodeSize-nodeSize/nodeGap + topOffset,
                    nodeSize / nodeGap + row * nodeSize,
                    nodeSize * row+nodeSize-nodeSize/nodeGap,
                    imageView,
                    i+1);
            pointList.add(temp);// 添加到列表，以备后用
        }
    }


    public void showErrorDelayed(long delayMillis) {
        drawline.showErrorDelayed(delayMillis);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {//开始布局所有子视图
        for (int i = 0; i < this.getChildCount(); i++) {
            int row = i/3;
            int column = i%3;
            View childView = this.getChildAt(i);
            // These bounds must match the ones given to each GesturePoint in createNodes, so that
            // the touch boxes in GestureDrawline line up with the drawn images.
            childView.layout(nodeSize/nodeGap + topOffset + column*nodeSize,
                    nodeSize / nodeGap + row*nodeSize,
                    nodeSize-nodeSize/nodeGap+topOffset+ column*nodeSize,
                    nodeSize*row + nodeSize - nodeSize/nodeGap);
        }
    }

    // 用父布局给定的测量规格为所有子View测量大小
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < this.getChildCount(); i++) {
            // Children are measured with the parent's specs unchanged; their real positions and
            // sizes come only from onLayout.
            this.getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 设置自身与手势划线容器的大小，并依次添加到父布局中
     * @param vp
     */

    public void setParentView(ViewGroup vp) {
        // The height is three cells minus one inset: on a 1080 px screen that is 3*288-57=807,
        // with the width filling the screen.
        LayoutParams mLayoutParams = new LayoutParams(screenWidth,
                nodeSize *2+ nodeSize - nodeSize / nodeGap);
        this.setLayoutParams(mLayoutParams);
        // The same params object is shared by both views, so they get identical sizes.
        drawline.setLayoutParams(mLayoutParams);// 设置手势容器大小
        // The line view is added to the parent before this grid.
        vp.addView(drawline);// 在父布局中添加绘制手势的容器
        vp.addView(this);// 添加GestureContentView到添加到父布局中
    }
}
