/*
 * Drives the holdings screen in Robolectric against a backend that each test seeds first, then
 * reads the rendered texts and the intents and toasts the screen produces. setUp gives one
 * investor three orders: a held 5000 order on P1002, a 200 order on P1002 that three repayNext
 * calls move to the past tab, and a held 1000 order on P1003. Each test opens the screen through
 * open(), which waits for the first list request. The counts passed to waitForCode add up over a
 * test, so each later step waits for a higher count of the same code.
 */
package com.quarerio.laomoney.android.activity;

import static com.quarerio.laomoney.android.BackendRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.android.model.InvestmentAssetsInfoItem;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The holdings list (held and past, sorted) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InvestmentAssetsActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so each test also gets a new rule.
     */
    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account account;
    /**
     * The held 5000 order's map from the backend; tests read its orderId and, after a refused
     * cancel, its hasTransferStatus.
     */
    private Map<String, Object> loan;

    @Before
    public void setUp() {
        account = server.investor("13800000091");
        loan = HoldingHandlers.buy(server.backend, account, "P1002", "5000");
        Map<String, Object> repaid = HoldingHandlers.buy(server.backend, account, "P1002", "200");
        // After these three repayments the 200 order no longer counts as held, so the held total
        // is 5000 + 1000 = 6,000.00.
        for (int term = 0; term < 3; term++) {
            HoldingHandlers.repayNext(server.backend, account, (String) repaid.get("orderId"));
        }
        // Bought last, so in the default newest-first order this P1003 order comes before the 5000
        // loan.
        HoldingHandlers.buy(server.backend, account, "P1003", "1000");
    }

    private InvestmentAssetsActivity open() {
        // setup() takes the activity through create, start and resume; the wait then holds until
        // the first 520044 request reaches the backend, so the list is filled before callers read
        // it.
        InvestmentAssetsActivity activity = Robolectric.buildActivity(InvestmentAssetsActivity.class).setup().get();
        server.waitForCode("520044", 1);
        return activity;
    }

    private static View row(InvestmentAssetsActivity activity, int index) {
        // getChildAt sees only rows the RecyclerView has laid out, which is why the class runs at
        // a 2000dp screen height; the index is a screen position, not an adapter position.
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(index);
    }

    @Test
    public void listsHeldAndPastAssetsSortedAndOpensOne() {
        InvestmentAssetsActivity activity = open();
        List<String> texts = ScreenText.of(activity);
        assertTrue(texts.contains("6,000.00"));
        // default order: newest first; "amount" puts the larger order first
        assertTrue(texts.indexOf("安心计划180天") < texts.indexOf("稳盈90天"));
        // The second sort button reloads the list; the wait moves from a count of 1 to 3 before
        // the new order is read.
        tap(activity.findViewById(R.id.radio_two_btn));
        server.waitForCode("520044", 3);
        texts = ScreenText.of(activity);
        assertTrue(texts.indexOf("稳盈90天") < texts.indexOf("安心计划180天"));

        // After the amount sort, row 0 is the 5000 order, so the detail screen must get that
        // order's orderId in its invest extra.
        tap(row(activity, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssetsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(loan.get("orderId"), ((InvestmentAssetsInfoItem) detail.getSerializableExtra("invest")).getOrderId());

        // the past tab: the order repaid in full
        ((ViewPager) activity.findViewById(R.id.viewpage)).setCurrentItem(1);
        // Moving the pager to page 1 loads the past tab, raising the 520044 count to 4.
        server.waitForCode("520044", 4);
        texts = ScreenText.of(activity);
        assertTrue(texts.toString(), texts.contains("已回款"));
        // only the held loan offers a transfer; the plan and the repaid order show no transfer part
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "转让"));
        assertFalse(texts.toString(), texts.toString().contains("预计到账金额"));
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void scrollingToTheEndAgainAfterTheLastPageAddsNoRows() {
        // Eleven more held 200 orders plus the 5000 and 1000 orders from setUp make the 13 held
        // orders, enough for two pages.
        for (int i = 0; i < 11; i++) {
            HoldingHandlers.buy(server.backend, account, "P1002", "200");
        }
        InvestmentAssetsActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A scroll far past the end triggers the next page; idleFor runs the main looper for 600
        // ms so work the list posts with a delay can run.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        server.waitForCode("520044", 2);
        // 13 held orders on two pages, and the footer
        assertEquals(13 + 1, list.getAdapter().getItemCount());
        // Scrolling back to the top and to the end again repeats the trigger; the item count
        // staying at 14 shows that no rows were appended.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // the last page is all there is: no further page may be asked for and appended
        server.waitForCode("520044", 2);
        assertEquals(13 + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void cancelOfATransferABuyerTookIsRefused() {
        Backend.Account buyer = server.investor("13800000095");
        BackendRule.storeLogin(account);
        // The loan is offered for transfer before the screen opens, so the screen loads it as on
        // offer.
        TransferActivityTest.offer(server, loan);
        InvestmentAssetsActivity activity = open();
        // The buyer takes the whole offer, its remaindAmt, only after the screen has loaded, so
        // the screen still shows the offer as open when the cancel is tapped.
        Map<String, Object> offered = HoldingHandlers.transfers(server.backend, buyer.customerId).get(0);
        HoldingHandlers.buy(server.backend, buyer, (String) offered.get("id"), (String) offered.get("remaindAmt"));
        // In the default order row 1 is the offered loan and row 0 the newer P1003 order; the
        // row's transfer view and then the popup's confirm send the 500035 cancel request.
        tap(row(activity, 1).findViewById(R.id.assets_detail_transfer_tv));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm));
        server.waitForCode("500035", 1);
        assertEquals("撤销失败", ShadowToast.getTextOfLatestToast());
        // loan is the backend's own map, so this reads the status the backend holds after the
        // refused cancel.
        assertEquals("6", loan.get("hasTransferStatus"));
    }

    @Test
    public void paysAnOrderAwaitingPaymentFromItsRow() {
        // The placed order is unpaid and the newest, so it is row 0 and its action reads 去支付.
        Map<String, Object> order = HoldingHandlers.placeOrder(server.backend, account, "P1002", "2000");
        BackendRule.storeLogin(account);
        // The balance is taken before paying, so the last check can subtract exactly 2000.
        BigDecimal before = account.balance;
        InvestmentAssetsActivity activity = open();
        TextView pay = row(activity, 0).findViewById(R.id.assets_detail_transfer_tv);
        assertEquals("去支付", pay.getText().toString());
        tap(pay);
        // The cashier is built from the intent the row's tap started, so it gets that order's
        // extras.
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        server.waitForCode("521001", 1);
        tap(cashier.findViewById(R.id.invest_checked_btn));
        tap(cashier.findViewById(R.id.cashier_pay_btn));
        // Enters the trade password after the pay button, which leads to the 521000 pay request.
        CashierActivityTest.typePassword("123456");
        server.waitForCode("521000", 1);
        assertEquals(PayResultActivity.class.getName(), shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MoneyHandlers.holdings(account).contains(order));
        // Both sides go through MoneyHandlers.money, so the check does not depend on the scale
        // each BigDecimal carries.
        assertEquals(MoneyHandlers.money(before.subtract(new BigDecimal("2000"))), MoneyHandlers.money(account.balance));
    }
}
