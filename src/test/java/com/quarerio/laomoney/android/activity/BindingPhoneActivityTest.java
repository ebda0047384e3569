/*
 * Opens the bound-phone screen the way the personal centre does. A logged-in account taps the
 * centre's bind-phone row, and BindingPhoneActivity is built from the intent that tap started. The
 * screen must show the number masked, never in full.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.MD5Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bound phone screen opened from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class BindingPhoneActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void showsTheLoggedInPhoneMasked() {
        server.loggedIn("13800000062", MD5Utils.MD5("abc123"));
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        // Clearing the shadow's started-activity queue first makes getNextStartedActivity return
        // the tap's intent and not one queued during setup.
        shadowOf(center).clearNextStartedActivities();
        BackendRule.tap(center.findViewById(R.id.my_bind_phone_ll));
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals(BindingPhoneActivity.class.getName(), intent.getComponent().getClassName());

        BindingPhoneActivity phone = Robolectric.buildActivity(BindingPhoneActivity.class, intent).setup().get();
        String shown = ((TextView) phone.findViewById(R.id.phone)).getText().toString();
        // The first three and last four digits stay and the middle four become asterisks:
        // 13800000062 gives 138****0062.
        assertTrue(shown, shown.contains("138****0062"));
        assertFalse(shown, shown.contains("13800000062"));
    }
}
