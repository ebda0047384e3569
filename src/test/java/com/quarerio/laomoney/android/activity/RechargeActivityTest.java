/*
 * Drives the recharge screen for the customer built by CashierActivityTest.customer. It covers the
 * shown balance and card, the channel chooser, and the TPP screen's SMS code check with the
 * balance that results, plus the screen's local checks on amount and card. open builds the screen
 * and waits for its first "400075" request. recharge types an amount and taps the button. The
 * counts given to waitForCode add up over a whole test, so each wait names how many requests with
 * that code must have arrived so far.
 */
package com.quarerio.laomoney.android.activity;

import static com.quarerio.laomoney.android.BackendRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.IdentityHandlers;
import com.quarerio.laomoney.backend.MoneyHandlers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Recharge through the TPP channel (SMS confirm) and the recharge screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Set anew in setUp for each test. The tests read and change its balance and bankCards
     * directly.
     */
    private Backend.Account account;

    @Before
    public void setUp() throws Exception {
        // The assertions below expect this customer to show 5,000.00 available and an ICBC card.
        account = CashierActivityTest.customer(server);
    }

    /**
     * The wait for the first "400075" request means the screen's loaded data is on screen before
     * its text is read.
     */
    private RechargeActivity open() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        server.waitForCode("400075", 1);
        return recharge;
    }

    /**
     * Types the amount and taps the recharge button. Amounts that fail the local checks produce
     * only a toast.
     */
    private static void recharge(Activity screen, String amount) {
        ((EditText) screen.findViewById(R.id.recharge_amount_edit)).setText(amount);
        tap(screen.findViewById(R.id.recharge_btn));
    }

    @Test
    public void rechargesThroughTheTppChannelWithTheSmsCode() {
        RechargeActivity recharge = open();
        assertTrue(ScreenText.of(recharge).contains("账户可用余额：5,000.00元"));
        assertTrue(ScreenText.of(recharge).contains("工商银行"));
        recharge(recharge, "500");
        server.waitForCode("520077", 1);
        // the second channel picked, then cancelled: the chooser opens again on the first one
        AlertDialog channels = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks position 1, the second channel, and then cancels. Submitting again must show the
        // chooser once more with the first channel selected.
        channels.getListView().performItemClick(null, 1, 1);
        tap(channels.getButton(DialogInterface.BUTTON_NEGATIVE));
        recharge(recharge, "500");
        // This is the second "520077" request, which comes from the repeated submit.
        server.waitForCode("520077", 2);
        // two channels: the chooser, first one (TPP) picked
        channels = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the preselected first channel, which is the TPP one.
        tap(channels.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(recharge).getNextStartedActivity();
        assertEquals(TppRechargeActivity.class.getName(), next.getComponent().getClassName());

        // The intent the recharge screen started is used to build the TPP screen, so it gets the
        // same extras.
        TppRechargeActivity tpp = Robolectric.buildActivity(TppRechargeActivity.class, next).setup().get();
        tap(tpp.findViewById(R.id.sms_verify_code_btn));
        server.waitForCode("530002", 1);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        ((TextView) tpp.findViewById(R.id.agree_cb)).performClick();
        ((EditText) tpp.findViewById(R.id.valid_code_edit)).setText("000000".equals(server.backend.smsCode(account.phone, "530002")) ? "111111" : "000000");
        // The code typed just above always differs from the one the backend sent for "530002": it
        // is 111111 when the real code is 000000, and 000000 otherwise.
        tap(tpp.findViewById(R.id.confirm_deduct_btn));
        server.waitForCode("520011", 1);
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // A rejected code leaves the backend balance untouched.
        assertEquals("5000.00", MoneyHandlers.money(account.balance));

        ((EditText) tpp.findViewById(R.id.valid_code_edit)).setText(server.backend.smsCode(account.phone, "530002"));
        tap(tpp.findViewById(R.id.confirm_deduct_btn));
        server.waitForCode("520011", 2);
        assertEquals("充值成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_content_tv)).getText().toString());
        // The balance goes from 5000.00 to 5500.00 after the 500 recharge.
        assertEquals("5500.00", MoneyHandlers.money(account.balance));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_ok_btn));
        assertTrue(tpp.isFinishing());
    }

    @Test
    public void checksTheAmountAndTheCard() {
        // A second card, a CCB one, gives the card chooser two entries, so position 1 below is
        // this card.
        com.quarerio.laomoney.backend.IdentityHandlers.addCard(server.backend, account, "CCB", "6217000000001111", account.phone);
        RechargeActivity recharge = open();
        // the card chooser: the second card
        tap(recharge.findViewById(R.id.bank_card_info_rl));
        // The card chooser is a DialogFragment that the screen registers under the tag
        // "fragment_bottom_dialog". Its list lives in that fragment's dialog.
        android.widget.ListView cards = ((android.support.v4.app.DialogFragment) recharge.getSupportFragmentManager()
                .findFragmentByTag("fragment_bottom_dialog")).getDialog().findViewById(R.id.list_view);
        cards.performItemClick(null, 1, 1);
        assertEquals("建设银行", ((TextView) recharge.findViewById(R.id.bank_card_name_tv)).getText().toString());

        recharge(recharge, "");
        assertEquals("充值金额不能为空", ShadowToast.getTextOfLatestToast());
        // Both "0.5" and "." are refused as below one yuan rather than as empty input.
        recharge(recharge, "0.5");
        assertEquals("请输入不小于1元的充值金额", ShadowToast.getTextOfLatestToast());
        recharge(recharge, ".");
        assertEquals("请输入不小于1元的充值金额", ShadowToast.getTextOfLatestToast());
        recharge(recharge, "20000");
        server.waitForCode("520077", 1);
        // The recharge request recorded by the backend carries the card picked in the chooser, not
        // the customer's first card.
        assertEquals("6217000000001111", MoneyHandlers.flows(server.backend).values().iterator().next().get("bankCard"));

        // With every card removed and a fresh screen open, submitting stops locally at the missing
        // bank.
        account.bankCards.clear();
        recharge = open();
        recharge(recharge, "100");
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        // The "520077" count stays at the single request from the 20000 recharge, which shows the
        // no-card case sent nothing.
        assertEquals(1, server.backend.received().stream().filter("520077"::equals).count());
    }
}
