/*
 * Draws a 3x3 thumbnail of a gesture. Each node uses the pressed drawable when its digit (1 to 9,
 * counted row by row) occurs in path, and the normal drawable otherwise. Node size comes from the
 * pressed drawable's intrinsic size with gaps of half that size, and onMeasure sizes the view to
 * fit the grid exactly. setPath stores the digits and redraws. Only the two-argument constructor
 * loads the drawables; with the one-argument constructor onDraw draws nothing and measuring falls
 * back to the default.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quarerio.laomoney.android.R;

/**
 * 显示手势路径缩略图的View
 *
 */

public class LockIndicator extends View {

    /**
     * Digit mode storing password
     */
    private String path;

    /**
     * Default nine points
     */
    private int rowCount = 3;// 行数
    private int columnCount = 3;// 列数

    private int nodeWidth = 40;// 单个点的宽度
    private int nodeHeight = 40;// 单个点的高度
    private int paddingX = 5;// 点与点之间水平方向上的距离
    private int paddingY = 5;// 点与点之间垂直方向上的距离
    private int strokeWidth = 1;// 链接线的宽度

    private Paint paint = null;// 画笔

    private Drawable normalDrawable = null;// 点的普通状态样式：空心圆
    private Drawable pressedDrawable = null;// 点的选择状态样式：实心圆

    public LockIndicator(Context context) {
        super(context);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
        paint.setAntiAlias(true);// 抗锯齿
        paint.setStrokeWidth(strokeWidth);// 画线的宽度
        paint.setStyle(Paint.Style.STROKE);// 描边

        // 加载点的样式
        normalDrawable = ContextCompat.getDrawable(context, R.mipmap.lock_pattern_node_normal);
        pressedDrawable = ContextCompat.getDrawable(context, R.mipmap.lock_pattern_node_pressed);

        // 获取点的实际宽高
        if (pressedDrawable != null) {
            nodeWidth = pressedDrawable.getIntrinsicWidth();
            nodeHeight = pressedDrawable.getIntrinsicHeight();
            // Gaps are half a node, so a 40 px drawable gives 20 px gaps.
            paddingX = nodeWidth / 2;
            paddingY = nodeHeight / 2;

            // 设置图片大小
            pressedDrawable.setBounds(0, 0, nodeWidth, nodeHeight);
            // The normal drawable gets the pressed drawable's size, so both states fill the same
            // box.
            normalDrawable.setBounds(0, 0, nodeWidth, nodeHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pressedDrawable != null && normalDrawable != null) {
            // 画点
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
                    paint.setColor(Color.BLACK);
                    // 计算每个点的坐标
                    int x = columnIndex * nodeHeight + columnIndex * paddingY;
                    int y = rowIndex * nodeWidth + rowIndex * paddingX;
                    // 根据是否被选中过来决定用什么颜色的样式来画点
                    canvas.save();// 保存坐标
                    canvas.translate(x, y);// 设置坐标
                    // 计算当前的点代表的是哪个数字
                    String num = String.valueOf(rowIndex * columnCount
                            + (columnIndex + 1));
                    Drawable drawable = null;
                    // contains matches single digits regardless of order, so paths "52" and "25"
                    // highlight the same nodes.
                    if (!TextUtils.isEmpty(path) && path.contains(num)) {
                        drawable = pressedDrawable;
                    } else {
                        drawable = normalDrawable;
                    }
                    drawable.draw(canvas);
                    canvas.restore();// 恢复坐标
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pressedDrawable != null) {
            // 计算总高度和总宽度
            int height = rowCount * nodeWidth + (rowCount - 1) * paddingX;
            int width = columnCount * nodeHeight + (columnCount - 1) * paddingY;
            // 设置宽高
            this.setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Establishes a new pattern for display
     */
    public void setPath(String path) {
        this.path = path;
        // Only a redraw is requested; the size does not depend on path.
        invalidate();
    }
}
