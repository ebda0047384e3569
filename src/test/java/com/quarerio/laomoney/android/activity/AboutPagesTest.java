/*
 * Exercises the two about screens under Robolectric. AboutUsActivity's rows are tapped, and the
 * tests check the intents they start, the toast, the clipboard and the confirmation dialog.
 * AboutLcbActivity's TabLayout is checked against its ViewPager and against its scroll view. Each
 * getNextStartedActivity call takes the oldest queued intent from the activity's shadow, so each
 * one reads what the tap just before it started.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.view.ObservableScrollView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The about pages: dial the service line, open the website, copy the service account name. */
@RunWith(RobolectricTestRunner.class)
public class AboutPagesTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void dialsOpensWebsiteAndCopiesTheServiceAccountName() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        BackendRule.tap(about.findViewById(R.id.tel_tv));
        Intent dial = shadowOf(about).getNextStartedActivity();
        // The service line opens the dialer with a tel: URI rather than calling directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        BackendRule.tap(about.findViewById(R.id.our_web_rl));
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The website opens inside the app's own WebActivity, and the address travels in the "url"
        // extra.
        assertEquals("https://www.lender.example", web.getStringExtra("url"));

        // without WeChat there is nothing to paste into
        BackendRule.tap(about.findViewById(R.id.our_we_chart_rl));
        assertEquals("还未安装微信", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(false, clipboard.hasPrimaryClip());

        // Registering a PackageInfo for com.tencent.mm with the shadow package manager makes the
        // app see WeChat as installed. The same row then shows a dialog instead of the toast.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(about.getPackageManager()).installPackage(wechat);
        BackendRule.tap(about.findViewById(R.id.our_we_chart_rl));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog copies the account name into the clipboard's first item and
        // launches WeChat, so the next started intent's component belongs to that package.
        BackendRule.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("lender_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("com.tencent.mm", shadowOf(about).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void tabbedAboutPageOpensTheAskedSectionAndTabsScrollToTheirs() {
        // tabIndex 2 asks the screen to open on its third section, and both the TabLayout and the
        // ViewPager must follow it.
        Intent intent = new Intent().putExtra("tabIndex", 2);
        AboutLcbActivity about = Robolectric.buildActivity(AboutLcbActivity.class, intent).setup().get();
        TabLayout tabs = about.findViewById(R.id.tabs);
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals("安全保障", tabs.getTabAt(2).getText().toString());
        assertEquals(2, ((ViewPager) about.findViewById(R.id.view_pager)).getCurrentItem());

        tabs.getTabAt(1).select();
        // Selecting a tab posts the scroll. Idling the main looper for a second lets it run before
        // scrollY is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ScrollView scroll = about.findViewById(R.id.scroll_view);
        int section = (int) about.findViewById(R.id.busines_mode_iv).getY();
        // The section must lie below the top, or a scrollY of 0 would pass without any scroll
        // having happened.
        assertTrue(section > 0);
        assertEquals(section, scroll.getScrollY());
    }

    @Test
    public void aTabTapAfterScrollingWithinTheSelectedSectionScrollsToItsSection() {
        AboutLcbActivity about = Robolectric.buildActivity(AboutLcbActivity.class).setup().get();
        TabLayout tabs = about.findViewById(R.id.tabs);
        ObservableScrollView scroll = about.findViewById(R.id.scroll_view);
        // a drag that stays in the first section, whose tab is already selected
        scroll.scrollTo(0, (int) about.findViewById(R.id.company_profile_iv).getY());
        // The gesture callback is fed directly: a down at y 300 and a move to y 250, a 50-pixel
        // drag that keeps the view inside the first section, so tab 0 stays selected.
        scroll.onScroll(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0),
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 250, 0), 0, 50);
        assertEquals(0, tabs.getSelectedTabPosition());

        // Selecting another tab after a user drag must still scroll to that tab's section, here
        // busines_mode_iv's top.
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals((int) about.findViewById(R.id.busines_mode_iv).getY(), scroll.getScrollY());
    }
}
