package com.quarerio.laomoney.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quarerio.laomoney.android.activity.GuideActivity;
import com.quarerio.laomoney.android.activity.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command: runs the app from its launcher screen under Robolectric against the
 * backend stand-in, follows the screens a first start goes through (start screen, guide, the main
 * tabs) and prints what each one shows. Not a test (Surefire does not pick it up).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Runs the class through JUnitCore so it can be launched as a plain program. Each failure's
     * stack trace is printed, and the exit status is 0 on success and 1 otherwise, so a shell
     * script can check it.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : ScreenText.of(activity)) {
            System.out.println("   " + text);
        }
    }

    @Test
    public void start() {
        System.out.println("backend stand-in at " + server.backend.baseUrl());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        server.waitForCode("600013", 1);
        show(start);
        Intent next = null;
        // The start screen starts its next activity after a delay, so simulated time moves on one
        // second per pass, for at most ten seconds, until an intent appears.
        for (int second = 0; second < 10 && next == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(start).getNextStartedActivity();
        }
        Activity screen = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        show(screen);
        // A plain performClick is enough here; the intent it starts is read at once from the
        // guide's shadow.
        screen.findViewById(R.id.start_btn).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(com.quarerio.laomoney.android.activity.MainActivity.class, next).setup().get();
        // Printing waits for code 501015, so the main screen's texts include what that request
        // brought.
        server.waitForCode("501015", 1);
        show(screen);
        System.out.println("function codes sent: " + server.backend.received());
    }
}
