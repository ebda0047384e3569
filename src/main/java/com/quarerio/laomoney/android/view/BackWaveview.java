/*
 * Paints a decorative background of three filled wave bands that stretch to the view's measured
 * size. Paints and paths are created once at construction. Each onDraw resets the three paths,
 * rebuilds them from the current width and height, and fills them one after another, so later
 * bands cover earlier ones where they overlap.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.quarerio.laomoney.android.R;

public class BackWaveview extends View {
    private Paint topWavePaint;
    private Paint bottomWavePaint;
    private Paint middleWavePaint;
    private Path topWavePath;
    private Path bottomWavePath;
    private Path middleWavePath;
    public BackWaveview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public BackWaveview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        // Only the top band uses plain white; the bottom and middle bands both read the same
        // white_bg colour resource.
        topWavePaint = new Paint();
        topWavePaint.setAntiAlias(true);
        topWavePaint.setStyle(Paint.Style.FILL);
        topWavePaint.setColor(Color.WHITE);
        bottomWavePaint = new Paint();
        bottomWavePaint.setAntiAlias(true);
        bottomWavePaint.setStyle(Paint.Style.FILL);
        int bottomBackColor = ContextCompat.getColor(context, R.color.white_bg);
        bottomWavePaint.setColor(bottomBackColor);
        middleWavePaint = new Paint();
        middleWavePaint.setAntiAlias(true);
        middleWavePaint.setStyle(Paint.Style.FILL);
        int middleBackColor = ContextCompat.getColor(context, R.color.white_bg);
        middleWavePaint.setColor(middleBackColor);
        // The paths are allocated once and reset on every draw, so no new paths are created per
        // frame.
        topWavePath = new Path();
        bottomWavePath = new Path();
        middleWavePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        //画布下浪
        bottomWavePath.reset();
        // All coordinates use integer division on the measured size. With width 1000 and height
        // 300, the bottom wave starts at (0,100), bends through controls (600,-50) and (500,300)
        // to (800,180), then curves through (900,60) to (1000,120).
        bottomWavePath.moveTo(0, height/3);
        bottomWavePath.cubicTo(width*3/5,-height/6,width/2,height,width*4/5,height*3/5);
        bottomWavePath.quadTo(width*9/10,height/5,width,height*2/5);
        // The two lines drop to the bottom corners, and filling closes the path back to its start,
        // so each band is the area under its curve.
        bottomWavePath.lineTo(width,height);
        bottomWavePath.lineTo(0,height);
        canvas.drawPath(bottomWavePath, bottomWavePaint);

        //画布中间波浪
        middleWavePath.reset();
        middleWavePath.moveTo(0,height/2);
        middleWavePath.cubicTo(width/2,height*5/3,width*4/5,-height/3,width*9/10,height*3/5);
        middleWavePath.lineTo(width,height);
        middleWavePath.lineTo(0,height);
        canvas.drawPath(middleWavePath, middleWavePaint);
        //画布顶部波浪
        topWavePath.reset();
        topWavePath.moveTo(0,height/2);
        topWavePath.cubicTo(width*3/10,-height/2,width/2,height*5/3,width*4/5,height*3/5);
        topWavePath.quadTo(width*9/10,height/5,width,height*3/5);
        topWavePath.lineTo(width,height);
        topWavePath.lineTo(0,height);


        // The top wave is filled last, so it sits over the other two.
        canvas.drawPath(topWavePath, topWavePaint);
    }
}
