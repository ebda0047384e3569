/*
 * Checks three trade-password screens for one logged-in account: setting with an SMS code,
 * changing with a lock after wrong old passwords, and resetting by ID number. Each test assigns
 * screen, and type and click then act on that activity. fill reads the SMS code from the backend
 * by purpose key and types it together with the password pair. Assertions read the backend's
 * Account directly, where trade passwords are held as MD5 hashes.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.IdentityHandlers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Setting, changing (with the lock after wrong tries) and resetting the trade password. */
@RunWith(RobolectricTestRunner.class)
public class TradePasswordTest {

    /**
     * The same phone is used to log in and, inside fill, to look up SMS codes, so the two always
     * match.
     */
    private static final String PHONE = "13800000004";

    @Rule
    public BackendRule server = new BackendRule();
    private Backend.Account account;
    /**
     * Holds whichever activity the test drives at the moment. type and click throw a
     * NullPointerException before it is set.
     */
    private Activity screen;

    @Before
    public void logIn() {
        account = server.loggedIn(PHONE, MD5Utils.MD5("123456"));
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Clicks the view and then runs BackendRule.waitUntil with an always-true condition.
     */
    private void click(int id) {
        screen.findViewById(id).performClick();
        BackendRule.waitUntil(() -> true);
    }

    /**
     * Takes the three field ids, so it serves both the set screen and the find screen. The SMS
     * code is read from the backend for the given purpose key at the moment of the call, so the
     * code must have been requested first.
     */
    private void fill(int code, int password, int confirm, String smsPurpose, String newPassword, String again) {
        type(code, server.backend.smsCode(PHONE, smsPurpose));
        type(password, newPassword);
        type(confirm, again);
    }

    @Test
    public void setsTradePasswordWithSmsCode() {
        screen = Robolectric.buildActivity(SetTradePasswordActivity.class).setup().get();
        click(R.id.trade_verification_btn);
        server.waitForCode("400019", 1);
        assertEquals("短信已发送，请注意查收", ((TextView) screen.findViewById(R.id.verify_code_desc_tv)).getText().toString());
        fill(R.id.trade_verification_edit, R.id.trade_password_edit, R.id.trade_password_confirm_edit, "400019-5", "24680", "24680");
        // "24680" has five digits, so it is refused locally with no request.
        click(R.id.trade_confirm_btn);
        assertEquals("交易密码必须为6位数字", ShadowToast.getTextOfLatestToast());
        type(R.id.trade_password_edit, "246802");
        click(R.id.trade_confirm_btn);
        // A mismatched confirmation is also refused locally.
        assertEquals("两次输入密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(R.id.trade_password_confirm_edit, "246802");
        assertTrue(screen.findViewById(R.id.trade_confirm_btn).isEnabled());
        click(R.id.trade_confirm_btn);
        // The first "410001" request is sent only once both local checks pass.
        server.waitForCode("410001", 1);
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(MD5Utils.MD5("246802"), account.tradePassword);
        // Besides the backend hash, the app's saved login is updated to record that a trade
        // password is set.
        assertEquals(1, LoginStore.getUserLogin(screen).getUserInfoItem().getIsSetPayPassword());
    }

    @Test
    public void changesTradePasswordAndLocksAfterWrongOnes() {
        // The old password is placed straight into the backend account, skipping the set screen.
        account.tradePassword = MD5Utils.MD5("246802");
        screen = Robolectric.buildActivity(ModifyTradePasswordActivity.class).setup().get();
        type(R.id.old_pwd_edit, "246802");
        type(R.id.new_pwd_edit, "135791");
        type(R.id.new_pwd_confirm_edit, "135790");
        click(R.id.modify_pwd_confirm_btn);
        // A local mismatch sends nothing, so the successful change that follows is the first
        // "410002" request.
        assertEquals("新密码两次输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(R.id.new_pwd_confirm_edit, "135791");
        click(R.id.modify_pwd_confirm_btn);
        server.waitForCode("410002", 1);
        assertTrue(screen.isFinishing());
        assertEquals(MD5Utils.MD5("135791"), account.tradePassword);

        // The first screen finished after its success, so a new one is built for the
        // wrong-password attempts.
        screen = Robolectric.buildActivity(ModifyTradePasswordActivity.class).setup().get();
        type(R.id.old_pwd_edit, "000000");
        type(R.id.new_pwd_edit, "112233");
        type(R.id.new_pwd_confirm_edit, "112233");
        click(R.id.modify_pwd_confirm_btn);
        server.waitForCode("410002", 2);
        // After one wrong old password two tries remain, and in this test the third wrong try in a
        // row, the fourth "410002" request, locks the trade password.
        assertEquals("原交易密码错误，您还可以输入2次", ShadowToast.getTextOfLatestToast());
        click(R.id.modify_pwd_confirm_btn);
        server.waitForCode("410002", 3);
        click(R.id.modify_pwd_confirm_btn);
        server.waitForCode("410002", 4);
        assertTrue(IdentityHandlers.tradePasswordLocked(account));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_content_tv);
        assertEquals("交易密码已锁定，请找回交易密码后再试", message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_ok_btn).performClick();
        assertTrue(screen.isFinishing());
        // None of the wrong attempts changed the stored password.
        assertEquals(MD5Utils.MD5("135791"), account.tradePassword);
    }

    @Test
    public void resetsForgottenTradePasswordWithIdNumber() {
        // Certifying stores the ID number that the reset screen is later compared against.
        IdentityHandlers.certify(server.backend, account, "李四", "110105194912310021", "ICBC", "6222020012345678");
        account.tradePassword = MD5Utils.MD5("246802");
        // The error count starts at TRADE_PASSWORD_TRIES, and the last assertion expects the reset
        // to leave the account unlocked.
        account.tradePasswordErrors = IdentityHandlers.TRADE_PASSWORD_TRIES;
        screen = Robolectric.buildActivity(ModifyTradePasswordActivity.class).setup().get();
        // The find button on the change screen starts FindTradePasswordActivity. That intent
        // builds the next screen, which replaces screen.
        click(R.id.find_trade_pwd_btn);
        screen = Robolectric.buildActivity(FindTradePasswordActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        click(R.id.find_password_verify_btn);
        server.waitForCode("400019", 1);
        // This ID differs from the certified one only in its last digits, so the backend refuses
        // it once the passwords match.
        type(R.id.find_password_card_number_edit, "110105194912310099");
        fill(R.id.trade_verification_edit, R.id.find_password_edit, R.id.find_password_confirm_edit, "400019-6", "975310", "975311");
        click(R.id.find_password_confirm_btn);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(R.id.find_password_confirm_edit, "975310");
        click(R.id.find_password_confirm_btn);
        server.waitForCode("410003", 1);
        // The ID check happens on the backend in the first "410003" request, after the local
        // confirmation check has passed.
        assertEquals("身份证号与认证信息不一致", ShadowToast.getTextOfLatestToast());
        type(R.id.find_password_card_number_edit, "110105194912310021");
        click(R.id.find_password_confirm_btn);
        server.waitForCode("410003", 2);
        assertEquals("交易密码重置成功", ShadowToast.getTextOfLatestToast());
        // A successful reset starts MyCenterActivity, sets the new hash and clears the lock.
        assertEquals(MyCenterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MD5Utils.MD5("975310"), account.tradePassword);
        assertFalse(IdentityHandlers.tradePasswordLocked(account));
    }
}
