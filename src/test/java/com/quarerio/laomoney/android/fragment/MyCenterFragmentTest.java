/*
 * Drives the fourth tab of MainActivity, index 3, under Robolectric with BackendRule. One test
 * sets the account balance on the backend, checks its format and the hide toggle, then checks
 * where the task row and the account name lead. The other test sets up a card bound before the
 * depository account and follows the dialog shown by the recharge button into
 * CertificationToCardActivity. There it verifies the card by SMS code and then recharges with that
 * card. Robolectric only records started screens, so each test builds the next activity from its
 * intent and drains the intents it does not need.
 */
package com.quarerio.laomoney.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.CertificationToCardActivity;
import com.quarerio.laomoney.android.activity.MainActivity;
import com.quarerio.laomoney.android.activity.MyCenterActivity;
import com.quarerio.laomoney.android.activity.RechargeActivity;
import com.quarerio.laomoney.android.activity.WebActivity;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.IdentityHandlers;
import com.quarerio.laomoney.backend.MoneyHandlers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class MyCenterFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();


    @Test
    public void myTabShowsBalancesHidesThemAndOpensItsPages() {
        Backend.Account account = server.loggedIn("13800000004", "e14fcd72fc01736928c70c08a0328de5");
        // Set before the screen opens, so the tab's first load reads 1234.5 and shows it as
        // 1,234.50.
        account.balance = new BigDecimal("1234.5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.tap(main.tabHost.getTabWidget().getChildAt(3));
        server.waitForCode("520003", 1);
        server.waitForCode("905003", 1);
        // The view of the tab now showing, found through the tab host's current tag.
        android.view.View tab = main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag()).getView();
        TextView balance = tab.findViewById(R.id.account_balance_value_tv);
        assertEquals("1,234.50", balance.getText().toString());

        // The same icon toggles: the first tap masks the balance as ***, the second brings back
        // the formatted value.
        BackendRule.tap(tab.findViewById(R.id.yesterdayInterest_show_iv));
        assertEquals("***", balance.getText().toString());
        BackendRule.tap(tab.findViewById(R.id.yesterdayInterest_show_iv));
        assertEquals("1,234.50", balance.getText().toString());

        // Each getNextStartedActivity call removes one recorded intent, so looping until null
        // empties the queue and the next call returns the intent from the tap below.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop the screens the start opened
        }
        LinearLayout rows = tab.findViewById(R.id.container);
        // The second row of the container opens the task page with the session token in its query.
        BackendRule.tap(rows.getChildAt(1));
        Intent task = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(server.backend.baseUrl() + "/h5/task?token=" + account.sessionToken, task.getStringExtra("url"));
        BackendRule.tap(tab.findViewById(R.id.account_name_tv));
        assertEquals(MyCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCardBoundBeforeTheDepositoryIsVerifiedFromTheDialogThenRecharges() {
        Backend.Account account = server.loggedIn("13800000005", MD5Utils.MD5("abc123"));
        IdentityHandlers.certifyBeforeDepository(server.backend, account, "张三", "110101199001011234", "ICBC", "6222020200001234567");
        account.openAccount = 1;
        BackendRule.storeLogin(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.tap(main.tabHost.getTabWidget().getChildAt(3));
        server.waitForCode("520003", 1);
        android.view.View tab = main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag()).getView();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop the screens the start opened
        }

        BackendRule.tap(tab.findViewById(R.id.recharge_btn));
        server.waitForCode("520015", 1);
        // For a card bound before the depository, the recharge tap shows an AlertDialog asking for
        // the bank's reserved phone number to be verified, not the recharge screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("为保障您的资金安全，请先验证银行预留手机号", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        BackendRule.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        CertificationToCardActivity verify = Robolectric.buildActivity(CertificationToCardActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        server.waitForCode("400070", 1);
        assertEquals("工商银行", ((TextView) verify.findViewById(R.id.bank_name_tv)).getText().toString());
        BackendRule.tap(verify.findViewById(R.id.sms_code_btn));
        server.waitForCode("400019", 1);
        ((EditText) verify.findViewById(R.id.sms_code_edit)).setText(server.backend.smsCode(account.phone, "400019-11"));
        BackendRule.tap(verify.findViewById(R.id.checked_btn));
        BackendRule.tap(verify.findViewById(R.id.confirm_btn));
        server.waitForCode("400071", 1);
        assertTrue(verify.isFinishing());
        // The verification leaves the account with exactly one bound card.
        assertEquals(1, account.bankCards.size());

        BackendRule.tap(tab.findViewById(R.id.recharge_btn));
        // Waits for the second 520006 call, the one this tap sends now that the card is verified.
        server.waitForCode("520006", 2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, next).setup().get();
        server.waitForCode("400075", 1);
        ((EditText) recharge.findViewById(R.id.recharge_amount_edit)).setText("100");
        BackendRule.tap(recharge.findViewById(R.id.recharge_btn));
        server.waitForCode("520077", 1);
        // The recorded money flow must carry the number of the card just verified, showing the
        // recharge used it.
        assertEquals("6222020200001234567", MoneyHandlers.flows(server.backend).values().iterator().next().get("bankCard"));
    }
}
