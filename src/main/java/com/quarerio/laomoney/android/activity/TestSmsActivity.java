/*
 * Shows a verification-code button and a tip text view. Each click raises a counter, logs under
 * one of two tags chosen by the count, and asks the button itself, held as its OnSendListener, to
 * send.
 */
package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.view.VerificationCodeButton;

public class TestSmsActivity extends AppCompatActivity {

    @Bind(R.id.sms_btn)VerificationCodeButton smsBtn;
    @Bind(R.id.tip_tv)TextView tipTv;
    private OnSendListener sendListener;

    private void logClick(int clickCount){
        // Only the first click logs under the first tag. Every later click logs under the second,
        // and a count of zero logs nothing.
        if (clickCount == 1) {
            Log.i("短信","~~");
        } else if (clickCount > 1) {
            Log.i("语音","**");
        }
    }

    private  int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_sms);
        ButterKnife.bind(this);
        // This needs the binding above, or smsBtn would still be null here.
        sendListener = smsBtn;
        smsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                clickCount ++;
                logClick(clickCount);
                Log.i("onClick", "发送了请求，开始倒计时");
                sendListener.send();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because the count resets here, the first click after the screen returns logs as a first
        // click again.
        clickCount=0;
    }

    public interface OnSendListener{
        void send();
    }
}
