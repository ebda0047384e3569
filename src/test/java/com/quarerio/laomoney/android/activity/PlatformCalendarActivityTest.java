/*
 * Checks that a repayment date in the next month shows on the sign-in calendar as awaited, then as
 * received once the term is repaid. The test moves a P1001 order's end date and first repay day to
 * the 15th of next month. nextMonth opens a fresh calendar screen each time, swipes to page 2,
 * lets the main looper run, checks the month title and draws the card so its refund data can be
 * read. The fixed screen qualifiers give the card a size, and the bitmap it is drawn into takes
 * its width and height from it.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.adapter.ArrayPagerAdapter;
import com.quarerio.laomoney.android.view.CalendarCard;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.HoldingHandlers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** The sign-in calendar's repayment dates against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PlatformCalendarActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /** Opens the calendar, swipes to the next month and draws it as the screen does. */
    private CalendarCard nextMonth(int times, String month) {
        PlatformCalendarActivity screen = Robolectric.buildActivity(PlatformCalendarActivity.class).setup().get();
        // Each call opens a new screen that requests 550008 again, so the expected count rises
        // with each call.
        server.waitForCode("550008", times);
        ViewPager pager = screen.findViewById(R.id.vp_calendar);
        pager.setCurrentItem(2);
        // Running the main looper lets the page change finish and the month title update before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(month, ((TextView) screen.findViewById(R.id.tvCurrentMonth)).getText().toString());
        View card = ((ArrayPagerAdapter<?>) pager.getAdapter()).getViews()[2];
        card.draw(new Canvas(Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888)));
        return (CalendarCard) card;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theNextMonthShowsARepaymentDateAwaitedThenReceived() {
        Backend.Account account = server.investor("13800000121");
        Map<String, Object> order = HoldingHandlers.buy(server.backend, account, "P1001", "1000");
        // the order ends mid next month, within the calendar's reach on any day of this one
        LocalDate end = LocalDate.now().withDayOfMonth(15).plusMonths(1);
        order.put("interestEndDate", end.toString());
        ((List<Map<String, Object>>) order.get("repayPlan")).get(0).put("repayDay", end.toString());
        // The expected title has no zero padding, since it is built from the plain year and month
        // numbers.
        String month = end.getYear() + "年" + end.getMonthValue() + "月";
        assertEquals("unReceive", nextMonth(1, month).getRefundInfo(end.toString()).getReceiveStatus());

        // Repaying the order's next term turns the same date from awaited to received.
        HoldingHandlers.repayNext(server.backend, account, (String) order.get("orderId"));
        assertEquals("receive", nextMonth(2, month).getRefundInfo(end.toString()).getReceiveStatus());
    }
}
