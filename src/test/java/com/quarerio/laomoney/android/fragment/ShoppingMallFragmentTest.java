/*
 * Tests the mall tab, whose fragment holds a WebView, under Robolectric with BackendRule. Setup
 * opens MainActivity, switches to tab 2 and keeps the WebView, its shadow and the JavaScript
 * interface registered as "myObj". pageStarts copies what a WebView reports when a page begins
 * loading, call invokes bridge methods by name through reflection, and back sends a back key to
 * the activity. The tests check history walking against HOME, and the bridge's token, login, dial,
 * share and picture saving behaviour.
 */
package com.quarerio.laomoney.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.LoginActivity;
import com.quarerio.laomoney.android.activity.MainActivity;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.backend.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/** The mall tab: its page, its page bridge and the back key walking the mall's history. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingMallFragmentTest {

    /**
     * The mall's home page; tab bar visibility and back key handling are both judged against this
     * URL.
     */
    private static final String HOME = "https://www.shop.example/front/";

    @Rule
    public BackendRule server = new BackendRule();

    private MainActivity main;
    private WebView web;
    private ShadowWebView shadow;
    private Object bridge;

    @Before
    public void openTheMallTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.tap(main.tabHost.getTabWidget().getChildAt(2));
        ShoppingMallFragment mall = (ShoppingMallFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getResources().getStringArray(R.array.tabs_text_array)[2]);
        web = mall.getView().findViewById(R.id.shopping_mall_webview);
        shadow = shadowOf(web);
        // Fetched once per test; every call() below goes to this object.
        bridge = shadow.getJavascriptInterface("myObj");
    }

    /** A page starting to load, as the WebView reports it. */
    private void pageStarts(String url) {
        // The history entry is pushed before onPageStarted, so the client sees the same history a
        // real load would leave.
        shadow.pushEntryToHistory(url);
        shadow.getWebViewClient().onPageStarted(web, url, null);
    }

    private Object call(String method, Object... args) throws Exception {
        // Matches on name only and takes the first declared method with that name; the arguments
        // must fit its parameters or invoke throws.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    private void back() {
        // Goes through onKeyDown so the activity's own back handling decides between going back in
        // the page and closing.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backWalksTheMallHistoryUntilItsHomePage() {
        assertEquals(HOME, shadow.getLastLoadedUrl());
        // The first load carries the shop's origin as its Referer header.
        assertEquals("https://www.shop.example", shadow.getLastAdditionalHttpHeaders().get("Referer"));
        pageStarts(HOME);
        assertEquals(View.VISIBLE, main.tabHost.getVisibility());

        // a link on the page loads in the mall; away from home the tab bar hides
        String goods = HOME + "goods.jsp?id=7";
        WebViewClient client = shadow.getWebViewClient();
        // The client's return value is not checked; what counts is that the link is loaded into
        // the same WebView.
        client.shouldOverrideUrlLoading(web, goods);
        assertEquals(goods, shadow.getLastLoadedUrl());
        pageStarts(goods);
        assertEquals(View.GONE, main.tabHost.getVisibility());

        back();
        assertEquals(1, shadow.getGoBackInvocations());
        pageStarts(HOME);
        assertEquals(View.VISIBLE, main.tabHost.getVisibility());
        back();
        // Still one: at HOME the back key neither goes back in the WebView nor finishes the
        // activity.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(main.isFinishing());
    }

    @Test
    public void bridgeGivesTheSessionToTheShopOnlyLogsInDialsSharesAndSavesPictures() throws Exception {
        Backend.Account account = server.backend.register("13800000121", MD5Utils.MD5("abc123"));
        // no plain-http script on a secure shop page reaches the bridge
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
        pageStarts("https://elsewhere.example/front/");
        // With no login yet and a page from another host, getToken returns null.
        assertNull(call("getToken"));

        call("activityLogin");
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        // The login intent names the mall fragment in its ActivityName extra.
        assertEquals(ShoppingMallFragment.class.getSimpleName(), toLogin.getStringExtra("ActivityName"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile_edit)).setText("13800000121");
        ((EditText) login.findViewById(R.id.login_password_edit)).setText("abc123");
        BackendRule.tap(login.findViewById(R.id.login_btn));
        server.waitForCode("400002", 1);
        // The login result is handed to the activity by hand, and the mall page must reload once
        // in response.
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
        assertEquals(1, shadow.getReloadInvocations());

        pageStarts(HOME);
        // After login, with HOME loading, the bridge returns the account's session token.
        assertEquals(account.sessionToken, call("getToken"));

        call("phoneCall", "4000000000");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than
        // placing the call.
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());

        call("appShare", "{\"title\":\"好物\",\"url\":\"" + HOME + "\",\"img\":\"\",\"content\":\"来看看\"}");
        // A well-formed share opens a popup window, while an empty object is turned down with the
        // json error toast.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        call("appShare", "{}");
        assertEquals("json格式错误", ShadowToast.getTextOfLatestToast());
        // a file where the pictures folder belongs: the picture cannot be written
        java.io.File pictures = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "savedpictures");
        // A plain file takes the folder's name so the first save fails; deleting it lets the
        // second save create the folder and write into it.
        assertTrue(pictures.createNewFile());
        call("saveImageToGallery", server.backend.baseUrl() + "/img/goods.png");
        // The save result comes as a toast after the download, so the test waits for it rather
        // than checking at once.
        BackendRule.waitUntil(() -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pictures.delete());
        call("saveImageToGallery", server.backend.baseUrl() + "/img/goods.png");
        BackendRule.waitUntil(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one picture is in the folder after the successful save.
        assertEquals(1, pictures.list().length);
    }
}
