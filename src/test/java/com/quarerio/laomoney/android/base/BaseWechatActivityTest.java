/*
 * Tests WeChat login from the login screen with a WeChat test account set. setUp registers a
 * package under WeChat's package name so the device appears to have WeChat installed, and tearDown
 * clears the test account. If the test account's open id matches an account, login request 800014
 * logs it in. Otherwise the binding screen opens for that open id. There a phone, password and SMS
 * code create the account through 400018, tied to the open id.
 */
package com.quarerio.laomoney.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import cn.sharesdk.wechat.friends.Wechat;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.LoginActivity;
import com.quarerio.laomoney.android.activity.WechatBindingMobileActivity;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in with WeChat from the login screen, binding a phone when the WeChat account is new. */
@RunWith(RobolectricTestRunner.class)
public class BaseWechatActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private LoginActivity login;

    @Before
    public void setUp() {
        PackageInfo wechatApp = new PackageInfo();
        wechatApp.packageName = "com.tencent.mm";
        wechatApp.applicationInfo = new ApplicationInfo();
        wechatApp.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechatApp);
        // The login screen is built after the package is installed, so it starts with WeChat
        // present.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Wechat.clearTestAccount();
    }

    @Test
    public void aBoundWechatAccountLogsIn() {
        Backend.Account account = server.backend.register("13800000071", MD5Utils.MD5("abc123"));
        // The backend account carries the same open id as the WeChat test account, so 800014 finds
        // it.
        account.openId = "wx-open-71";
        Wechat.setTestAccount("wx-open-71", "Seventy-one");
        BackendRule.tap(login.findViewById(R.id.wechat_login_img_btn));
        server.waitForCode("800014", 1);

        assertEquals(account.sessionToken, LoginStore.getUserLogin(RuntimeEnvironment.getApplication())
                .getUserInfoItem().getSessionToken());
        // Login stores the account's session token and finishes the screen with result code 1.
        assertEquals(1, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void anUnboundWechatAccountBindsAPhoneAndLogsIn() {
        Wechat.setTestAccount("wx-open-72", "Seventy-two");
        BackendRule.tap(login.findViewById(R.id.wechat_login_img_btn));
        server.waitForCode("800014", 1);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WechatBindingMobileActivity.class.getName(), next.getComponent().getClassName());
        // An unknown open id opens the binding screen with that open id as an extra and logs
        // nobody in.
        assertEquals("wx-open-72", next.getStringExtra("openId"));
        assertFalse(LcbUtil.isLogin(RuntimeEnvironment.getApplication()));

        WechatBindingMobileActivity bind = Robolectric.buildActivity(WechatBindingMobileActivity.class, next)
                .setup().get();
        ((EditText) bind.findViewById(R.id.binding_mobile_edit)).setText("13800000072");
        BackendRule.tap(bind.findViewById(R.id.binding_mobile_confirm_btn));
        // Confirming with no verification code is refused with a toast asking for one.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        BackendRule.tap(bind.findViewById(R.id.binding_mobile_verification_btn));
        server.waitForCode("400019", 1);
        // Reads the code the backend sent for request 400019 to this phone.
        String code = server.backend.smsCode("13800000072", "400019-3");
        ((EditText) bind.findViewById(R.id.binding_mobile_password_edit)).setText("abc123");
        ((EditText) bind.findViewById(R.id.binding_mobile_verification_edit))
                .setText("000000".equals(code) ? "111111" : "000000");
        BackendRule.tap(bind.findViewById(R.id.binding_mobile_confirm_btn));
        server.waitForCode("400018", 1);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code creates no account for the phone.
        assertFalse(server.backend.accounts.containsKey("13800000072"));

        ((EditText) bind.findViewById(R.id.binding_mobile_verification_edit)).setText(code);
        BackendRule.tap(bind.findViewById(R.id.binding_mobile_confirm_btn));
        // The right code sends the second 400018. It creates the account tied to the open id,
        // stores its login and finishes the screen with result code 1.
        server.waitForCode("400018", 2);
        Backend.Account account = server.backend.accounts.get("13800000072");
        assertEquals("wx-open-72", account.openId);
        assertEquals(account.sessionToken, LoginStore.getUserLogin(RuntimeEnvironment.getApplication())
                .getUserInfoItem().getSessionToken());
        assertEquals(1, shadowOf(bind).getResultCode());
        assertTrue(bind.isFinishing());
    }

}
