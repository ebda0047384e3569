package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.android.until.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /** Shows the ad once its picture arrived, and returns the screen the countdown opens. */
    private Intent adThenNext(StartActivity start) {
        // adBitmap is read straight from the activity, and nothing further is checked until the
        // picture has arrived.
        BackendRule.waitUntil(() -> start.adBitmap != null);
        // Moving the main looper's clock on by two seconds runs the tasks posted with delays up to
        // then, after which the skip button must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, start.findViewById(R.id.ad_skip_img_btn).getVisibility());
        // The one-element array lets the lambda store the intent. This matters because
        // getNextStartedActivity removes what it returns, so the value found while waiting is the
        // only copy.
        Intent[] next = new Intent[1];
        BackendRule.waitUntil(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunGoesFromTheAdThroughTheGuideToTheTabs() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = adThenNext(start);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.start_btn).performClick();
        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // This is the same versionCode value that laterRunGoesStraightToTheTabs stores beforehand.
        assertEquals(2018120514, SPUtils.get(guide, "versionCode", 0));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Waits for the main screen's first "501015" request before counting tabs and reading its
        // text.
        server.waitForCode("501015", 1);
        assertEquals(4, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        assertTrue(ScreenText.of(main).contains("会员福利：分享红包"));
    }

    @Test
    public void laterRunGoesStraightToTheTabs() {
        // Storing the versionCode first makes the countdown skip the guide.
        SPUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), "versionCode", 2018120514);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), adThenNext(start).getComponent().getClassName());
    }

    @Test
    public void deepLinkOpensTheProductsTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://open?url=0"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class, link).setup().get();
        // The link case reads the started activity right after setup, without waiting for the ad.
        Intent next = shadowOf(start).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(1, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }
}
