/*
 * Follows an app upgrade from the account center to the install. The backend state reports a newer
 * version, and tapping the version row and then the dialog's progress button starts the download.
 * The download-complete broadcast is then handed to the registered receivers. With installs from
 * unknown sources not allowed, completion opens AndroidOPermissionActivity, and the test refuses
 * the permission twice. Cancelling the dialog that follows finishes the screen with no install.
 * Going to settings and coming back OK finishes it and starts the APK install.
 */
package com.quarerio.laomoney.android.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.MyCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** A finished APK download without the install permission asks for it first. */
@RunWith(RobolectricTestRunner.class)
public class AndroidOPermissionActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /** The next screen started with that action, skipping the permission prompt host's own. */
    private static Intent started(MyCenterActivity center, String action) {
        // Drains the started-screen queue and drops other actions, so a call uses up everything up
        // to its match and returns null when nothing matches.
        for (Intent next = shadowOf(center).getNextStartedActivity(); next != null; next = shadowOf(center).getNextStartedActivity()) {
            if (action.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    /** The download finishes; the permission screen opens and the user refuses the permission. */
    private AndroidOPermissionActivity permissionRefused(MyCenterActivity center) {
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
        // a device hands a receiver registered by a screen that screen as its context
        for (ShadowApplication.Wrapper registered : shadowOf(center.getApplication()).getRegisteredReceivers()) {
            // Only receivers whose filter lists the download-complete action get the intent. Their
            // onReceive is called directly rather than through the broadcast queue.
            if (registered.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                registered.broadcastReceiver.onReceive(center, done);
            }
        }
        BackendRule.waitUntil(() -> true);
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(AndroidOPermissionActivity.class.getName(), open.getComponent().getClassName());
        // Clearing here means a later started() call sees only what the permission screen and its
        // dialog start.
        shadowOf(center).clearNextStartedActivities();
        // The permission screen is built from the exact intent the center started, so whatever the
        // center put in it carries over.
        ActivityController<AndroidOPermissionActivity> permission = Robolectric.buildActivity(AndroidOPermissionActivity.class, open).setup();
        // Denial is reported under request code 1, as if the user refused the system prompt; the
        // dialog read next comes from this.
        permission.get().onRequestPermissionsResult(1, new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"},
                new int[]{PackageManager.PERMISSION_DENIED});
        return permission.get();
    }

    @Test
    public void permissionScreenCancelsOrContinuesToTheInstall() {
        Map<String, Object> version = new HashMap<>();
        version.put("code", "5103");
        version.put("msg", "修复已知问题");
        version.put("clientVersion", "5.0.1");
        // The download address points at the test backend, so the download is served there.
        version.put("upgradeAddr", server.backend.baseUrl() + "/apk/");
        server.backend.state.put("version", version);
        server.loggedIn("13800000014", "e14fcd72fc01736928c70c08a0328de5");
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        // The count goes from 1 to 2 across the tap, as one more reply with this code is expected
        // after it.
        server.waitForCode("000000", 1);
        BackendRule.tap(center.findViewById(R.id.version_rl));
        server.waitForCode("000000", 2);
        BackendRule.tap(ShadowDialog.getLatestDialog().findViewById(R.id.progress_button));
        // Turning this off before the download completes sends the receiver down the permission
        // path.
        shadowOf(center.getPackageManager()).setCanRequestPackageInstalls(false);
        // Clearing the queue makes the permission screen the first start that permissionRefused
        // reads.
        shadowOf(center).clearNextStartedActivities();

        AndroidOPermissionActivity permission = permissionRefused(center);
        BackendRule.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE));
        assertTrue(permission.isFinishing());
        // After cancelling, no install view may have been started.
        assertNull(started(center, Intent.ACTION_VIEW));

        permission = permissionRefused(center);
        BackendRule.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        Intent settings = started(center, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // The settings screen is opened for this app only: its data is "package:" plus the package
        // name.
        assertEquals("package:" + center.getPackageName(), settings.getDataString());
        // Delivering RESULT_OK stands for coming back from settings, after which the screen
        // finishes and starts the install.
        shadowOf(permission).receiveResult(settings, android.app.Activity.RESULT_OK, null);
        assertTrue(permission.isFinishing());
        Intent install = started(center, Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install points at the downloaded file laocaibao.apk, sent with the APK MIME type.
        assertTrue(install.getData().toString().endsWith("laocaibao.apk"));
    }
}
