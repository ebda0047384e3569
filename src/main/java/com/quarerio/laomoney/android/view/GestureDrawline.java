/*
 * Draws the lines of a nine-point gesture and turns the nodes it passes through into a string of
 * digits. Lines are rendered into an offscreen bitmap that is screenWidth pixels square, and
 * onDraw only copies that bitmap. Committed segments are kept in linePairList so redrawLines can
 * rebuild the bitmap on every move, before a rubber-band line to the finger is added. On release
 * the digit string is either reported as a new password or compared with the stored one through
 * OnGestureListener. showErrorDelayed paints the error state and blocks touch, then ResetRunnable
 * clears everything.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.GesturePoint;
import com.quarerio.laomoney.android.until.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绘制手势路径的View
 * 点的状态：0 普通，1 选中，2 校验错误
 */

public class GestureDrawline extends View {

    private Context context;

    /**
     * The same list GestureContentView built, so point state set here changes the objects that
     * class created.
     */
    private List<GesturePoint> points;//所在容器的points合集
    private List<Pair<GesturePoint, GesturePoint>> linePairList;//所有连线点的合集

    /**
     * 按照连线的次序记录每一个圆点的编号，拼接成密码串
     */
    private StringBuilder sequence;
    private String password;
    private Paint paint;// 画笔
    private int touchX;// 手指按下的X
    private int touchY;// 手指按下的Y
    private GesturePoint currentPoint;// 当前按下或经过的图标
    private Canvas canvas;
    private Bitmap bitmap;// 位图
    private boolean verifyMode;// 校验模式
    private OnGestureListener listener;// 事件监听器
    private int screenWidth;
    /**
     * Keys are "smaller,larger" point numbers; each value is the node lying on the straight line
     * between those two.
     */
    private Map<String, GesturePoint> pointMap;//拐点映射表
    /**
     * False only between showErrorDelayed and the reset it schedules.
     */
    private boolean enabled = true;//是否允许触摸绘制
    public interface OnGestureListener {
        void onPasswordSet(String password);
        void onPasswordMatched();
        void onPasswordMismatch(String _savePassword);
    }

    /**
     * @param context
     * @param points GesturePoint对象的集合，其中包含点的坐标范围、图片引用、id标识
     * @param verifyMode 校验模式
     * @param password 第一次录入生成的密码
     * @param listener 事件
     */
    public GestureDrawline(Context context, List<GesturePoint> points,
                           boolean verifyMode, String password,
                           OnGestureListener listener) {
        super(context);
        this.context = context;
        screenWidth = ScreenUtils.getScreenWidth(context);

        paint = new Paint(Paint.DITHER_FLAG);// 防抖动
        bitmap = Bitmap.createBitmap(screenWidth, screenWidth,
                Bitmap.Config.ARGB_8888);// 创建位图

        canvas = new Canvas();
        canvas.setBitmap(bitmap);// 创建画布

        paint.setStyle(Paint.Style.STROKE);// 描边
        paint.setStrokeWidth(5f);// 笔触宽度
        paint.setColor(context.getResources().getColor(R.color.red));
        paint.setAntiAlias(true);// 消除锯齿

        this.points = points;
        linePairList = new ArrayList<Pair<GesturePoint, GesturePoint>>();

        // Must run after points is assigned, because the map looks nodes up by number.
        initConnectorMap();//初始化拐点映射表

        this.listener = listener;
        this.verifyMode = verifyMode;
        sequence = new StringBuilder();
        this.password = password;
    }

    /**
     * Returns null when no point carries the number.
     */
    private GesturePoint findPointByNum(int num) {
        for (GesturePoint point : points) {
            if (point.getNum() == num)
                return point;
        }
        return null;
    }

    // 查找坐标(x,y)所在的点
    private GesturePoint findPointAt(int x, int y) {
        for (GesturePoint point : points) {//遍历所有小圆点
            boolean in_x = x >= point.getLeftX() && x < point.getRightX();
            if (in_x) {
                boolean in_Y = y >= point.getTopY()
                        && y < point.getBottomY();
                if (in_Y) {
                    return point;
                }
            }
        }
        return null;
    }

    private GesturePoint getConnectorPoint(GesturePoint p1, GesturePoint p2) {
        int num1 = p1.getNum();
        int num2 = p2.getNum();
        // Numbers are ordered before the key is built, so 3 then 1 gives "1,3" and maps to node 2,
        // while 1 and 5 have no entry and return null.
        String key = "";
        if (num1 < num2)
            key = "" + num1 + "," + num2;
        else
            key = "" + num2 + "," + num1;

        return pointMap.get(key);
    }

    /**
     * 两点连线时经过的中间点
     */
    private void initConnectorMap() {
        pointMap = new HashMap<String, GesturePoint>();
        // Only the eight pairs whose straight line crosses a third node are listed; for example
        // "1,9" and "3,7" both pass through 5.
        pointMap.put("1,3", findPointByNum(2));
        pointMap.put("1,7", findPointByNum(4));
        pointMap.put("1,9", findPointByNum(5));
        pointMap.put("2,8", findPointByNum(5));
        pointMap.put("3,7", findPointByNum(5));
        pointMap.put("3,9", findPointByNum(6));
        pointMap.put("4,6", findPointByNum(5));
        pointMap.put("7,9", findPointByNum(8));
    }

    /**
     * 清空位图后重新绘制所有已连接的线
     */

    private void redrawLines() {
        // CLEAR mode wipes the bitmap to fully transparent before the committed segments are
        // redrawn.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        GesturePoint point1, point2;
        for (Pair<GesturePoint, GesturePoint> pair : linePairList) {//(point1,point2)
            point1 = pair.first;//首点
            point2 = pair.second;//尾点
            canvas.drawLine(point1.getCenterX(), point1.getCenterY(),
                    point2.getCenterX(), point2.getCenterY(), paint);
        }
    }

    private void markErrorLines() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The shared paint switches to the error colour here; onTouchEvent sets it back to red at
        // the start of each event.
        paint.setColor(Color.rgb(154, 7, 21));
        GesturePoint point1, point2;
        for (Pair<GesturePoint, GesturePoint> pair : linePairList) {
            point1 = pair.first;
            point2 = pair.second;
            // Only nodes that appear in some segment get state 2, so a gesture of a single node
            // has no pairs and nothing is marked.
            point1.setPointState(2);
            point2.setPointState(2);
            canvas.drawLine(point1.getCenterX(), point1.getCenterY(),
                    point2.getCenterX(), point2.getCenterY(), paint);
        }
        invalidate();
    }

    public void showErrorDelayed(long delayMillis) {
        // A delay of 0 or less skips the error display and only schedules the reset.
        if (delayMillis > 0) {//校验错误
            enabled = false;//禁止手指触摸屏幕绘制路径
            markErrorLines();
        }
        // new Handler() binds to the calling thread's Looper, so the reset runs on the thread that
        // called this method.
        Handler handler = new Handler();
        handler.postDelayed(new ResetRunnable(), delayMillis);
    }

    final class ResetRunnable implements Runnable {
        @Override
        public void run() {
            // Repeats the cleanup done on ACTION_DOWN, then re-enables touch as the last step.
            sequence = new StringBuilder();
            linePairList.clear();
            redrawLines();
            for (GesturePoint item : points) {
                item.setPointState(0);
            }
            invalidate();
            enabled = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still consumes the events, so they are swallowed while the error is
        // showing.
        if(!enabled){//校验错误显示期间禁止触摸
            return true;
        }
        // Restores the normal colour in case markErrorLines changed it.
        paint.setColor(context.getResources().getColor(R.color.red));
        GesturePoint point1;
        GesturePoint point2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下时清除之前保存的路径
                // A finished gesture stays drawn until the next press clears it here or a reset
                // runs.
                if (linePairList != null && linePairList.size() > 0) {
                    sequence = new StringBuilder();
                    linePairList.clear();
                    redrawLines();
                    for (GesturePoint item : points) {//清除所有点的选择状态
                        item.setPointState(0);
                    }
                    invalidate();// redraw
                }

                // 用户开始触碰时,获取当前触碰的坐标

                touchX = (int) event.getX();
                touchY = (int) event.getY();
                // 根据点的范围找出当前触碰的点

                currentPoint = findPointAt(touchX, touchY);
                if (currentPoint != null) {
                    currentPoint.setPointState(1);
                    sequence.append(currentPoint.getNum());
                }
                break;

            case MotionEvent.ACTION_MOVE://手指跟随绘制路径
                // Rebuilding from the committed segments each move erases the previous rubber-band
                // line.
                redrawLines();

                // 判断当前触摸点是否划过点

                point1 = findPointAt((int) event.getX(), (int) event.getY());

                // Nothing is drawn until the finger has reached at least one node.
                if (currentPoint == null && point1 == null)
                    return true;
                // 按下时不在点上，则把第一个划过的点作为起点

                if (currentPoint == null) {
                    currentPoint = point1;
                    currentPoint.setPointState(1);
                    sequence.append(currentPoint.getNum());
                }

                // 划到新的点时连线，否则从当前点向手指位置画线

                if (point1 != null && !currentPoint.equals(point1) && 1 != point1.getPointState()) {
                    canvas.drawLine(currentPoint.getCenterX(), currentPoint.getCenterY(),
                            point1.getCenterX(), point1.getCenterY(),
                            paint);
                    point1.setPointState(1);
                    point2 = getConnectorPoint(currentPoint, point1);//是否存在拐点
                    // For example, from node 1 into node 3 with node 2 unused, the pairs (1,2) and
                    // (2,3) are added and "23" is appended; if 2 was already used, only (1,3) is
                    // added and "3" is appended.
                    if (point2 == null || 1 == point2.getPointState()) {//没有拐点或之前已选择过该拐点
                        Pair item = new Pair(currentPoint, point1);
                        linePairList.add(item);
                        sequence.append(point1.getNum());
                    } else {//拐点的处理
                        Pair item = new Pair(currentPoint, point2);
                        linePairList.add(item);
                        item = new Pair(point2, point1);
                        linePairList.add(item);
                        sequence.append(point2.getNum()).append(point1.getNum());
                        point2.setPointState(1);
                    }
                    currentPoint = point1;
                } else {//否则继续绘制此点与手点之间的直线
                    canvas.drawLine(currentPoint.getCenterX(), currentPoint.getCenterY(),
                            event.getX(), event.getY(), paint);
                }
                break;

            case MotionEvent.ACTION_UP://抬起手指时校验或记录密码
                // 没有选中任何点时不处理

                if (sequence.toString().length() == 0) {
                    return true;
                }
                if(verifyMode){
                    //验证之前登录密码
                    if(password.equals(sequence.toString())){
                        listener.onPasswordMatched();
                    }else{
                        listener.onPasswordMismatch(sequence.toString());
                    }
                }else{
                    //第一次记录
                    listener.onPasswordSet(sequence.toString());
                }
                // Returns before the invalidate below, so the last drawn frame stays on screen
                // until a reset or a new press.
                return true;

            default:
                return true;
        }
        // Reached only from the ACTION_DOWN and ACTION_MOVE branches.
        invalidate();
        return true;
    }
}
