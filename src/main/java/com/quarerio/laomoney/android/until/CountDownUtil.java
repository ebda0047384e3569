/*
 * Drives a once-a-second countdown of a sale into a text view, first to the sale start and then,
 * for some products, to the sale end. A single-thread scheduled executor calls run each second.
 * Run lowers the shared remaining-seconds count and posts it to the handler. The handler formats
 * the value into the timer view and, at zero, picks the next phase. Callers must call setTime
 * before startCountDown, and shutDownTask stops both the executor and any pending posts.
 */
package com.quarerio.laomoney.android.until;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.quarerio.laomoney.android.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CountDownUtil implements Runnable {

    /**
     * Count types passed to setTime: 0 counts down to the sale start and 1 to the sale end.
     */
    public static final int COUNT_DOWN_TYPE_END = 1;
    private static final int COUNT_DOWN_TYPE_START = 0;

    /**
     * 剩余倒计时秒数
     */
    private long mTime = 0;

    private final Context mContext;
    private int mCountType = -1;
    private int mProductTag;

    private TextView saleStartTimeTv;
    private Long mSaleStartTime;
    private ScheduledExecutorService scheduledExecutorService;
    private Long mSaleEndTime;
    private TextView remaindSaleAmountTv;

    public CountDownUtil(Context context, TextView saleStartTimeTv, TextView remaindSaleAmountTv) {
        this.saleStartTimeTv = saleStartTimeTv;
        this.remaindSaleAmountTv=remaindSaleAmountTv;
        this.mContext = context;
    }

    /**
     * 用于倒计时
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long obj = (Long) msg.obj;
            // The value is rendered before the zero check, so each phase shows 00:00:00 before the
            // branch below acts on it.
            formatDuring(obj);
            if (obj == 0) {
                switch (mCountType) {
                    case COUNT_DOWN_TYPE_END:
                        shutDownTask();
                        saleStartTimeTv.setText("已售罄");
                        break;
                    // When the start phase ends, product tag 1 restarts the timer at once, now
                    // counting the end time; other tags hide the timer and show the
                    // remaining-amount view instead.
                    case COUNT_DOWN_TYPE_START:
                        mCountType = COUNT_DOWN_TYPE_END;
                        if (mProductTag==1) {
                            startCountDown();
                        }else{
                            remaindSaleAmountTv.setVisibility(View.VISIBLE);
                            saleStartTimeTv.setVisibility(View.GONE);
                            shutDownTask();
                        }
                        break;
                }
            }

        }
    };

    /**
     * Splits a count of seconds into zero-padded hours, minutes and seconds, e.g. 3725 gives
     * 01:02:05; hours are not capped, so 360000 gives 100:00:00. The text is put into the start or
     * end string resource, and the characters from index 2 up to two before the end are coloured.
     */
    private void formatDuring(long mss) {
        int hours = (int) (mss / (60 * 60));
        int minutes = (int) ((mss % (60 * 60)) / 60);
        int seconds = (int) (mss % 60);

        String hourStr = hours < 10 ? "0" + hours + ":" : hours + ":";
        String minuteStr = minutes < 10 ? "0" + minutes + ":" : minutes + ":";
        String secondStr = seconds < 10 ? "0" + seconds + "" : seconds + "";
        int stringResId = mCountType == COUNT_DOWN_TYPE_START ? R.string.flash_sale_start_time : R.string.flash_sale_end_time;
        String resultString = hourStr + minuteStr + secondStr;
        String result = mContext.getResources().getString(stringResId, resultString);
        int endIndex = result.length() - 2;
        Spannable spannable = new SpannableString(result);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FA5558)), 2, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.saleStartTimeTv.setText(spannable);

    }

    @Override
    public void run() {
        // Clamped so the count never drops below zero; the executor's first call comes with no
        // delay, so a start value of 10 is first shown as 9.
        if (this.mTime > 0)
            this.mTime = this.mTime - 1;
        Message message = handler.obtainMessage();
        message.obj = mTime;
        handler.sendMessage(message);
        // The zero value is posted before the schedule stops, so the handler still receives it.
        if (mTime == 0) {
            shutDownTask();
        }
    }

    public void setTime(long saleStartTime, long saleEndTime, int countType, int productTag) {
        this.mSaleStartTime = saleStartTime;
        this.mSaleEndTime = saleEndTime;
        this.mCountType = countType;
        this.mProductTag=productTag;
    }

    /**
     * The null check and the reset let repeated calls pass, as happens when both run and the
     * handler stop at zero.
     */
    public void shutDownTask() {
        handler.removeCallbacks(this);
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        scheduledExecutorService = null;
    }

    public void startCountDown() {
        // Unboxes the stored Long values, so setTime must have run first; only type 0 picks the
        // start time, and every other type picks the end time.
        this.mTime = mCountType == COUNT_DOWN_TYPE_START ? mSaleStartTime : mSaleEndTime;
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(this, 0, 1, TimeUnit.SECONDS);
    }

}
