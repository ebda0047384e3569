/*
 * Checks when turning the screen on starts the gesture check. inFront sets the process importance
 * that ActivityManager reports, and screen sends a broadcast and idles the main looper so the
 * receiver runs. The test runs one sequence. Logged out, screen on starts nothing. Logged in with
 * an enabled gesture, screen off starts nothing and screen on starts GestureVerifyActivity. With
 * the app in the background, screen on starts nothing until the activity pauses and resumes.
 */
package com.quarerio.laomoney.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.activity.GestureVerifyActivity;
import com.quarerio.laomoney.android.activity.MyAccountSettingActivity;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.model.GestureMobile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** Turning the screen back on asks a logged-in user with a gesture for it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenStateReceiverTest {

    /**
     * The same number is used for the login and as the key the gesture is saved under.
     */
    private static final String PHONE = "13800000013";

    @Rule
    public BackendRule server = new BackendRule();
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void inFront(boolean front) {
        // Only the importance is set below. The process has pid 1 and no package list.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // setProcesses replaces the whole list, so each call overrides the previous foreground
        // state.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private void screen(String action) {
        app.sendBroadcast(new Intent(action));
        // sendBroadcast only queues the intent; idling the main looper delivers it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOnShowsTheGestureCheck() {
        inFront(true);
        // setup() takes the screen through create, start and resume before any broadcast.
        ActivityController<MyAccountSettingActivity> controller = Robolectric.buildActivity(MyAccountSettingActivity.class).setup();
        MyAccountSettingActivity screen = controller.get();
        // logged out: nothing to unlock
        screen(Intent.ACTION_SCREEN_OFF);
        screen(Intent.ACTION_SCREEN_ON);
        assertNull(shadowOf(screen).getNextStartedActivity());

        server.loggedIn(PHONE, "e10adc3949ba59abbe56e057f20f883e");
        GestureMobile gesture = new GestureMobile();
        gesture.setMobile(PHONE);
        gesture.setPassword("7412");
        // The gesture is saved switched on, alongside its number and password.
        gesture.setStatue(true);
        // It is saved under the same number as the logged-in user.
        LoginStore.saveGestureMobile(app, PHONE, gesture);
        screen(Intent.ACTION_SCREEN_OFF);
        // Screen off alone never starts the check.
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen(Intent.ACTION_SCREEN_ON);
        assertEquals(GestureVerifyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // screen on while another app is in front: the check waits for the return
        inFront(false);
        screen(Intent.ACTION_SCREEN_ON);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Pausing and resuming the screen stands for coming back to the app, and the deferred
        // check starts then.
        controller.pause().resume();
        assertEquals(GestureVerifyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
