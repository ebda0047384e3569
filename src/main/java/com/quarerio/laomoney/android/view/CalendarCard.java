/*
 * Draws a month grid of six rows by seven columns and marks sign-in and repayment days on it.
 * Navigation calls move a month held in a static field. refresh then rebuilds every DayCell
 * through buildDays, which also reports the month to the listener, and invalidates so that onDraw
 * walks the rows. Each cell looks up its date in the lists given to setSignData and setRefundData
 * and overlays the matching icons. A press and release within the touch slop is mapped to a cell
 * and reported through onDateSelected.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.RefundCalendarInfoItem;
import com.quarerio.laomoney.android.model.SignDateInfoItem;
import com.quarerio.laomoney.android.until.DateUtil;
import com.quarerio.laomoney.android.until.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 简单的日历卡片
 */
public class CalendarCard extends View {
    // 用于绘制的画笔
    private Paint textPaint, bitmapPaint;

    /**
     * Six rows of seven cells, 42 in all, replaced as a whole each time buildDays runs.
     */
    private WeekRow[] weeks = new WeekRow[6];
    /**
     * A copy of the last tapped cell; before each new selection it is written back into its grid
     * position.
     */
    private DayCell selectedCell;

    // 最小滑动距离
    private float downX;
    private float downY;
    /**
     * The platform touch slop in pixels; a press and release closer than this on both axes counts
     * as a tap.
     */
    private int touchSlop;

    // 是否Size已经发生了变化
    private boolean sizeReady;

    // 每个cell的宽高
    private int cellWidth;
    /**
     * Set only in onSizeChanged; hit testing and drawing both use these sizes.
     */
    private int cellHeight;

    // 点击或滑动事件监听器
    private CalendarListener listener;

    // 当前年月日
    private static CalendarDate currentDate;
    /**
     * Both lists are read on every draw and may be null, in which case no icons of that kind are
     * drawn.
     */
    private List<SignDateInfoItem> signDates;//签到日期
    private List<RefundCalendarInfoItem> refundDates;//还款日
    private Context context;

    /**
     * The only constructor that sets a listener; the XML constructors leave it null, so buildDays
     * skips the month callback.
     */
    public CalendarCard(Context context, CalendarListener callBack) {
        super(context);
        this.context = context;
        listener = callBack;

        initPaints(context);
    }

    public CalendarCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints(context);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints(context);
    }

    /**
     * Builds the paints, reads the touch slop and then builds the first month, so a card has a
     * grid as soon as it is constructed.
     */
    private void initPaints(Context context) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2F);
        linePaint.setAntiAlias(true);
        int selectColor = ContextCompat.getColor(context, R.color.color_0bacd3);
        linePaint.setColor(selectColor);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        initDate();
    }

    /**
     * 画送礼物图标
     */
    private void drawGiftIcon(Canvas canvas, float x, float y) {
        // Decodes the resource on every call and scales it to a 16dp square. The upward shift uses
        // the height from before scaling.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_box_gift);
        int bitmapHeight = bitmap.getHeight();
        bitmap = scaleBitmap(bitmap, DensityUtils.dp2px(context, 16F), DensityUtils.dp2px(context, 16F));
        canvas.drawBitmap(bitmap, x, y - bitmapHeight / 2, bitmapPaint);//画礼物
    }

    /**
     * 画签到图标
     */
    private void drawSignIcon(Canvas canvas, float x, float y, int chestStatus) {
        // A chestStatus of 0 picks the ic_sign_liwu image, and any other value picks the box-gift
        // image; placement then matches drawGiftIcon.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), chestStatus == 0 ? R.drawable.ic_sign_liwu : R.drawable.ic_box_gift);
        int bitmapHeight = bitmap.getHeight();
        bitmap = scaleBitmap(bitmap, DensityUtils.dp2px(context, 16F), DensityUtils.dp2px(context, 16F));
        canvas.drawBitmap(bitmap, x, y - bitmapHeight / 2, bitmapPaint);
    }

    /**
     * 显示还款日期状态图标
     */
    private void drawReceiveIcon(Canvas canvas, float x, float y, String receiveStatus) {
        // Status strings other than the two known values leave the id at 0 before decoding.
        int resId = 0;
        if ("receive".equals(receiveStatus)) {//已收到
            resId = R.drawable.ic_draw_received;
        } else if ("unReceive".equals(receiveStatus)) {//未收到
            resId = R.drawable.ic_draw_unreceived;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Centred horizontally on x, with the image's top edge half its height below y, so it sits
        // in the lower half of the cell.
        canvas.drawBitmap(bitmap, x - bitmapWidth / 2, y + bitmapHeight / 2, bitmapPaint);//画还款状态
    }

    /**
     * 图章
     */
    private void drawStampIcon(Canvas canvas, float x, float y) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sign_xiaoxiang);
        int bitmapHeight = bitmap.getHeight();
        int bitmapTop = bitmapHeight / 2;
        // Shifts left and up by half the height on both axes, which centres the stamp on (x, y)
        // when the image is square.
        canvas.drawBitmap(bitmap, x - bitmapTop, y - bitmapTop, bitmapPaint);
    }

    /**
     * bitmap转bitmap任意大小
     *
     */
    private Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {

        int width = bm.getWidth();
        int height = bm.getHeight();
        // Scale factors are target size over source size; for example, a bitmap 48px wide scaled
        // to 32px gives 0.667 horizontally.
        float scaleWidth = ((float) newWidth) / bm.getWidth();
        float scaleHeight = ((float) newHeight) / bm.getHeight();

        Matrix matrix = new Matrix();

        // 放大缩小
        matrix.postScale(scaleWidth, scaleHeight);

        bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

        return bm;

    }


    /**
     * 初始化当前月日
     */
    private void initDate() {
        // currentDate is static, so every card shares one displayed month, and constructing any
        // card resets it to a fresh CalendarDate.
        currentDate = new CalendarDate();
        buildDays();
    }

    /**
     * 行填充日期
     */
    private void buildDays() {
        // today is a day-of-month number; it only matters when the shown month is the current one.
        int today = DateUtil.getCurrentMonthDay();

        // 上个月和当前月的天数
        int lastMonthDays = DateUtil.getMonthDays(currentDate.year, currentDate.month - 1);
        int monthDays = DateUtil.getMonthDays(currentDate.year, currentDate.month);
        // Used as the grid index where day 1 falls.
        int currentMonthWeekDay = DateUtil.getWeekDayFromDate(currentDate.year, currentDate.month);

        // 是否为当月
        boolean isCurrentMonth = DateUtil.isCurrentMonth(currentDate);

        // Each of the 42 positions is classed by comparing it with that offset. With offset 3 and
        // a 30-day month, positions 0-2 hold the last three days of the previous month, 3-32 hold
        // days 1-30, and 33-41 hold next month's days 1-9.
        for (int i = 0; i < 6; i++) {
            weeks[i] = new WeekRow(i);

            for (int j = 0; j < 7; j++) {
                int position = i * 7 + j;

                if (position >= currentMonthWeekDay &&
                        position < currentMonthWeekDay + monthDays) {
                    int day = position - currentMonthWeekDay + 1;

                    weeks[i].days[j] = new DayCell(CalendarDate.withDay(currentDate, day), DayType.CURRENT_MONTH_DAY, j, i);

                    // In the current month, today's plain cell is replaced by a TODAY cell and
                    // later days become UNREACH_DAY; in other months every day stays
                    // CURRENT_MONTH_DAY.
                    if (isCurrentMonth && day == today) {
                        CalendarDate calendarDate = CalendarDate.withDay(currentDate, day);

                        weeks[i].days[j] = new DayCell(calendarDate, DayType.TODAY, j, i);
                    }

                    if (isCurrentMonth && day > today) {
                        weeks[i].days[j] = new DayCell(CalendarDate.withDay(currentDate, day), DayType.UNREACH_DAY, j, i);
                    }
                } else if (position < currentMonthWeekDay) {
                    // Counts back from the last day of the previous month; position offset-1 gets
                    // lastMonthDays itself.
                    final int day = lastMonthDays - (currentMonthWeekDay - position - 1);

                    weeks[i].days[j] = new DayCell(new CalendarDate(currentDate.year, currentDate.month - 1, day), DayType.PAST_MONTH_DAY, j, i);
                } else if (position >= currentMonthWeekDay + monthDays) {
                    int day = position - monthDays - currentMonthWeekDay + 1;

                    weeks[i].days[j] = new DayCell(new CalendarDate(currentDate.year, currentDate.month + 1, day), DayType.NEXT_MONTH_DAY, j, i);
                }
            }
        }

        // Every rebuild reports the displayed month, including the first one in the constructor
        // and each refresh after a tap.
        if (listener != null) {
            listener.onMonthChanged(currentDate);
        }
    }


    /**
     * Returns the first entry whose sign date parses to the same day as calendarDate, both read as
     * yyyy-MM-dd. A null list gives null. A string that fails to parse ends the search with null,
     * even if later entries would match.
     */
    public SignDateInfoItem getSignDateInfo(String calendarDate) {
        SignDateInfoItem signDateInfoItem = null;
        if (signDates == null) {
            return null;
        }
        for (int i = 0; i < signDates.size(); i++) {
            boolean match;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String signDate = signDates.get(i).getSignDate();
            try {
                Date d1 = sdf.parse(calendarDate);
                Date d2 = sdf.parse(signDate);

                match = (d1.compareTo(d2) == 0);
            } catch (Exception e) {
                // 日期无法解析时停止查找
                break;
            }
            if (match) {
                signDateInfoItem = signDates.get(i);
                return signDateInfoItem;
            }
        }

        return signDateInfoItem;
    }


    // ==============================实现方法 start========================================================
    // 上个月
    public void showPrevMonth() {
        // January rolls back to December of the previous year before the grid is rebuilt.
        if (currentDate.month == 1) {
            currentDate.month = 12;
            currentDate.year -= 1;
        } else {
            currentDate.month -= 1;
        }

        refresh();
    }

    /**
     * The same lookup as getSignDateInfo, matched against each item's interest end date.
     */
    public RefundCalendarInfoItem getRefundInfo(String calendarDate) {
        RefundCalendarInfoItem refundItem = null;
        if (refundDates == null) {
            return null;
        }
        for (int i = 0; i < refundDates.size(); i++) {
            boolean match;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String signDate = refundDates.get(i).getInterestEndDate();
            try {
                Date d1 = sdf.parse(calendarDate);
                Date d2 = sdf.parse(signDate);

                match = (d1.compareTo(d2) == 0);
            } catch (Exception e) {
                // 日期无法解析时停止查找
                break;
            }
            if (match) {
                refundItem = refundDates.get(i);
                return refundItem;
            }
        }

        return refundItem;
    }

    // 下个月
    public void showNextMonth() {
        // December rolls over to January of the next year.
        if (currentDate.month == 12) {
            currentDate.month = 1;
            currentDate.year += 1;
        } else {
            currentDate.month += 1;
        }

        refresh();
    }

    // 刷新月视图
    public void refresh() {
        // Rebuilds the grid before invalidating, so the next onDraw uses the new cells.
        buildDays();

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < 6; i++) {
            if (weeks[i] != null) {
                weeks[i].drawRow(canvas);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Portrait uses square cells sized to fit both axes: width 700 and height 900 give
        // min(150, 100) = 100. Landscape stretches cells to fill the view, width/7 by height/6.
        if (w < h) {
            // 竖屏
            cellWidth = Math.min(h / 6, w / 7);
            cellHeight = cellWidth;
        } else {
            // 横屏
            cellWidth = w / 7;
            cellHeight = h / 6;
        }

        if (!sizeReady) {
            sizeReady = true;
        }

        // The text size is a third of the cell height, truncated by integer division; for example,
        // 100 gives 33.
        textPaint.setTextSize(cellHeight / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float xOffset = event.getX() - downX;
                float yOffset = event.getY() - downY;

                // The cell comes from the press position, not the release; with cellWidth 100, a
                // downX of 250 maps to column 2.
                if (Math.abs(xOffset) < touchSlop && Math.abs(yOffset) < touchSlop) {
                    int column = (int) (downX / cellWidth);
                    int row = (int) (downY / cellHeight);

                    onCellClicked(column, row);
                }

                break;
            }
        }

        // Returning true for every event keeps the view receiving the move and up events that
        // follow a down.
        return true;
    }

    /**
     * 哪一天被选中
     */
    private void onCellClicked(int column, int row) {
        // Presses beyond the seventh column or the sixth row are ignored; these can happen when
        // square cells leave spare space.
        if (column >= 7) {
            return;
        }

        if (row >= 6) {
            return;
        }

        if (selectedCell != null) {
            weeks[selectedCell.row].days[selectedCell.column] = selectedCell;
        }

        if (weeks[row] != null) {
            DayCell dayCell = weeks[row].days[column];

            // Keeps a separate copy of the tapped cell, while the listener receives the cell's own
            // date with its index set to the column.
            selectedCell = new DayCell(dayCell.date, dayCell.type, dayCell.column, dayCell.row);
            CalendarDate date = dayCell.date;
            date.index = column;
            listener.onDateSelected(date);

            // refresh rebuilds the grid, which also fires onMonthChanged after onDateSelected.
            refresh();
        }
    }

    /**
     * 日历点击事件
     */
    public interface CalendarListener {
        void onDateSelected(CalendarDate date);

        void onMonthChanged(CalendarDate date);
    }

    /**
     * 一周
     */
    class WeekRow {
        private DayCell[] days = new DayCell[7];
        private int row;

        /**
         * @param row 第几行 (0-5)
         */
        WeekRow(int row) {
            this.row = row;
        }

        private void drawRow(Canvas canvas) {
            for (int i = 0; i < days.length; i++) {
                if (days[i] != null) {
                    days[i].drawContent(canvas);
                }
            }
        }
    }

    /**
     * 每天
     */
    class DayCell {
        private RefundCalendarInfoItem refundInfo;
        public CalendarDate date;
        public DayType type;
        public int column;
        public int row;
        private SignDateInfoItem signInfo;

        /**
         * @param col  第几列(0-6)
         * @param row  第几行(0-5)
         */
        private DayCell(CalendarDate date, DayType type, int col, int row) {
            this.date = date;
            this.type = type;
            this.column = col;
            this.row = row;
        }

        /**
         * Sets the text colour by type and lets in-month cells draw sign icons first. It then
         * draws the day text and the repayment icon over them.
         */
        private void drawContent(Canvas canvas) {
            // TODAY resets the text colour to black, which drawSignStatus may then change.
            String content = "" + date.day;

            switch (type) {
                case TODAY:
                    // [0-31] -> [今天]
                    content = "今天";
                    textPaint.setColor(Color.BLACK);
                    drawSignStatus(canvas, date);
                    break;

                case CURRENT_MONTH_DAY:
                case UNREACH_DAY:
                    // [0-31]
                    textPaint.setColor(Color.BLACK);//修改字体颜色
                    drawSignStatus(canvas, date);
                    break;

                case PAST_MONTH_DAY:
                case NEXT_MONTH_DAY:
                    // [上/下月] [0-31]
                    textPaint.setColor(Color.parseColor("#fffffe"));
                    break;
            }

            // The text is centred on the column: with cellWidth 100, column 2 and text 20px wide,
            // x is 250 - 10 = 240. The baseline sits 70% down the row, raised by half the width of
            // the first character.
            float centerX = (float) ((column + 0.5) * cellWidth - textPaint.measureText(content) / 2);
            float centerY = (float) ((row + 0.7) * cellHeight - textPaint.measureText(content, 0, 1) / 2);

            canvas.drawText(content, centerX, centerY, textPaint);
            drawRefundStatus(canvas, date);
        }

        /**
         * 显示签到状态
         */
        private void drawSignStatus(Canvas canvas, CalendarDate date) {
            // Looks up by the CalendarDate's string form, which must parse as yyyy-MM-dd to match
            // anything.
            signInfo = getSignDateInfo(date.toString());
            if (signInfo == null) {
                return;
            }
            float centerX = (float) ((column + 0.5) * cellWidth);
            float centerY = (float) ((row + 0.5) * cellHeight);
            // A third of the cell height, truncated before conversion to float. Half of it is the
            // icon offset, so cellHeight 90 puts corner icons 15px right of and above the centre.
            float cell = cellHeight / 3;
            int chestStatus = signInfo.getChestStatus();//宝箱状态（是否领取/漏签）未领取 0/已领取 1
            int status = signInfo.getStatus();//签到状态： 漏签 2/已签 1/未签 3
            float top = cell / 2;
            // Status 1 draws the stamp, plus a gift only when chestStatus is 1. Status 2 draws
            // only the chest icon, and status 3 draws both the stamp and the chest icon. Other
            // values draw nothing.
            switch (status) {
                case 1:
                    //已签到
                    drawStampIcon(canvas, centerX, centerY);
                    // Signed days switch the shared paint to red until the next cell sets its own
                    // colour.
                    textPaint.setColor(Color.parseColor("#ea3e4f"));
                    if (chestStatus == 1) {
                        drawGiftIcon(canvas, centerX + top, centerY - top);
                    }
                    break;
                case 2:
                    //漏签
                    drawSignIcon(canvas, centerX + top, centerY - top, chestStatus);
                    break;
                case 3:
                    //未签
                    drawStampIcon(canvas, centerX, centerY);
                    drawSignIcon(canvas, centerX + top, centerY - top, chestStatus);
                    break;
            }
        }

        /**
         * 显示还款日期
         */
        private void drawRefundStatus(Canvas canvas, CalendarDate date) {
            // Runs for every cell type, including days from neighbouring months.
            refundInfo = getRefundInfo(date.toString());
            if (refundInfo != null) {
                float centerX = (float) ((column + 0.5) * cellWidth);
                float centerY = (float) ((row + 0.5) * cellHeight);
                drawReceiveIcon(canvas, centerX, centerY, refundInfo.getReceiveStatus());
            }
        }
    }

    /**
     * 日历日期类型
     */
    enum DayType {
        TODAY, // 今天
        CURRENT_MONTH_DAY, // 当月天
        PAST_MONTH_DAY, // 上个月天
        NEXT_MONTH_DAY, // 下个月天
        UNREACH_DAY // 本月未到天
    }

    /**
     * Both setters keep the caller's list and take effect on the next draw; neither one
     * invalidates the view.
     */
    public void setRefundData(List<RefundCalendarInfoItem> mInfoList) {
        refundDates = mInfoList;
    }

    public void setSignData(List<SignDateInfoItem> mSignDates) {
        signDates = mSignDates;
    }
}
