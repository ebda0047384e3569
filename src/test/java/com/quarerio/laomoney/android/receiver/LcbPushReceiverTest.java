/*
 * Drives the push path end to end: a payload is sent as the push broadcast, the receiver turns it
 * into a notification, and clicking that notification opens a screen picked by the payload's type.
 * pushAndClick holds the steps each push repeats and leaves the notification list empty for the
 * next call. The test pushes types 1, 3 and 5 and checks, in turn, the web screen with its url,
 * the main screen with the type extra, and the rewards screen.
 */
package com.quarerio.laomoney.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.quarerio.laomoney.android.activity.MainActivity;
import com.quarerio.laomoney.android.activity.MyRewardTwoActivity;
import com.quarerio.laomoney.android.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LcbPushReceiverTest {

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Pushes a payload, checks its notification and clicks it; returns the screen it opened. */
    private Intent pushAndClick(String json) throws Exception {
        // sendPayload broadcasts to this app's package with int extra "action" 10001 and the UTF-8
        // bytes under "payload", which is where the receiver reads them.
        PushManager.getInstance().sendPayload(app, json.getBytes(StandardCharsets.UTF_8));
        // The broadcast is only delivered once the main looper runs, so nothing is posted before
        // this.
        ShadowLooper.idleMainLooper();
        // Taking index 0 is sound only because the check after the click leaves the list empty for
        // the next push.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("新消息", shadowOf(shown).getContentTitle().toString());
        shown.contentIntent.send();
        // Firing the click intent queues its work, and idling again runs it so the screen gets
        // started.
        ShadowLooper.idleMainLooper();
        // A click must cancel the notification it came from.
        assertEquals(0, shadowOf(notifications).size());
        // This returns the oldest recorded start and removes it from the queue.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushBecomesANotificationWhoseClickOpensThePageOfItsType() throws Exception {
        Intent page = pushAndClick("{\"title\":\"新消息\",\"content\":\"活动开始\",\"type\":\"1\",\"url\":\"http://127.0.0.1/h5/a\"}");
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/a", page.getStringExtra("url"));
        Intent products = pushAndClick("{\"title\":\"新消息\",\"content\":\"新品\",\"type\":\"3\"}");
        assertEquals(MainActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("3", products.getStringExtra("type"));
        Intent rewards = pushAndClick("{\"title\":\"新消息\",\"content\":\"红包到账\",\"type\":\"5\"}");
        assertEquals(MyRewardTwoActivity.class.getName(), rewards.getComponent().getClassName());
    }
}
