package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.IdentityHandlers;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Activating the depository account of a real-named customer. */
@RunWith(RobolectricTestRunner.class)
public class ActivateAccountActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void activatesOnceAgreementIsChecked() {
        Backend.Account account = server.loggedIn("13800000005", "e14fcd72fc01736928c70c08a0328de5");
        IdentityHandlers.certify(server.backend, account, "王小明", "110105194912310021", "ICBC", "6222020012345678");
        // the stored login after the real-name job
        BackendRule.storeLogin(account);
        ActivateAccountActivity screen = Robolectric.buildActivity(ActivateAccountActivity.class).setup().get();
        // Only the name's last character stays and each other one becomes an asterisk: 王小明 gives
        // **明.
        assertEquals("**明", ((TextView) screen.findViewById(R.id.real_name_edit)).getText().toString());
        assertEquals(0, LcbUtil.getOpenAccountState(screen));
        assertEquals("我已阅读并同意《存管账户服务协议》", ((TextView) screen.findViewById(R.id.auth_protocol_tv)).getText().toString());
        assertFalse(screen.findViewById(R.id.next_btn).isEnabled());

        // Three clicks toggle the box on, off and on. The button's enabled state follows each
        // click, and the third leaves it checked for the submit.
        screen.findViewById(R.id.checked_btn).performClick();
        assertTrue(screen.findViewById(R.id.next_btn).isEnabled());
        screen.findViewById(R.id.checked_btn).performClick();
        assertFalse(screen.findViewById(R.id.next_btn).isEnabled());
        screen.findViewById(R.id.checked_btn).performClick();
        screen.findViewById(R.id.next_btn).performClick();
        server.waitForCode("400060", 1);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(1, account.openAccount);
        assertEquals(1, LcbUtil.getOpenAccountState(screen));
    }
}
