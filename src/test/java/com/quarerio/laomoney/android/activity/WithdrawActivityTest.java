/*
 * Tests the withdraw screen end to end. The test picks a branch through the province, city and
 * sub-bank screens, tries the amount rules, and then passes the trade-password prompt. setUp uses
 * CashierActivityTest's customer, whose withdrawable balance is 5000.00, and waits for the 400075
 * request sent on creation. The controller is kept so the sub-bank result can reach the open
 * screen through newIntent. pick clicks a list row and returns whatever activity that click
 * started, which may be null.
 */
package com.quarerio.laomoney.android.activity;

import static com.quarerio.laomoney.android.BackendRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.MoneyHandlers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdraw: the branch picked through province, city and sub-bank, the amount rules, the trade password. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account account;
    private ActivityController<WithdrawActivity> controller;
    private WithdrawActivity withdraw;

    @Before
    public void setUp() throws Exception {
        account = CashierActivityTest.customer(server);
        // Keeping the controller lets the test later deliver an intent to this same screen.
        controller = Robolectric.buildActivity(WithdrawActivity.class).setup();
        withdraw = controller.get();
        server.waitForCode("400075", 1);
    }

    private static Intent pick(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        // Clicks the row at the position with that row's own item id, as a real tap would.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        return shadowOf(screen).getNextStartedActivity();
    }

    private void withdraw(String amount) {
        ((EditText) withdraw.findViewById(R.id.withdraw_amount_edit)).setText(amount);
        tap(withdraw.findViewById(R.id.withdraw_btn));
    }

    private static void typePassword(String password) {
        ((GridPasswordView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_password_view)).setPassword(password);
    }

    @Test
    public void withdrawsToThePickedBranch() {
        withdraw("100");
        // Withdrawing before a branch is chosen is refused with a toast asking for a sub-branch.
        assertEquals("请选择支行", ShadowToast.getTextOfLatestToast());

        tap(withdraw.findViewById(R.id.withdraw_open_bank_layout));
        Intent next = shadowOf(withdraw).getNextStartedActivity();
        // The province screen is started with paycode "TPP".
        assertEquals("TPP", next.getStringExtra("paycode"));
        Activity province = Robolectric.buildActivity(SelectProvinceActivity.class, next).setup().get();
        Activity city = Robolectric.buildActivity(SelectCityActivity.class, pick(province, R.id.province_lv, 0)).setup().get();
        Intent branches = pick(city, R.id.city_lv, 0);
        // A city click starts nothing at once. The sub-bank screen opens only after the 530001
        // request is answered.
        assertEquals(null, branches);
        server.waitForCode("530001", 1);
        branches = shadowOf(city).getNextStartedActivity();
        Activity subBank = Robolectric.buildActivity(SelectSubBankActivity.class, branches).setup().get();
        ((EditText) subBank.findViewById(R.id.search_edit)).setText("城东");
        Intent back = pick(subBank, R.id.sub_bank_lv, 0);
        assertEquals("工商银行城东支行", back.getStringExtra("subBankName"));
        // The chosen branch returns through newIntent to the open screen, which then shows its
        // name.
        controller.newIntent(back);
        assertTrue(ScreenText.of(withdraw).contains("工商银行城东支行"));

        withdraw("");
        // Empty input and a lone "." are refused with the same must-be-positive toast.
        assertEquals("输入不能为空或小于等于0", ShadowToast.getTextOfLatestToast());
        withdraw(".");
        assertEquals("输入不能为空或小于等于0", ShadowToast.getTextOfLatestToast());
        withdraw("5000.01");
        // 5000.01 is one cent over the 5000.00 available and is refused. The withdraw-all button
        // fills in exactly 5000.00.
        assertEquals("提现金额不能超过可提现余额", ShadowToast.getTextOfLatestToast());
        tap(withdraw.findViewById(R.id.withdraw_all_btn));
        assertEquals("5000.00", ((EditText) withdraw.findViewById(R.id.withdraw_amount_edit)).getText().toString());

        // no trade password: the offer to set one
        String password = account.tradePassword;
        account.tradePassword = "";
        // storeLogin saves the changed account so the app sees it with no trade password.
        BackendRule.storeLogin(account);
        withdraw("1000");
        assertEquals("您还没有设置交易密码，请先设置交易密码后再进行操作",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_content_tv)).getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_ok_btn));
        assertEquals(SetTradePasswordActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        // The password is restored and saved again before the real withdrawal.
        account.tradePassword = password;
        BackendRule.storeLogin(account);

        withdraw("1000");
        android.app.Dialog passwordDialog = ShadowDialog.getLatestDialog();
        typePassword("111111");
        server.waitForCode("520099", 1);
        // A wrong password sends 520099 once, and the dialog reports two attempts left.
        assertEquals("交易密码错误，您还可以输入2次",
                ((TextView) passwordDialog.findViewById(R.id.trade_error_desc)).getText().toString());
        ((GridPasswordView) passwordDialog.findViewById(R.id.grid_password_view)).setPassword("123456");
        // The right password, typed in the same dialog, sends the second 520099.
        server.waitForCode("520099", 2);
        // 5000.00 minus the 1000 withdrawn leaves 4000.00. The card now carries the chosen
        // sub-branch.
        assertEquals("4000.00", MoneyHandlers.money(account.balance));
        assertEquals(((String) account.bankCards.get(0).get("subBankName")), "工商银行城东支行");
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("提现申请已提交，预计1-2个工作日到账", message.getText().toString());
    }
}
