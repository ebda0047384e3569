package com.quarerio.laomoney.android.activity;

import static com.quarerio.laomoney.android.BackendRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** One asset's detail: its links and its action button against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AssetsDetailActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account account;

    @Before
    public void setUp() {
        account = server.investor("13800000093");
    }

    private AssetsDetailActivity open(Map<String, Object> order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssetsDetailActivity.class)
                .putExtra("invest", TransferActivityTest.item(order)).putExtra("mDataType", "0");
        return Robolectric.buildActivity(AssetsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void earlyExitShowsTheFeeThenApplies() {
        Map<String, Object> plan = HoldingHandlers.buy(server.backend, account, "P1003", "1000");
        AssetsDetailActivity screen = open(plan);
        // P1003 is a plan whose term the screen shows as 180天.
        assertTrue(ScreenText.of(screen).contains("180天"));
        tap(screen.findViewById(R.id.assets_detail_transfer_tv));
        server.waitForCode("500804", 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String fee = ((TextView) dialog.findViewById(R.id.dialog_name_tv)).getText().toString();
        // The fee is 2.00% of the 1000 order, 20.00, so 1000 - 20 = 980.00 is expected to arrive.
        assertTrue(fee, fee.contains("订单金额的2.00%,共计扣除20.00元，预计到账980.00元"));
        // In this dialog the button with the cancel id goes on to send the exit request, 500805.
        tap(dialog.findViewById(R.id.dialog_common_cancel_btn));
        server.waitForCode("500805", 1);
        // 13 is the state the exit request leaves, the same value
        // aProcessedEarlyExitShowsItsExitDate sets by hand.
        assertEquals("13", plan.get("hasTransferStatus"));
        assertEquals("提前退出申请中", ((TextView) screen.findViewById(R.id.product_status_dec)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.assets_detail_transfer_rl).getVisibility());
        // Once the exit is pending, the action row is hidden and its 提前退出 label no longer counts
        // as shown text.
        assertFalse(ScreenText.of(screen).contains("提前退出"));
        // opened again after the exit: no action at all
        List<String> texts = ScreenText.of(open(plan));
        assertFalse(texts.toString(), texts.contains("提前退出") || texts.contains("转让"));
    }

    @Test
    public void aProcessedEarlyExitShowsItsExitDate() {
        Map<String, Object> plan = HoldingHandlers.buy(server.backend, account, "P1003", "1000");
        plan.put("hasTransferStatus", "13");
        // Processing the exit credits the account and drops the plan from its holdings, as the
        // next two lines check.
        HoldingHandlers.processExit(server.backend, account, (String) plan.get("orderId"));
        assertEquals("9980.00", MoneyHandlers.money(account.balance));
        assertFalse(MoneyHandlers.holdings(account).contains(plan));
        List<String> texts = ScreenText.of(open(plan));
        // LocalDate's toString gives the ISO yyyy-MM-dd form, so the screen must show today's date
        // in that form followed by 退出.
        assertTrue(texts.toString(), texts.contains(LocalDate.now() + "退出"));
    }

    @Test
    public void cancelsAPendingTransferAndLinksToThePlan() {
        Map<String, Object> loan = HoldingHandlers.buy(server.backend, account, "P1002", "5000");
        // State 3 is a pending transfer, for which the action reads 撤销转让.
        loan.put("hasTransferStatus", "3");
        loan.put("transferRate", "7.70"); // the terms the offer (500044) set
        AssetsDetailActivity screen = open(loan);
        assertTrue(ScreenText.of(screen).contains("撤销转让"));
        tap(screen.findViewById(R.id.assets_detail_transfer_tv));
        // Cancelling asks for confirmation in a PopupWindow rather than a dialog, found through
        // the application shadow's latest popup.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm));
        server.waitForCode("500035", 1);
        // A cancelled transfer leaves state 5, and the action turns back to 转让.
        assertEquals("5", loan.get("hasTransferStatus"));
        assertEquals("7.70", loan.get("transferRate")); // the last terms stay for 继续转让
        List<String> texts = ScreenText.of(screen);
        assertFalse(texts.contains("撤销转让"));
        assertTrue(texts.contains("转让"));
        // After the refresh, exactly one 购买日期 label must be on screen.
        assertEquals(1, Collections.frequency(texts, "购买日期"));

        tap(screen.findViewById(R.id.pay_back_plan_rl));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentPlanActivity.class.getName(), next.getComponent().getClassName());
        // The payment plan is looked up by the order's id, passed as orderNum.
        assertEquals(loan.get("orderId"), next.getStringExtra("orderNum"));
        tap(screen.findViewById(R.id.assets_person_message));
        assertEquals(loan.get("borrowerUrl"), shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        // the agreement is made once the order takes effect (interest from tomorrow)
        tap(screen.findViewById(R.id.assets_agreement));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("投资生效后生成协议", message.getText().toString());
    }
}
