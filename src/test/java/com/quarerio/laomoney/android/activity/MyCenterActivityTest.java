/*
 * Checks the risk assessment row of MyCenterActivity for a logged-in account whose risk level the
 * backend holds: after the 400077 request the row shows that level, and tapping the row starts
 * WebActivity with a url that carries the session token. Started activities are cleared before the
 * tap, so the intent read afterwards can only come from that tap.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.IdentityHandlers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The risk assessment row of the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void showsRiskLevelAndOpensQuestionnaireWithSession() {
        Backend.Account account = server.loggedIn("13800000006", "e14fcd72fc01736928c70c08a0328de5");
        IdentityHandlers.setRiskLevel(server.backend, account, "稳健型");
        MyCenterActivity screen = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        server.waitForCode("400077", 1);
        assertEquals("稳健型", ((TextView) screen.findViewById(R.id.risk_test_result_tv)).getText().toString());
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.risk_test_rl).performClick();
        BackendRule.waitUntil(() -> true);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The url is the backend's base URL, then /h5/risk?token= and the account's current
        // session token, so the questionnaire opens for the logged-in account.
        assertEquals(server.backend.baseUrl() + "/h5/risk?token=" + account.sessionToken, web.getStringExtra("url"));
    }
}
