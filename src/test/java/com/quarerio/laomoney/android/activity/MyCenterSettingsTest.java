/*
 * Checks the personal centre screen with Robolectric against the backend that BackendRule serves.
 * Each settings row must start its own screen, and the version row must report either that the app
 * is current or the newer version the backend publishes. A logged-in account is set up before each
 * test. openCenter builds the activity, waits for its first load and clears the intents started so
 * far, so that tap returns only the intent its own click started. The counts given to waitForCode
 * rise within a test because each new screen or tap requests the same code again.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.update.VersionUpgradeDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The rows of the personal centre and its manual version check. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterSettingsTest {

    /**
     * Holds the backend for one test; the version test writes a published version straight into
     * server.backend.state.
     */
    @Rule
    public BackendRule server = new BackendRule();
    private MyCenterActivity center;

    @Before
    public void open() {
        // Every row leads to account screens, so each test starts logged in.
        server.loggedIn("13800000011", "e14fcd72fc01736928c70c08a0328de5");
    }

    private MyCenterActivity openCenter() {
        MyCenterActivity screen = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        // The rows are asserted only after the screen's first 520006 request has been answered.
        server.waitForCode("520006", 1);
        // Without this, the first tap could return an intent the activity started during setup
        // instead of the one the row started.
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    /**
     * Returns null when the tapped row starts no activity, which is what the version row is
     * expected to do.
     */
    private Intent tap(int row) {
        BackendRule.tap(center.findViewById(row));
        return shadowOf(center).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreens() {
        center = openCenter();
        assertEquals(MyAccountSettingActivity.class.getName(), tap(R.id.my_center_rl).getComponent().getClassName());
        // The real-name and bank-card rows are both expected to open the same certification
        // screen.
        assertEquals(CertificationToCardActivity.class.getName(), tap(R.id.real_name_rl).getComponent().getClassName());
        assertEquals(CertificationToCardActivity.class.getName(), tap(R.id.my_bank_card_rl).getComponent().getClassName());
        assertEquals(BindingPhoneActivity.class.getName(), tap(R.id.my_bind_phone_ll).getComponent().getClassName());
        assertEquals(SetGesturePwdActivity.class.getName(), tap(R.id.modify_gesture_pwd_ll).getComponent().getClassName());
        assertEquals(FeedbackAdviceActivity.class.getName(), tap(R.id.feedback_advice_rl).getComponent().getClassName());
        assertEquals(MyShippingAddressActivity.class.getName(), tap(R.id.shipping_address_ll).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), tap(R.id.about_us_rl).getComponent().getClassName());
        // The help row opens the generic web screen and passes the page to show in the "url"
        // extra.
        Intent help = tap(R.id.help_feedback_rl);
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://m.finance-app.example/index.html#/abouthelp", help.getStringExtra("url"));
    }

    @Test
    public void versionRowSaysNewestOrOffersThePublishedVersion() {
        center = openCenter();
        // Before any check, the row shows the installed version.
        assertEquals("当前版本 V4.7.2", ((TextView) center.findViewById(R.id.more_version_tv)).getText().toString());
        // The version row checks in place, answering with a toast rather than a new screen.
        assertNull(tap(R.id.version_rl));
        // The screen's own check on load was the first 000000 request, so the tap makes the
        // second.
        server.waitForCode("000000", 2);
        assertEquals("您当前已经是最新版本", ShadowToast.getTextOfLatestToast());

        // Publishing this map in the backend state makes later version checks report 5.0.0, newer
        // than the 4.7.2 shown above.
        Map<String, Object> version = new HashMap<>();
        version.put("code", "5103");
        version.put("msg", "新增功能");
        version.put("clientVersion", "5.0.0");
        version.put("upgradeAddr", server.backend.baseUrl() + "/apk/");
        server.backend.state.put("version", version);
        // A fresh screen is opened so its check on load sees the published version; no tap comes
        // before the third 000000 request.
        center = openCenter();
        server.waitForCode("000000", 3);
        assertEquals("发现新版本 5.0.0", ((TextView) center.findViewById(R.id.more_version_tv)).getText().toString());
        // On load the newer version only changes the row text; the upgrade dialog must not appear
        // until the row is tapped.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof VersionUpgradeDialog));
        tap(R.id.version_rl);
        server.waitForCode("000000", 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(VersionUpgradeDialog.class, dialog.getClass());
        assertEquals("最新版本：5.0.0", ((TextView) dialog.findViewById(R.id.dialog_version_name_tv)).getText().toString());
        assertEquals("新增功能", ((TextView) dialog.findViewById(R.id.dialog_content_tv)).getText().toString());
        // Cancelling closes the dialog and leaves the centre open.
        BackendRule.tap(dialog.findViewById(R.id.dialog_common_cancel_btn));
        assertFalse(dialog.isShowing());
        assertFalse(center.isFinishing());
    }
}
