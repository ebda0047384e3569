/*
 * Checks the repayment plan screen of one holding and the monthly repayment calendar against the
 * investor's holdings in the backend. setUp buys 5000 of P1002, has its first term repaid, and
 * buys 1000 of P1003, so the account holds both received and pending terms. The plan tests read
 * terms by their "current/total" text or from the adapters of the pager's lists. The calendar test
 * picks the month of the first due date in a bar of month buttons and reads the waiting and
 * received counts.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.android.model.PaymentPlanListItem;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.HoldingHandlers;
import com.quarerio.laomoney.backend.MoneyHandlers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Repayment plan of one holding and the repayment calendar by month, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPlanActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account account;
    /**
     * Kept for its orderId, which opens the plan screen and is repaid in setUp.
     */
    private Map<String, Object> loan;

    @Before
    public void setUp() {
        account = server.investor("13800000094");
        loan = HoldingHandlers.buy(server.backend, account, "P1002", "5000");
        HoldingHandlers.buy(server.backend, account, "P1003", "1000");
        // the borrower pays the loan's first term
        HoldingHandlers.repayNext(server.backend, account, (String) loan.get("orderId"));
    }

    @Test
    public void showsPendingAndReceivedTerms() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentPlanActivity.class)
                .putExtra("orderNum", (String) loan.get("orderId"));
        PaymentPlanActivity screen = Robolectric.buildActivity(PaymentPlanActivity.class, intent).setup().get();
        server.waitForCode("500028", 1);
        List<String> texts = ScreenText.of(screen);
        // All three terms of the repaid order are listed, both the pending and the received one.
        assertTrue(texts.contains("2/3"));
        assertTrue(texts.contains("3/3"));
        assertTrue(texts.contains("1/3"));
        // The repaid first term has been credited, and the balance is checked to the cent.
        assertEquals("4029.58", MoneyHandlers.money(account.balance));
    }

    @Test
    public void pullDownShowsTheNewlyReceivedTerm() {
        // A new order, so its terms can change within this test.
        String orderId = (String) HoldingHandlers.buy(server.backend, account, "P1002", "1000").get("orderId");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentPlanActivity.class)
                .putExtra("orderNum", orderId);
        PaymentPlanActivity screen = Robolectric.buildActivity(PaymentPlanActivity.class, intent).setup().get();
        server.waitForCode("500028", 1);
        HoldingHandlers.repayNext(server.backend, account, orderId);
        // The refresh listener is called directly, with null in place of the refreshing view.
        screen.onPullDownToRefresh(null);
        server.waitForCode("500028", 2);
        // pending and received terms of each list, and no empty message left above them
        Set<List<String>> lists = new HashSet<>();
        ViewPager pager = screen.findViewById(com.quarerio.laomoney.android.R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = ((PullToRefreshListView) pager.getChildAt(i)).getRefreshableView();
            // No header view means no empty message remains above the terms.
            assertEquals(0, list.getHeaderViewsCount());
            Adapter adapter = list.getAdapter();
            List<String> terms = new ArrayList<>();
            for (int j = 0; j < adapter.getCount(); j++) {
                terms.add(((PaymentPlanListItem) adapter.getItem(j)).getCurrTerm());
            }
            lists.add(terms);
        }
        // One list holds the pending terms 2 and 3, the other the received term 1.
        assertEquals(new HashSet<>(Arrays.asList(Arrays.asList("2", "3"), Arrays.asList("1"))), lists);
    }

    @Test
    public void calendarShowsAMonthsRepayments() {
        AssetCalendarActivity screen = Robolectric.buildActivity(AssetCalendarActivity.class).setup().get();
        server.waitForCode("500029", 1);
        // Nothing is due in the current month.
        assertTrue(ScreenText.of(screen).contains("待回款(0)"));
        // first terms fall 31 days from today: pick that month in the bar (index 3 is this month)
        LocalDate due = LocalDate.now().plusDays(31);
        int index = 3 + (int) ChronoUnit.MONTHS.between(YearMonth.now(), YearMonth.from(due));
        RadioGroup months = (RadioGroup) ((HorizontalScrollView) screen.findViewById(com.quarerio.laomoney.android.R.id.horizontal_scrollview)).getChildAt(0);
        RadioButton month = (RadioButton) months.getChildAt(index);
        month.setPressed(true);
        month.performClick();
        server.waitForCode("500029", 2);
        List<String> texts = ScreenText.of(screen);
        // the plan's first term waits, the loan's first term was paid
        assertTrue(texts.contains("待回款(1)"));
        assertTrue(texts.contains("已回款(1)"));
        // On the screen the P1003 plan's repayment is listed above the loan's.
        assertTrue(texts.indexOf("安心计划180天") < texts.indexOf("稳盈90天"));
        assertTrue(texts.contains("29.58元"));
    }
}
