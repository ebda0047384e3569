/*
 * Checks the login-password change screen against the backend kept by BackendRule. Each test
 * starts from a logged-in account whose stored password is the MD5 of old123. submit fills the
 * three fields and taps confirm. The tests then read the backend account, the toast and LoginStore
 * to see whether the change took effect.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.backend.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing the login password of a logged-in account. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account account;
    private ChangePasswordActivity change;

    @Before
    public void setUp() {
        // The backend holds the password as an MD5 digest, so assertions compare account.password
        // with MD5Utils.MD5 of the expected text.
        account = server.loggedIn("13800000051", MD5Utils.MD5("old123"));
        change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    private void submit(String current, String fresh, String confirm) {
        ((EditText) change.findViewById(R.id.current_password_edit)).setText(current);
        ((EditText) change.findViewById(R.id.new_password_edit)).setText(fresh);
        ((EditText) change.findViewById(R.id.next_new_password_edit)).setText(confirm);
        BackendRule.tap(change.findViewById(R.id.confirm_btn));
    }

    @Test
    public void changesThePasswordOnTheServerAndInTheStoredLogin() {
        submit("old123", "new456", "new456");
        server.waitForCode("400004", 1);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5Utils.MD5("new456"), account.password);
        // LoginStore keeps the new password as plain text, not the digest the backend holds.
        assertEquals("new456", LoginStore.getUserLogin(RuntimeEnvironment.getApplication()).getPassword());
        assertTrue(change.isFinishing());
    }

    @Test
    public void blankOrMismatchedFieldsAndAWrongCurrentPasswordAreRefused() {
        submit("", "new456", "new456");
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Clearing the toast makes the next assertNotNull prove the mismatch raised its own toast
        // rather than reading the blank-field one.
        ShadowToast.reset();
        submit("old123", "new456", "new789");
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Both refusals happen on the device: no 400004 request was sent for either.
        assertFalse(server.backend.received().contains("400004"));

        submit("bad123", "new456", "new456");
        // The count is 1 because the wrong current password is the first submission that reaches
        // the backend.
        server.waitForCode("400004", 1);
        assertEquals("原登录密码错误", ShadowToast.getTextOfLatestToast());
        // The refused request leaves the stored digest unchanged and the screen open.
        assertEquals(MD5Utils.MD5("old123"), account.password);
        assertFalse(change.isFinishing());
    }

}
