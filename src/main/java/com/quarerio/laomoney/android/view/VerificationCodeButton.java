package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quarerio.laomoney.android.activity.TestSmsActivity;

/**
 * Button for asking a verification code. send() disables it and counts down the seconds on its
 * text; at zero it is enabled again and offers to resend.
 */
public class VerificationCodeButton extends AppCompatButton implements TestSmsActivity.OnSendListener {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;
    private static final long INTERVAL_MILLIS = 1000L;

    private CountDownTimer countDownTimer;

    public VerificationCodeButton(Context context) {
        super(context);
        initText();
    }

    public VerificationCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }

    public VerificationCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initText();
    }

    private void initText() {
        if (TextUtils.isEmpty(getText())) {
            setText("获取验证码");
        }
    }

    /**
     * Starts the countdown. While it runs the button cannot be clicked, so a second send is not
     * possible before it ends.
     */
    @Override
    public void send() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        setEnabled(false);
        setText((COUNT_DOWN_MILLIS / INTERVAL_MILLIS) + "s后重新获取");
        countDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the text runs 60s ... 1s.
                long seconds = (millisUntilFinished + INTERVAL_MILLIS - 1) / INTERVAL_MILLIS;
                setText(seconds + "s后重新获取");
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                setEnabled(true);
                setText("重新获取");
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }
}
