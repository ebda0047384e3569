/*
 * Checks what LoginStore keeps through the Robolectric application context. In the first test, a
 * saved UserLogin is read back, and isLoggedIn turns true only once a login is stored and the
 * gesture saved for its cellphone is switched on; clearing the login turns it false again and
 * leaves nothing to read. The second test checks that gesture records are kept per phone number,
 * that saving null leaves the earlier record, and that removeKey deletes it.
 */
package com.quarerio.laomoney.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.quarerio.laomoney.android.model.GestureMobile;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.UserLoginInfoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keepsAndClearsALoginAndItsLockFlag() {
        assertFalse(LoginStore.isLoggedIn(context));
        UserLogin login = new UserLogin();
        login.setPassword("secret");
        // Only three fields are filled through Gson; the read-back checks sessionToken, and
        // cmCellphone is the number the gesture below is saved under.
        login.setUserInfoItem(new Gson().fromJson(
                "{\"sessionToken\":\"t1\",\"cmCustomerId\":\"10001\",\"cmCellphone\":\"13800000000\"}",
                UserLoginInfoItem.class));
        LoginStore.saveUserLogin(context, login);
        assertEquals("t1", LoginStore.getUserLogin(context).getUserInfoItem().getSessionToken());

        // the lock flag: a stored login whose gesture is switched on
        assertFalse(LoginStore.isLoggedIn(context));
        GestureMobile gesture = new GestureMobile();
        gesture.setStatue(true);
        LoginStore.saveGestureMobile(context, "13800000000", gesture);
        assertTrue(LoginStore.isLoggedIn(context));
        gesture.setStatue(false);
        LoginStore.saveGestureMobile(context, "13800000000", gesture);
        assertFalse(LoginStore.isLoggedIn(context));
        // Switched back on before clearing, so the false result after clearUserLogin comes from
        // the clear alone and not from the gesture.
        gesture.setStatue(true);
        LoginStore.saveGestureMobile(context, "13800000000", gesture);

        LoginStore.clearUserLogin(context);
        assertFalse(LoginStore.isLoggedIn(context));
        assertNull(LoginStore.getUserLogin(context));
    }

    @Test
    public void keepsAGesturePerPhoneUntilRemoved() {
        GestureMobile gesture = new GestureMobile();
        gesture.setMobile("13800000000");
        gesture.setPassword("1235");
        LoginStore.saveGestureMobile(context, "13800000000", gesture);
        // Saving null for the same phone does not overwrite the stored gesture, as the next
        // assertion shows.
        LoginStore.saveGestureMobile(context, "13800000000", null);
        assertEquals("1235", LoginStore.getGestureMobile(context, "13800000000").getPassword());
        // A phone number with nothing saved reads back as null.
        assertNull(LoginStore.getGestureMobile(context, "13900000000"));

        LoginStore.removeKey(context, "13800000000");
        assertNull(LoginStore.getGestureMobile(context, "13800000000"));
    }
}
