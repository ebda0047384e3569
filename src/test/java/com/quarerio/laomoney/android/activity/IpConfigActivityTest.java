/*
 * Checks that IpConfigActivity shows the current server address, refuses a blank entry with a
 * toast, and for a valid entry stores the trimmed address in the static currentServerUrl and
 * finishes. That field is static and shared by every test in the process, so its value is captured
 * when the test instance is made and put back after each test.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Setting the server address the app sends its requests to. */
@RunWith(RobolectricTestRunner.class)
public class IpConfigActivityTest {

    private final String before = IpConfigActivity.currentServerUrl;

    @After
    public void tearDown() {
        // @After runs even when an assertion has failed, so later tests still send their requests
        // to the original address.
        IpConfigActivity.currentServerUrl = before;
    }

    @Test
    public void aTypedAddressBecomesTheServerSettingAndABlankOneIsRefused() {
        IpConfigActivity config = Robolectric.buildActivity(IpConfigActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IpConfigActivity.class)).setup().get();
        assertEquals(before, ((TextView) config.findViewById(R.id.curr_server_address_tv)).getText().toString());
        EditText address = config.findViewById(R.id.ip_address_edit);

        // A value of only spaces counts as blank: the setting is left unchanged and the screen
        // stays open.
        address.setText("   ");
        BackendRule.tap(config.findViewById(R.id.ip_ok));
        assertEquals("请输入正确的IP地址", ShadowToast.getTextOfLatestToast());
        assertEquals(before, IpConfigActivity.currentServerUrl);
        assertFalse(config.isFinishing());

        // The leading and trailing spaces are stripped before the address is stored, as the exact
        // value in the next assertion shows.
        address.setText(" http://127.0.0.1:9090/lenderVesionService/Api/lenderRequest ");
        BackendRule.tap(config.findViewById(R.id.ip_ok));
        assertEquals("设置生效", ShadowToast.getTextOfLatestToast());
        assertEquals("http://127.0.0.1:9090/lenderVesionService/Api/lenderRequest", IpConfigActivity.currentServerUrl);
        assertTrue(config.isFinishing());
    }

}
