/*
 * Checks the transaction records screen for a customer with eleven extra buy records and one
 * pending 300.00 withdrawal. setUp opens the screen and waits for its first "520005" request.
 * shown counts rows through the wrapped adapter, so header and footer views are left out. filter
 * opens the filter popup and picks a grid cell. Each page or filter change is one more "520005"
 * request.
 */
package com.quarerio.laomoney.android.activity;

import static com.quarerio.laomoney.android.BackendRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.MoneyHandlers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;

/** Transaction records: pages of ten, the withdrawing tip, the type filter and its empty view. */
@RunWith(RobolectricTestRunner.class)
public class TransactionDetailActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private TransactionDetailActivity records;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Backend.Account account = CashierActivityTest.customer(server);
        // The assertions expect twelve rows in all after paging, so one record beyond these eleven
        // comes with the customer. That extra one is what the 充值 filter finds.
        for (int i = 0; i < 11; i++) {
            MoneyHandlers.addRecord(server.backend, account, MoneyHandlers.RECORD_BUY, "1", new BigDecimal("100"));
        }
        // The pending withdrawal drives the "提现中300.00元" tip at the top.
        MoneyHandlers.withdrawals(account).add(com.quarerio.laomoney.backend.AppHandlers.item("amount", "300.00"));
        records = Robolectric.buildActivity(TransactionDetailActivity.class).setup().get();
        server.waitForCode("520005", 1);
        list = ((PullToRefreshListView) records.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
    }

    /**
     * Counts only data rows, because the PullToRefreshListView's ListView wraps its adapter in a
     * HeaderViewListAdapter.
     */
    private int shown() {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Opens the popup from the "筛选" view and clicks the grid cell at the given position.
     */
    private void filter(int position) {
        tap(CashierActivityTest.withText(records.getWindow().getDecorView(), "筛选"));
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.grid_view);
        // The popup's grid has no child views until it is measured and laid out, so getChildAt
        // would return null without this fixed 1080-pixel-wide layout.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 2000);
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Runs main-looper tasks posted with delays of up to 600 ms after the click, before the
        // next request is awaited.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void pagesAndFiltersTheRecords() {
        assertEquals(10, shown());
        assertTrue(ScreenText.of(records).contains("提现中300.00元"));
        // Calls the pull-up handler directly with a null view, which loads the second page.
        records.onPullUpToRefresh(null);
        server.waitForCode("520005", 2);
        assertEquals(12, shown());

        filter(2); // 充值
        server.waitForCode("520005", 3);
        // The 充值 filter leaves the single record that came with the customer.
        assertEquals(1, shown());
        assertTrue(ScreenText.of(records).contains("充值"));

        filter(1); // 回款
        server.waitForCode("520005", 4);
        // No record is of the 回款 type, so the list is empty and the empty text appears.
        assertEquals(0, shown());
        assertTrue(ScreenText.of(records).contains("暂无回款明细"));
    }
}
