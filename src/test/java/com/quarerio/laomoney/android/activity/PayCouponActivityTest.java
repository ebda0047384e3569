/*
 * Checks paying for product P1002 in the cashier with one coupon chosen on the coupon screen, once
 * with a red packet and once with an interest coupon, down to the backend's balance, coupon states
 * and holdings. setUp takes a funded customer from CashierActivityTest.customer, turns the
 * backend's product into a ProductInfoItem and opens the cashier with it. choose enters an amount,
 * opens the coupon screen, picks a row from its bottom sheet and hands the coupon screen's result
 * back to the cashier by hand, as Robolectric delivers no result between separately built
 * activities. pay taps the cashier's check and pay buttons and enters the password.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;
import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.ProductInfoItem;
import com.quarerio.laomoney.backend.AppHandlers;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.MoneyHandlers;
import com.quarerio.laomoney.backend.RewardState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** Paying in the cashier with a red packet or an interest coupon chosen on the coupon screen. */
@RunWith(RobolectricTestRunner.class)
public class PayCouponActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account account;
    private RewardState rewards;
    private CashierActivity cashier;

    @Before
    public void setUp() throws Exception {
        account = CashierActivityTest.customer(server);
        rewards = RewardState.coupons(server.backend, account);
        Gson gson = new Gson();
        // The Gson round trip maps the backend's product object onto the typed item through
        // matching JSON field names.
        ProductInfoItem item = gson.fromJson(gson.toJson(AppHandlers.findProduct(server.backend, "P1002")),
                ProductInfoItem.class);
        cashier = Robolectric.buildActivity(CashierActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class).putExtra("item", item)).setup().get();
        server.waitForCode("521001", 1);
    }

    /** Enters the amount, opens the coupon screen, picks a row of the container's list and returns. */
    private void choose(String amount, int container, int row) {
        ((EditText) cashier.findViewById(R.id.invest_amount_edit)).setText(amount);
        // The amount is taken up when the soft keyboard closes, so that callback is called
        // directly; 521002 is the request it makes.
        cashier.onSoftKeyboardClosed();
        server.waitForCode("521002", 1);
        BackendRule.tap(cashier.findViewById(R.id.coupon_rl));
        Intent couponIntent = shadowOf(cashier).getNextStartedActivity();
        PayCouponActivity coupons = Robolectric.buildActivity(PayCouponActivity.class, couponIntent).setup().get();
        BackendRule.tap(coupons.findViewById(container));
        // The coupon list opens in a bottom sheet dialog fragment found by its tag.
        Dialog sheet = ((DialogFragment) coupons.getSupportFragmentManager()
                .findFragmentByTag("fragment_bottom_dialog")).getDialog();
        ListView list = sheet.findViewById(R.id.list_view);
        // The row's view, position and id are all given, with position and id both equal to the
        // row.
        list.performItemClick(list.getChildAt(row), row, row);
        BackendRule.tap(sheet.findViewById(R.id.confirm_btn));
        // Confirming finishes the coupon screen with its result set.
        assertTrue(coupons.isFinishing());
        shadowOf(cashier).receiveResult(couponIntent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    private void pay() {
        BackendRule.tap(cashier.findViewById(R.id.invest_checked_btn));
        BackendRule.tap(cashier.findViewById(R.id.cashier_pay_btn));
        ((GridPasswordView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_password_view)).setPassword("123456");
        server.waitForCode("521000", 1);
    }

    private String text(int id) {
        return ((TextView) cashier.findViewById(id)).getText().toString();
    }

    @Test
    public void aRedPacketLowersThePayAmountAndIsUsedUp() {
        // at 1000 only the 10 yuan packet (from 1000) is offered, not the 50 yuan one (from 10000)
        choose("1000", R.id.red_packet_container, 0);
        assertEquals("已使用10元红包", text(R.id.coupon_tip_tv));
        // Worked number: the 1000 entered less the 10 yuan packet leaves 990.00 to pay.
        assertEquals("990.00元", text(R.id.balance_payment_tv));
        pay();
        // 990.00 left the balance, leaving 4010.00, so the customer starts with 5000.00.
        assertEquals("4010.00", MoneyHandlers.money(account.balance));
        // Only the chosen packet is used up; the second stays available.
        assertEquals("CONSUMED", rewards.redPackets.get(0).get("status"));
        assertEquals("AVAIL", rewards.redPackets.get(1).get("status"));
        // The holding's principal is the full 1000.00, not the 990.00 paid.
        assertEquals("1000.00", MoneyHandlers.holdings(account).get(0).get("principal"));
    }

    @Test
    public void anInterestCouponRaisesTheExpectedInterestAndIsUsedUp() {
        ((EditText) cashier.findViewById(R.id.invest_amount_edit)).setText("5000");
        cashier.onSoftKeyboardClosed();
        // The expected return without a coupon, to compare the raise against.
        BigDecimal before = new BigDecimal(text(R.id.expected_return_tv).replace("元", ""));
        // the second coupon: 2% for 30 of the 90 days, 5000 * 30 / 365 * 0.02 = 8.21
        choose("5000", R.id.interest_coupon_container, 1);
        // 5000 * 30 / 365 * 0.02 is 8.219..., shown as 8.21, so the extra interest is cut to two
        // decimals rather than rounded.
        assertEquals("已选2%加息券，预计多赚8.21元", text(R.id.coupon_tip_tv));
        assertEquals(before.add(new BigDecimal("8.21")).toPlainString() + "元", text(R.id.expected_return_tv));
        // An interest coupon does not lower the payment; all 5000.00 is paid.
        assertEquals("5,000.00元", text(R.id.balance_payment_tv));
        pay();
        // 5000.00 - 5000.00 leaves 0.00.
        assertEquals("0.00", MoneyHandlers.money(account.balance));
        // The used coupon's flag becomes 2 while the unused first one stays 1.
        assertEquals(2, rewards.interestCoupons.get(1).get("flag"));
        assertEquals(1, rewards.interestCoupons.get(0).get("flag"));
        // The holding's totalAddRate holds the extra interest amount, 8.21.
        assertEquals("8.21", MoneyHandlers.holdings(account).get(0).get("totalAddRate"));
    }
}
