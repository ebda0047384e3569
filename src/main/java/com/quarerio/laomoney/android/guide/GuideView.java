/*
 * Draws a dimmed overlay with clear holes over chosen views. setDate must run first: it merges the
 * bounds of every highlight into highlightBounds, sizes expandMargin and makes a bitmap of the
 * merged area filled with the mask color. onDraw then clears each highlight's shape out of that
 * bitmap, draws it at the merged area's position, and covers the rest of the screen with one wide
 * stroked rectangle in the mask color. recycle frees the bitmap once the overlay is removed.
 */
package com.quarerio.laomoney.android.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * 显示蒙板（1.蒙板的颜色 2.要高亮的控件 (矩形,圆形,椭圆)
 */
public class GuideView extends RelativeLayout {

    // 蒙板颜色
    private int maskColor = 0xb2000000;
    // 画笔
    private Paint paint;
    // 需要高亮的框(可以有n个)
    private List<HighlightItem> highlights;
    private PorterDuffXfermode clearMode;
    // 所有高亮框合并后的区域
    private RectF highlightBounds;
    /**
     * Draws into bitmap, not onto the view's own canvas.
     */
    private Canvas canvas;
    private Bitmap bitmap;
    /**
     * Distance from the merged area to the farthest screen edge; used as the width of the stroke
     * that paints outside that area.
     */
    private float expandMargin;

    public GuideView(Context context) {
        super(context);
        init();
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 新建矩形（向外扩展边框）
     */
    private RectF expandRect(RectF rect) {
        RectF expanded = new RectF();
        // Each side moves out by half the margin, so a stroke of width expandMargin centered on
        // this rectangle starts at the merged area's edge and reaches expandMargin beyond it.
        expanded.left = rect.left - expandMargin / 2;
        expanded.top = rect.top - expandMargin / 2;
        expanded.right = rect.right + expandMargin / 2;
        expanded.bottom = rect.bottom + expandMargin / 2;
        return expanded;
    }

    private void init() {
        // Clear模式，绘制的部分会被清除为透明
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        // 画笔
        paint = new Paint();
        // 开启抗锯齿
        paint.setAntiAlias(true);
        // 设置画笔颜色
        paint.setColor(maskColor);
        // 高亮的边框模糊
        paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER));
        highlightBounds = new RectF();
        // 拦截点击
        setClickable(true);
        // 允许调用onDraw
        setWillNotDraw(false);
    }

    /**
     * 回收图片
     */
    public void recycle() {
        if (null != bitmap) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * onDraw 操作UI线程
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlights != null && highlights.size() > 0) {
            paint.setXfermode(clearMode);
            paint.setStyle(Paint.Style.FILL);

            // 根据高亮shape绘制
            for (HighlightItem hl : highlights) {
                RectF bounds = hl.getBounds();
                // getBounds gives screen coordinates; shifting by the merged area's top-left puts
                // them in bitmap coordinates. The rectangle is a fresh copy, so the item itself is
                // unchanged.
                bounds.offset(-highlightBounds.left, -highlightBounds.top);
                // Shape codes 0, 1 and 2 clear a circle of the item's radius, a rectangle and an
                // oval; any other code clears nothing and that view stays masked.
                switch (hl.getShape()) {
                    case 0: // 圆形
                        this.canvas.drawCircle(bounds.centerX(), bounds.centerY(), hl.getRadius(), paint);
                        break;
                    case 1: // 矩形
                        this.canvas.drawRect(bounds, paint);
                        break;
                    case 2: // 椭圆
                        this.canvas.drawOval(bounds, paint);
                        break;
                    default:
                        break;
                }
            }

            canvas.drawBitmap(bitmap, highlightBounds.left, highlightBounds.top, null);
            paint.setXfermode(null);
            paint.setStyle(Paint.Style.STROKE);
            // The extra 0.1 makes the stroke's inner edge overlap the merged area's edge by 0.05
            // on each side.
            paint.setStrokeWidth(expandMargin + 0.1f);
            //用蒙板颜色填满高亮区域以外的部分
            canvas.drawRect(expandRect(highlightBounds), paint);
        }
    }

    /**
     * 设置高亮控件并生成蒙板图片
     */
    public void setDate(List<HighlightItem> highlights) {
        this.highlights = highlights;
        if (this.highlights != null && !this.highlights.isEmpty()) {
            for (HighlightItem hl : this.highlights) {
                highlightBounds.union(hl.getBounds());
            }
        }
        // Worked example: a merged area with left 100, top 200, right 500 and bottom 600 on a 720
        // by 1280 screen gives gaps of 100, 200, 220 and 680, so the margin is 680 and the stroke
        // reaches 680 past every edge, enough to cover the widest gap.
        float maxMargin = Math.max(Math.max(highlightBounds.left, highlightBounds.top), Math.max(ScreenUtils.getScreenWidth(getContext()) - highlightBounds.right,
                ScreenUtils.getScreenHeight(getContext()) - highlightBounds.bottom));
        expandMargin = maxMargin;

        // When no highlight is given, or every highlighted view has no size yet, the merged area
        // stays empty and the call throws.
        if (highlightBounds.width() > 0 && highlightBounds.height() > 0) {
            bitmap = Bitmap.createBitmap((int) highlightBounds.width(), (int) highlightBounds.height(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.drawColor(maskColor);
        } else {
            bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            throw new UnsupportedOperationException("需要高亮的view尚未加载完，请调整适当的时机或者延迟");
        }

    }


}
