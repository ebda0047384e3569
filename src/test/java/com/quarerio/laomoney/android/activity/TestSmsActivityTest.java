/*
 * TestSmsActivity's code button starts at its idle label. A tap disables it and shows 60 seconds,
 * each second of main-looper time lowers the count, and after the rest of the time it offers to
 * resend and is enabled again. No backend rule is used.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The code button: a send locks it and counts the seconds down until it offers to resend. */
@RunWith(RobolectricTestRunner.class)
public class TestSmsActivityTest {

    @Test
    public void sendStartsTheCountdownOnTheButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestSmsActivity.class);
        TestSmsActivity screen = Robolectric.buildActivity(TestSmsActivity.class, intent).setup().get();
        Button button = screen.findViewById(R.id.sms_btn);
        assertEquals("获取验证码", button.getText().toString());

        // The tap changes the label and enabled state at once, before any looper time passes.
        BackendRule.tap(button);
        assertEquals("60s后重新获取", button.getText().toString());
        assertFalse(button.isEnabled());
        // Advancing the main looper clock by one second runs one countdown step, taking the label
        // from 60 to 59.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59s后重新获取", button.getText().toString());
        // Sixty more seconds cover the remaining 59 steps with time to spare, so the countdown has
        // ended.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
