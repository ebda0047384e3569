/*
 * Tests how screens react when the session or the server fails. In two tests a logged-in session
 * is ended on the backend, by logout or by a new login of the same account. Opening a screen then
 * shows a toast naming the cause, clears the local login and starts the main screen with
 * exit="exit". A third test points the app at a port with no listener and expects the
 * socket-timeout string as a toast.
 */
package com.quarerio.laomoney.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.IpConfigActivity;
import com.quarerio.laomoney.android.activity.MainActivity;
import com.quarerio.laomoney.android.activity.MyCenterActivity;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void anEndedSessionEndsLoggedOutOnTheMainScreen() {
        Backend.Account account = server.loggedIn("13800000001", "e14fcd72fc01736928c70c08a0328de5");
        // The backend ends the session while the app still holds its token.
        server.backend.logout(account);
        MyCenterActivity screen = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        BackendRule.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(LcbUtil.isLogin(screen));
        assertEquals("exit", startedMain(screen).getStringExtra("exit"));
    }

    @Test
    public void aSessionALoginElsewhereReplacedSaysSoAndEndsLoggedOut() {
        Backend.Account account = server.loggedIn("13800000002", "e14fcd72fc01736928c70c08a0328de5");
        server.backend.login(account); // the same account logs in on another device
        MyCenterActivity screen = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        BackendRule.waitUntil(() -> "该账号已在其他设备上登录".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(LcbUtil.isLogin(screen));
        assertEquals("exit", startedMain(screen).getStringExtra("exit"));
    }

    /**
     * Skips any other started activities until it reaches the main screen. Returns null if the
     * main screen was never started.
     */
    private static Intent startedMain(MyCenterActivity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(screen).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aServerThatDoesNotAnswerGivesTheErrorToast() throws Exception {
        int closedPort;
        // Port 0 binds a free ephemeral port. The socket closes at the end of the try block, so
        // the port most likely has no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The base URL is static, so it applies to every request the main screen makes from here
        // on.
        IpConfigActivity.currentServerUrl = "http://127.0.0.1:" + closedPort + Backend.API_PATH;
        Robolectric.buildActivity(MainActivity.class).setup();
        String expected = RuntimeEnvironment.getApplication().getString(R.string.socket_time_out);
        BackendRule.waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }
}
