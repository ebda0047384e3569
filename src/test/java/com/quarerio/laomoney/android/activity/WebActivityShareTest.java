/*
 * Tests sharing from an H5 page through the page bridge while a WeChat test account is set. The
 * test calls appShare once for each of three type numbers. Each call opens a share popup; the test
 * clicks the popup's second child and waits for the request whose code is that type number. Across
 * the three shares, points rise by SHARE_POINTS only once, the "shares" and "scratchCards|3"
 * counters each reach 1, and the web view reloads twice.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.RewardHandlers;
import com.quarerio.laomoney.backend.RewardState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.wechat.friends.Wechat;

@RunWith(RobolectricTestRunner.class)
public class WebActivityShareTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Clears the WeChat test account so it does not carry over into later tests.
     */
    @After
    public void noWechat() {
        Wechat.clearTestAccount();
    }

    @Test
    public void pageShareIsFollowedByTheCallOfItsTypeAndAReload() {
        Backend.Account account = server.loggedIn("13800000005", "e14fcd72fc01736928c70c08a0328de5");
        Wechat.setTestAccount("wx-5", "王五");
        // Points before any sharing, so the assertion checks only the increase.
        int points = RewardState.coupons(server.backend, account).points;
        WebActivity page = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", server.backend.baseUrl() + "/h5/scratch")).setup().get();
        // The web view is found by searching the decor view tree rather than by id.
        WebView web = findWebView(page.getWindow().getDecorView());
        // The page reaches the bridge through the JavaScript interface registered as "myObj".
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadowOf(web).getJavascriptInterface("myObj");
        String[] types = {"700005", "905004", "906003"};
        for (int i = 0; i < types.length; i++) {
            // Each share names this round's type number as typeNo, asks for 3 of that item through
            // typeNum, and uses shareType "1".
            bridge.appShare("{\"title\":\"刮刮卡\",\"url\":\"" + server.backend.baseUrl() + "/h5/s\",\"img\":\"\","
                    + "\"content\":\"来刮奖\",\"typeNo\":\"" + types[i] + "\",\"typeNum\":\"3\",\"shareType\":\"1\"}");
            // After waitUntil, the second child of the latest popup's content view is clicked to
            // pick the share target. The test then waits for one request carrying this round's
            // type number.
            BackendRule.waitUntil(() -> true);
            ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                    .getChildAt(1).performClick();
            server.waitForCode(types[i], 1);
        }
        // Three shares give the points once, not three times.
        assertEquals(points + RewardHandlers.SHARE_POINTS, RewardState.coupons(server.backend, account).points);
        assertEquals(1, account.extra.get("shares"));
        assertEquals(1, account.extra.get("scratchCards|3"));
        // Three shares lead to two reloads.
        assertEquals(2, shadowOf(web).getReloadInvocations());
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null if the tree
     * holds none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
