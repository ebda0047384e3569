/*
 * Logs out from MyCenterActivity, first cancelling and then confirming the dialog the logout
 * button opens. Cancel sends no 400008 request; confirm sends one. After it the backend has
 * dropped the session, the account's token is null, the app reports no login, and the centre
 * starts MainActivity, which in turn starts LoginActivity.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging out from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterLogoutTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void cancelKeepsTheLoginAndConfirmEndsItEverywhereAndOpensTheLoginScreen() {
        Backend.Account account = server.loggedIn("13800000061", MD5Utils.MD5("abc123"));
        // Kept before logout, because logout sets the account's token to null and the sessions map
        // must be checked with the old value.
        String session = account.sessionToken;
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        server.waitForCode("520006", 1);
        // Clears the activity starts made while opening, so the next started activity read later
        // is the one logout starts.
        shadowOf(center).clearNextStartedActivities();

        BackendRule.tap(center.findViewById(R.id.exit_login_btn));
        // Cancel must not reach the backend at all.
        BackendRule.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertFalse(server.backend.received().contains("400008"));

        BackendRule.tap(center.findViewById(R.id.exit_login_btn));
        BackendRule.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        server.waitForCode("400008", 1);

        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.backend.sessions.containsKey(session));
        assertNull(account.sessionToken);
        assertFalse(LcbUtil.isLogin(RuntimeEnvironment.getApplication()));
        Intent main = shadowOf(center).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With no login stored, a MainActivity built from the logout intent goes on to start
        // LoginActivity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

}
