/*
 * Runs registration the way a user reaches it, from the login screen's register button. setUp
 * keeps the intent that started RegisterActivity so the register result can later be handed back
 * to the login screen. askCode counts the earlier "900011" requests first, so it can wait for
 * exactly one more. The first test registers and lets the login screen log in and store the
 * session. The second test covers a taken phone, an empty code and a wrong code.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.until.MD5Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering with phone + SMS code, then the login screen logging in with the new account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * login and request stay in fields so the register screen's result can be delivered to the
     * same login instance through receiveResult.
     */
    private LoginActivity login;
    private Intent request;
    private RegisterActivity register;

    @Before
    public void setUp() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        BackendRule.tap(login.findViewById(R.id.register_btn));
        request = shadowOf(login).getNextStartedActivity();
        register = Robolectric.buildActivity(RegisterActivity.class, request).setup().get();
        // Waits for the register screen's first "600004" request before any test reads its banner
        // text.
        server.waitForCode("600004", 1);
    }

    private void fill(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    /**
     * Counting the earlier "900011" requests lets askCode be called more than once in one test and
     * still wait for exactly the request its own tap causes.
     */
    private void askCode(String phone) {
        int sent = (int) server.backend.received().stream().filter("900011"::equals).count();
        fill(R.id.register_mobile_edit, phone);
        BackendRule.tap(register.findViewById(R.id.sms_code_btn));
        server.waitForCode("900011", sent + 1);
    }

    @Test
    public void registersAndTheLoginScreenLogsIn() {
        assertEquals("注册即送新手红包",
                ((TextView) register.findViewById(R.id.register_banner_desc_tv)).getText().toString());
        askCode("13800000031");
        assertEquals("短信已发送，请注意查收", ((TextView) register.findViewById(R.id.sms_tip_tv)).getText().toString());
        // The code is read from the backend under the same key that the second test also uses for
        // registration codes.
        fill(R.id.sms_code_edit, server.backend.smsCode("13800000031", "900011-0"));
        fill(R.id.password_edit, "abc123");
        ((CheckBox) register.findViewById(R.id.checked_btn)).setChecked(true);
        BackendRule.tap(register.findViewById(R.id.register_btn));
        server.waitForCode("400003", 1);

        // The backend holds the MD5 of the typed password.
        assertEquals(MD5Utils.MD5("abc123"), server.backend.accounts.get("13800000031").password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("注册成功", ((TextView) dialog.findViewById(R.id.dialog_common_content_tv)).getText().toString());
        BackendRule.tap(dialog.findViewById(R.id.dialog_common_ok_btn));
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        // Hands the register result and its result intent back to the login screen as the platform
        // would. The login screen then sends "400002", shows the success toast and saves a login
        // whose session token matches the backend account.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        server.waitForCode("400002", 1);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(server.backend.accounts.get("13800000031").sessionToken,
                LoginStore.getUserLogin(RuntimeEnvironment.getApplication()).getUserInfoItem().getSessionToken());
    }

    @Test
    public void blankFieldsWrongCodeAndTakenPhoneAreRefused() {
        // The phone is registered beforehand, so the code request is refused with a toast.
        server.backend.register("13800000032", MD5Utils.MD5("abc123"));
        askCode("13800000032");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        askCode("13800000033");
        fill(R.id.password_edit, "abc123");
        BackendRule.tap(register.findViewById(R.id.register_btn));
        // An empty code is refused locally, so no "400003" request is sent yet. The wait for one
        // request below therefore belongs to the wrong-code attempt.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        // The typed code always differs from the real one: it is 111111 when the real code is
        // 000000, and 000000 otherwise.
        fill(R.id.sms_code_edit, "000000".equals(server.backend.smsCode("13800000033", "900011-0")) ? "111111" : "000000");
        BackendRule.tap(register.findViewById(R.id.register_btn));
        server.waitForCode("400003", 1);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(server.backend.accounts.containsKey("13800000033"));
        // After a rejected registration the account does not exist in the backend and the screen
        // stays open for another try.
        assertFalse(register.isFinishing());
    }

}
