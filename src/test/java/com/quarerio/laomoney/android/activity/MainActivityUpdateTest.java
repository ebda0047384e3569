/*
 * Publishes a version on the backend, starts MainActivity and checks that its version check opens
 * a VersionUpgradeDialog showing the published message, and that the dialog's button enqueues
 * exactly one DownloadManager request for the APK. The download URL is the published upgradeAddr
 * followed by laocaibao_V, the clientVersion and .apk. The test then fetches that URL and checks
 * that the file starts with the bytes P and K, which open every ZIP archive and so every APK.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.update.VersionUpgradeDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest {

    @Rule
    public BackendRule server = new BackendRule();


    @Test
    public void publishedVersionShowsTheUpgradeDialogWhoseButtonDownloadsTheApk() throws Exception {
        // The version reply: clientVersion 9.9.9 reappears in the APK file name, and upgradeAddr
        // ends in a slash, so the file name is appended to it directly.
        Map<String, Object> version = new HashMap<>();
        version.put("code", "5103");
        version.put("msg", "修复已知问题");
        version.put("clientVersion", "9.9.9");
        version.put("upgradeAddr", server.backend.baseUrl() + "/apk/");
        server.backend.state.put("version", version);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.waitForCode("000000", 1);
        // More than one dialog can be shown at start, so the upgrade dialog is picked out by its
        // type instead of being taken as the latest one.
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof VersionUpgradeDialog).findFirst().get();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.dialog_content_tv)).getText().toString());

        BackendRule.tap(dialog.findViewById(R.id.progress_button));
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        assertEquals(1, shadow.getRequestCount());
        String url = shadowOf(shadow.getRequest(0)).getUri().toString();
        assertEquals(server.backend.baseUrl() + "/apk/laocaibao_V9.9.9.apk", url);
        // The URL is fetched for real from the backend's server; try-with-resources closes the
        // stream.
        try (InputStream apk = new URL(url).openStream()) {
            assertEquals('P', apk.read());
            assertEquals('K', apk.read());
        }
    }
}
