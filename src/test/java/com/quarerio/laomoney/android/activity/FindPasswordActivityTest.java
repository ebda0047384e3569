/*
 * Covers resetting a forgotten login password by SMS code and then logging in with it. The first
 * test registers an account and reaches FindPasswordActivity from LoginActivity's forget button.
 * It sends one wrong code and then the right one, and hands the reset screen's result back to the
 * login screen, which logs in. The second test checks the refusals that happen before or at the
 * code request.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Resetting a forgotten login password by SMS code, then logging in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void resetsThePasswordAfterAWrongCodeAndLogsInWithTheNewOne() {
        // The account is only registered on the backend; the test logs in at the end, through the
        // login screen.
        Backend.Account account = server.backend.register("13800000041", MD5Utils.MD5("old123"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        BackendRule.tap(login.findViewById(R.id.forget_password_btn));
        // The started intent is kept so receiveResult can later match the reset screen's result to
        // this request.
        Intent request = shadowOf(login).getNextStartedActivity();
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, request).setup().get();

        ((EditText) find.findViewById(R.id.mobile_edit)).setText("13800000041");
        BackendRule.tap(find.findViewById(R.id.get_code_btn));
        server.waitForCode("900011", 1);
        // The code sent to this phone is read from the backend under key 900011-1 so the test can
        // first type a different one: 111111 if the real code is 000000, otherwise 000000.
        String code = server.backend.smsCode("13800000041", "900011-1");
        ((EditText) find.findViewById(R.id.code_edit)).setText("000000".equals(code) ? "111111" : "000000");
        ((EditText) find.findViewById(R.id.login_password_edit)).setText("new456");
        BackendRule.tap(find.findViewById(R.id.next_btn));
        server.waitForCode("400005", 1);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the old digest on the account and keeps the screen open.
        assertEquals(MD5Utils.MD5("old123"), account.password);
        assertFalse(find.isFinishing());

        ((EditText) find.findViewById(R.id.code_edit)).setText(code);
        BackendRule.tap(find.findViewById(R.id.next_btn));
        // The second 400005 request is the one carrying the right code.
        server.waitForCode("400005", 2);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5Utils.MD5("new456"), account.password);
        assertTrue(find.isFinishing());

        // The reset screen's result intent goes back to the login screen with RESULT_OK; the login
        // screen then sends 400002 and stores the session token the backend issued for this
        // account.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(find).getResultIntent());
        server.waitForCode("400002", 1);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(account.sessionToken, LoginStore.getUserLogin(RuntimeEnvironment.getApplication())
                .getUserInfoItem().getSessionToken());
    }

    @Test
    public void blankFieldsKeepNextDisabledAndAnUnknownPhoneGetsNoCode() {
        // Built without an intent, since this test does not pass through the login screen.
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        BackendRule.tap(find.findViewById(R.id.get_code_btn));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) find.findViewById(R.id.mobile_edit)).setText("13800000042");
        // With only the phone filled in, next stays disabled.
        assertFalse(find.findViewById(R.id.next_btn).isEnabled());
        BackendRule.tap(find.findViewById(R.id.get_code_btn));
        server.waitForCode("900011", 1);
        // An unregistered phone still sends 900011, but the backend refuses it and stores no code
        // for that phone.
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.backend.smsCode("13800000042", "900011-1"));
    }

}
