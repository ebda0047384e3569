/*
 * Exercises the home tab of MainActivity under Robolectric against BackendRule's backend, with a
 * logged-in account set up before each test. open() builds the activity and waits for the first
 * 550007 request. dialogWith finds a showing dialog by a view it contains, so a test can pick the
 * notice popup, sign-in popup or chest box out of several shown dialogs. Tests seed data through
 * the handler classes before opening the screen, then check texts, drawables, dialogs and started
 * intents. The calendar screen is built by hand from the intent the home tab started.
 */
package com.quarerio.laomoney.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.android.activity.MainActivity;
import com.quarerio.laomoney.android.activity.PlatformCalendarActivity;
import com.quarerio.laomoney.android.activity.WebActivity;
import com.quarerio.laomoney.android.adapter.ArrayPagerAdapter;
import com.quarerio.laomoney.android.model.SignDateInfoItem;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.android.until.SPUtils;
import com.quarerio.laomoney.android.view.CalendarCard;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.HoldingHandlers;
import com.quarerio.laomoney.backend.IdentityHandlers;
import com.quarerio.laomoney.backend.MessageHandlers;
import com.quarerio.laomoney.backend.MoneyHandlers;
import com.quarerio.laomoney.backend.ProductHandlers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

/** The home tab, its daily sign-in popup and the sign-in calendar, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account account;

    @Before
    public void setUp() {
        // Each test runs as this account; the home test registers a second account when it needs
        // sales from someone else.
        account = server.loggedIn("13800000062", MD5Utils.MD5("abc123"));
    }

    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Wait counts add up over a test, which is why the pull-to-refresh test later waits for a
        // count of 2.
        server.waitForCode("550007", 1);
        return main;
    }

    /**
     * Returns the first listed dialog that is still showing and contains viewId, or null; the
     * isShowing check skips dialogs that were shown and later dismissed.
     */
    private static Dialog dialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheStandInsPageAndOpensItsLinks() {
        MessageHandlers.send(server.backend, account, "回款通知", "您的投资已回款");
        // the platform's sales count every customer's orders
        Backend.Account buyer = server.backend.register("13800000063", MD5Utils.MD5("abc123"));
        buyer.tradePassword = MD5Utils.MD5("123456");
        // The buyer is credited 2000 before buying 1234.56 so the purchase has funds, and the home
        // sales figure shows it as 1,234 with the fraction dropped.
        MoneyHandlers.credit(server.backend, buyer, new BigDecimal("2000"));
        HoldingHandlers.buy(server.backend, buyer, "P1002", "1234.56");
        // Certifying gives the account a real name, which the floating red-pack check further down
        // depends on.
        IdentityHandlers.certify(server.backend, account, "张三", "110101199001011234", "ICBC", "6222020200001234567");
        BackendRule.storeLogin(account);
        MainActivity main = open();
        List<String> texts = ScreenText.of(main);
        assertTrue(texts.contains("1,234"));
        assertTrue(texts.contains("会员福利：分享红包"));
        assertTrue(texts.contains("每日领奖励"));
        ImageView message = main.findViewById(R.id.message_img);
        // getCreatedFromResId tells which drawable resource the icon was set from; it is unread
        // because of the message sent at the start.
        assertEquals(R.drawable.ic_message_unread, shadowOf(message.getDrawable()).getCreatedFromResId());

        // the popup shows once; closing it stores its id
        BackendRule.waitUntil(() -> dialogWith(R.id.notice_close_img_btn) != null);
        dialogWith(R.id.notice_close_img_btn).findViewById(R.id.notice_close_img_btn).performClick();
        // POPUP_ID is read with "-1" as default, so getting "POP1" shows that the close click
        // stored the popup's id.
        assertEquals("POP1", SPUtils.get(main, "POPUP_ID", "-1"));

        // a banner opens its link with the session
        ViewPager banners = main.findViewById(R.id.banner_view_pager);
        banners.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(server.backend.baseUrl() + "/h5/"));
        // The token appended to the banner link is element 0 of LcbUtil.getUserSession.
        assertTrue(web.getStringExtra("url").endsWith("?sessionToken=" + LcbUtil.getUserSession(main)[0]));
        // and a notice its page
        ((ViewFlipper) main.findViewById(R.id.notice_view_flipper)).getCurrentView().performClick();
        web = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageHandlers.notices(server.backend).get(0).get("url"), web.getStringExtra("url"));
        // the newest notice shares red packets: its floating icon opens them for a real-named user
        View redPack = main.findViewById(R.id.move_float_img);
        assertEquals(View.VISIBLE, redPack.getVisibility());
        // The floating icon is driven by raw touch events, a DOWN and then an UP at the same
        // point, rather than by performClick.
        redPack.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        redPack.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(server.backend.baseUrl() + "/h5/redpack/N4", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // all messages read: pull to refresh clears the mark, and the popup stays away
        MessageHandlers.messages(account).get(0).put("status", 2);
        // Forgets earlier dialogs so dialogWith can only find a popup shown by the refresh.
        ShadowDialog.reset();
        ((MainFragment) main.getSupportFragmentManager().getFragments().get(0)).onPullDownToRefresh(null);
        // Count 2: one 501015 call from open and one from the refresh.
        server.waitForCode("501015", 2);
        assertEquals(R.drawable.ic_message_read, shadowOf(message.getDrawable()).getCreatedFromResId());
        assertEquals(null, dialogWith(R.id.notice_close_img_btn));
    }

    @Test
    public void signsInOncePerDayAndTheCalendarShowsIt() {
        LocalDate today = LocalDate.now();
        // Removing today from the chest days makes today's sign-in a plain one without the chest
        // box.
        ProductHandlers.chestDays(server.backend).remove(today.getDayOfMonth());
        // Seeds six earlier days, today minus 6 through today minus 1, so today's sign-in makes 7
        // in a row, the figure the calendar must show.
        for (int day = 6; day >= 1; day--) {
            ProductHandlers.signDates(account).add(today.minusDays(day).toString());
        }
        MainActivity main = open();
        assertTrue(ProductHandlers.signDates(account).contains(today.toString()));
        Dialog sign = dialogWith(R.id.sign_days_tv);
        TextView content = sign.findViewById(R.id.sign_content_tv);
        assertTrue(content.getText().toString().endsWith(" 查看>>"));

        // a second load the same day signs nothing more and shows no popup
        sign.dismiss();
        ((MainFragment) main.getSupportFragmentManager().getFragments().get(0)).onPullDownToRefresh(null);
        server.waitForCode("550007", 2);
        assertEquals(null, dialogWith(R.id.sign_days_tv));
        // Still 7: six seeded days plus today's; the second load the same day added none.
        assertEquals(7, ProductHandlers.signDates(account).size());

        main.findViewById(R.id.platform_calendar_img).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        PlatformCalendarActivity calendar = Robolectric.buildActivity(PlatformCalendarActivity.class, next).setup().get();
        server.waitForCode("550008", 1);
        assertTrue(ScreenText.of(calendar).toString().contains("已连续签到7天"));
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.view_now_tv).getVisibility());
    }

    @Test
    public void aChestDaySignInOpensTheBoxAndTheCalendarShowsTheChestOpened() {
        LocalDate today = LocalDate.now();
        // Adding today as a chest day makes the sign-in show the box dialog in place of the plain
        // sign-in popup.
        ProductHandlers.chestDays(server.backend).add(today.getDayOfMonth());
        MainActivity main = open();
        Dialog box = dialogWith(R.id.box_gift_img);
        TextView piece = box.findViewById(R.id.fragment_value_tv);
        assertEquals(View.VISIBLE, box.findViewById(R.id.box_gift_img).getVisibility());
        assertEquals(View.GONE, piece.getVisibility());

        // after the chest animation the first silver piece shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, box.findViewById(R.id.box_gift_img).getVisibility());
        assertEquals("成功获得象鼻碎片", piece.getText().toString());
        BackendRule.tap(box.findViewById(R.id.fragment_btn));
        Intent park = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), park.getComponent().getClassName());
        assertEquals(server.backend.baseUrl() + "/h5/park?sessionToken=" + LcbUtil.getUserSession(main)[0],
                park.getStringExtra("url"));
        assertFalse(box.isShowing());

        main.findViewById(R.id.platform_calendar_img).performClick();
        PlatformCalendarActivity calendar = Robolectric.buildActivity(PlatformCalendarActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        server.waitForCode("550008", 1);
        ViewPager pager = calendar.findViewById(R.id.vp_calendar);
        // The pager's adapter keeps one CalendarCard per page, and the page on show is the one
        // read for today's entry.
        CalendarCard card = ((ArrayPagerAdapter<CalendarCard>) pager.getAdapter()).getViews()[pager.getCurrentItem()];
        SignDateInfoItem day = card.getSignDateInfo(today.toString());
        // A status of 1 and a chest status of 1 are the values expected for a signed chest day.
        assertEquals(1, day.getStatus());
        assertEquals(1, day.getChestStatus());
    }

    @Test
    public void homeCardsCountDownToTheSaleEndAndStart() {
        MainActivity main = open();
        // the recommended cards in the stand-in's order: P1005 sells for two more hours, P1006 from in an hour
        ViewGroup cards = (ViewGroup) ((ViewGroup) main.findViewById(R.id.horizontal_scrollview)).getChildAt(0);
        // Children 4 and 5 of the horizontal row are the fifth and sixth cards, P1005 and P1006 in
        // the order given above.
        TextView limited = cards.getChildAt(4).findViewById(R.id.sale_start_time_tv);
        TextView presale = cards.getChildAt(5).findViewById(R.id.sale_start_time_tv);
        // The countdowns are filled in after the load, so the test waits until both texts begin
        // with 距离 before matching them.
        BackendRule.waitUntil(() -> limited.getText().toString().startsWith("距离") && presale.getText().toString().startsWith("距离"));
        // The 5\d allows up to ten seconds to pass: a sale ending in two hours reads 01:59:50 to
        // 01:59:59.
        assertTrue(limited.getText().toString(), limited.getText().toString().matches("距离01:59:5\\d结束"));
        assertTrue(presale.getText().toString(), presale.getText().toString().matches("距离00:59:5\\d开抢"));
        // The card for a sale that has not started hides its remaining amount.
        assertEquals(View.GONE, cards.getChildAt(5).findViewById(R.id.remaind_sale_amount_tv).getVisibility());
    }
}
