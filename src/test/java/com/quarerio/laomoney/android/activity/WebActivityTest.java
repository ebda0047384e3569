/*
 * Tests the generic H5 screen: the headers and cookie it loads with, and what each page-bridge
 * call starts or changes. open builds the screen and stores it and its shadow web view in fields,
 * then returns the bridge registered as "myObj". next takes the next activity the screen started
 * and checks its class. So open must run before next, or before any use of page or web. The
 * account registered in setUp is not logged in, so tests that need a session log in first.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.EditText;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.MiscHandlers;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/** The generic H5 page: how it loads and what each call of its page bridge does. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private String url;
    private Backend.Account account;

    @Before
    public void setUp() {
        // The URL ends with an empty token parameter. After a login the page reloads it with the
        // session token appended.
        url = server.backend.baseUrl() + "/h5/sign?token=";
        // Registering does not log in. A test that needs a session calls loggedIn itself or logs
        // in through the login screen.
        account = server.backend.register("13800000111", MD5Utils.MD5("abc123"));
    }

    /**
     * Set by open(). Null until it runs.
     */
    private WebActivity page;
    private ShadowWebView web;

    private WebActivity.JsBridge open() {
        page = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup().get();
        web = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview));
        return (WebActivity.JsBridge) web.getJavascriptInterface("myObj");
    }

    /**
     * If the screen started nothing, the intent is null and getComponent throws.
     */
    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void loadsWithVersionSessionHeaderAndCookieAndHandsTheSessionToThePage() throws Exception {
        server.loggedIn("13800000112", MD5Utils.MD5("abc123"));
        Backend.Account user = server.backend.accounts.get("13800000112");
        WebActivity.JsBridge bridge = open();
        assertEquals(url, web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        // The app version goes in an "app_version" header.
        assertEquals("4.7.2", headers.get("app_version"));
        // A logged-in load sends the session token both as the Authorization header and as an
        // Authorization cookie for the page URL.
        assertEquals(user.sessionToken, headers.get("Authorization"));
        assertEquals("Authorization=" + user.sessionToken, CookieManager.getInstance().getCookie(url));
        // no plain-http script on a secure page reaches the bridge
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE,
                ((android.webkit.WebView) page.findViewById(R.id.webview)).getSettings().getMixedContentMode());
        // The page can read the token and a JSON object with customerId and session through the
        // bridge.
        assertEquals(user.sessionToken, bridge.getToken());
        JSONObject ids = new JSONObject(bridge.getCustomerIdAndSession());
        assertEquals(user.customerId, ids.getString("customerId"));
        assertEquals(user.sessionToken, ids.getString("session"));
    }

    @Test
    public void bridgeOpensTheScreensItNamesAndReloadsAfterALogin() {
        WebActivity.JsBridge bridge = open();
        // A logged-out load still sends the Authorization header, as an empty string.
        assertEquals("", web.getLastAdditionalHttpHeaders().get("Authorization"));

        // a second login from the page puts its own token in place of the first
        for (int logins = 1; logins <= 2; logins++) {
            bridge.activityLogin();
            Intent toLogin = next(LoginActivity.class);
            // The login screen is built from the intent the bridge started, so its result can be
            // fed back to the page.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
            ((EditText) login.findViewById(R.id.login_mobile_edit)).setText("13800000111");
            ((EditText) login.findViewById(R.id.login_password_edit)).setText("abc123");
            BackendRule.tap(login.findViewById(R.id.login_btn));
            // The count rises with each round, so the second round waits for the second login
            // request rather than passing on the first.
            server.waitForCode("400002", logins);
            // The login screen's result code is handed back to the page as its activity result.
            shadowOf(page).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
            // Advances the main looper by a second so the work posted by the result runs before
            // the reload is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The reload appends the current session token to the URL and sends it as the header.
            // In the second round this is the newer token.
            assertEquals(url + account.sessionToken, web.getLastLoadedUrl());
            assertEquals(account.sessionToken, web.getLastAdditionalHttpHeaders().get("Authorization"));
        }

        bridge.activityRegist();
        next(RegisterActivity.class);
        bridge.authPage();
        next(CertificationToCardActivity.class);
        bridge.goInterestTicketList();
        // getIntExtra falls back to 0 when "tab" is absent, so tab 1 and tab 3 are real extras.
        assertEquals(1, next(MyRewardTwoActivity.class).getIntExtra("tab", 0));
        bridge.goAppointmentTicketList();
        assertEquals(3, next(MyRewardTwoActivity.class).getIntExtra("tab", 0));
        bridge.goMyRedPackageList();
        // The red-package list is opened with no tab extra at all.
        assertFalse(next(MyRewardTwoActivity.class).hasExtra("tab"));
        bridge.goAddress();
        next(MyShippingAddressActivity.class);

        // the products tab: through the notification-click broadcast to the main screen
        bridge.investProList();
        // Idling the looper delivers the broadcast. The main screen is then found among activities
        // started on the application, not the page.
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen gets type "3", and the H5 page finishes.
        assertEquals("3", main.getStringExtra("type"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void feedbackFromThePageIsSentInBase64AndEmptyContentRefused() {
        server.loggedIn("13800000113", MD5Utils.MD5("abc123"));
        open().feedBack();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next(FeedbackActivity.class))
                .setup().get();
        EditText content = feedback.findViewById(R.id.content_edit);
        android.view.View commit = feedback.findViewById(R.id.commit_btn);
        // The contact field is prefilled with the logged-in phone number.
        assertEquals("13800000113", ((EditText) feedback.findViewById(R.id.contact_way_edit)).getText().toString());
        // Commit stays unclickable while the content is empty.
        assertFalse(commit.isClickable());

        content.setText("   ");
        // Whitespace alone makes commit clickable, but the tap is refused with an empty-content
        // toast and no 600001 request is sent.
        assertTrue(commit.isClickable());
        BackendRule.tap(commit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(server.backend.received().contains("600001"));

        // its Base64 holds a "+"
        content.setText("邀请好友奖励没到");
        BackendRule.tap(commit);
        server.waitForCode("600001", 1);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // The backend's first stored feedback holds the decoded text, the contact and the customer
        // id of the logged-in account.
        Map<String, Object> kept = MiscHandlers.feedback(server.backend).get(0);
        assertEquals("邀请好友奖励没到", kept.get("content"));
        assertEquals("13800000113", kept.get("contactWay"));
        assertEquals(server.backend.accounts.get("13800000113").customerId, kept.get("customerId"));
    }

    @Test
    public void downloadsTheDocumentOpensItAndCloses() throws Exception {
        WebActivity.JsBridge bridge = open();
        // the page calls the bridge on a background thread
        Thread bridgeThread = new Thread(() -> bridge.fileDownload(server.backend.baseUrl() + "/doc/agreement.pdf"));
        // Joining only ensures that the bridge call has returned. The download itself is awaited
        // by polling for the started activity.
        bridgeThread.start();
        bridgeThread.join();
        BackendRule.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // The progress dialog ends at 100% and is dismissed before the file is offered.
        assertEquals("已经下载100%", shadowOf(progress).getMessage().toString());
        assertFalse(progress.isShowing());
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a view intent typed as PDF. The file name comes from the URL's last
        // path segment.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        File file = new File(view.getData().getPath());
        assertEquals("agreement.pdf", file.getName());
        // ISO-8859-1 maps each byte to one character, so the check sees the file's first four
        // bytes unchanged.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));

        // A download that cannot connect ends with the failure toast and with the progress dialog
        // dismissed.
        bridge.fileDownload("http://127.0.0.1:1/doc/other.pdf");
        BackendRule.waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        bridge.closeActivity();
        assertTrue(page.isFinishing());
    }
}
