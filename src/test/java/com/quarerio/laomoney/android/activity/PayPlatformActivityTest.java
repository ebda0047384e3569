/*
 * Checks paying a waiting order from the channel screen. An unknown order id is refused with a
 * toast; a known order opens the recharge screen, and the backend records a recharge flow for the
 * order. setUp adds order O1 of 6000.00 to a customer from CashierActivityTest.customer. open
 * builds the screen's intent from an OrderPayParam for the customer's first bank card and a
 * channel list of TPP and GATEWAY.
 */
package com.quarerio.laomoney.android.activity;

import static com.quarerio.laomoney.android.BackendRule.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.OrderPayParam;
import com.quarerio.laomoney.android.model.PayPlatformInfoItem;
import com.quarerio.laomoney.backend.AppHandlers;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.MoneyHandlers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Paying a waiting order through a chosen channel (500005): a recharge order of what is missing. */
@RunWith(RobolectricTestRunner.class)
public class PayPlatformActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account account;

    @Before
    public void setUp() throws Exception {
        account = CashierActivityTest.customer(server);
        // Against the customer's 5000.00 balance, this 6000.00 order is 1000.00 short, the amount
        // the flow must record.
        MoneyHandlers.orders(account).add(AppHandlers.item("orderId", "O1", "orderAmt", "6000.00", "hasTransferStatus", "10"));
    }

    private PayPlatformActivity open(String orderId) {
        OrderPayParam param = new OrderPayParam();
        param.setCustomerId(account.customerId);
        param.setOrderId(orderId);
        param.setCbAccount((String) account.bankCards.get(0).get("bankCard"));
        ArrayList<PayPlatformInfoItem> channels = new ArrayList<>();
        // Each channel's code doubles as its display name.
        for (String code : new String[]{"TPP", "GATEWAY"}) {
            PayPlatformInfoItem channel = new PayPlatformInfoItem();
            channel.setPayPlatformCode(code);
            channel.setChannelName(code);
            channels.add(channel);
        }
        Intent intent = new Intent().putExtra("param", param).putParcelableArrayListExtra("data", channels);
        return Robolectric.buildActivity(PayPlatformActivity.class, intent).setup().get();
    }

    @Test
    public void paysAWaitingOrderThroughTheChosenChannel() {
        // O9 is not among the account's orders.
        PayPlatformActivity unknown = open("O9");
        tap(unknown.findViewById(R.id.confirm_pay_btn));
        server.waitForCode("500005", 1);
        assertEquals("订单不存在或已支付", ShadowToast.getTextOfLatestToast());

        PayPlatformActivity platform = open("O1");
        tap(platform.findViewById(R.id.confirm_pay_btn));
        // Both confirm taps send 500005, so the known order's request is the second.
        server.waitForCode("500005", 2);
        Intent next = shadowOf(platform).getNextStartedActivity();
        assertEquals(TppRechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O1", next.getStringExtra("orderId"));
        assertEquals("1000.00", MoneyHandlers.flows(server.backend).get("O1").get("amount"));
        // No channel is tapped, and the flow records TPP, the first of the two.
        assertEquals("TPP", MoneyHandlers.flows(server.backend).get("O1").get("channel"));
    }
}
