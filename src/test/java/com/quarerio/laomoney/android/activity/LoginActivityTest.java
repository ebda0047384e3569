/*
 * Logs in through LoginActivity's phone and password fields and checks both the screen and the
 * backend. setUp registers 13800000021 with the MD5Utils form of abc123. logIn types the values,
 * taps the button and returns without waiting, so each test waits for the 400002 request itself. A
 * success stores the session on the device and on the backend, sets result code 1 and finishes,
 * and a later LoginActivity fills in the phone. A blank password is refused before any request is
 * sent; a wrong one reaches the backend but leaves no login behind.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.backend.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Logging in with phone and password against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account account;

    @Before
    public void setUp() {
        // Kept so the tests can compare its sessionToken, which the backend sets only on a
        // successful login.
        account = server.backend.register("13800000021", MD5Utils.MD5("abc123"));
    }

    private LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
        BackendRule.tap(login.findViewById(R.id.login_btn));
        return login;
    }

    @Test
    public void logsInStoresTheLoginAndPrefillsTheAccountNextTime() {
        LoginActivity login = logIn("13800000021", "abc123");
        // The toast and the stored login come only after the reply, so they are read after this
        // wait.
        server.waitForCode("400002", 1);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(LcbUtil.isLogin(RuntimeEnvironment.getApplication()));
        // The token the app saved must be the same one the backend issued and holds in its
        // sessions map.
        assertEquals(account.sessionToken, LoginStore.getUserLogin(RuntimeEnvironment.getApplication())
                .getUserInfoItem().getSessionToken());
        assertTrue(server.backend.sessions.containsKey(account.sessionToken));
        // Result code 1 is what an activity that started login for a result receives.
        assertEquals(1, Shadows.shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());

        // A new screen reads the stored login, so the phone appears without typing; trimSpaces
        // removes any spaces the field puts into the number.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000021", LcbUtil.trimSpaces(
                ((EditText) again.findViewById(R.id.login_mobile_edit)).getText().toString()));
    }

    @Test
    public void wrongOrBlankPasswordStoresNothing() {
        // A blank password is caught on the device, so no 400002 request is ever received.
        LoginActivity login = logIn("13800000021", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(server.backend.received().contains("400002"));

        ((EditText) login.findViewById(R.id.login_password_edit)).setText("wrong1");
        // Same screen, now with a wrong password: the request goes out once and the backend
        // refuses it.
        BackendRule.tap(login.findViewById(R.id.login_btn));
        server.waitForCode("400002", 1);

        assertEquals("登录密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LcbUtil.isLogin(RuntimeEnvironment.getApplication()));
        // The backend never issued a token, so the account's token is still null.
        assertEquals(null, account.sessionToken);
        assertFalse(login.isFinishing());
    }

}
