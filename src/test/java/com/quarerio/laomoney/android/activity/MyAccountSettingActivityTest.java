/*
 * Checks where each row of MyAccountSettingActivity leads and how the trade password row reads,
 * for an account with a real name and ID number set. With no trade password the row reads 设置交易密码
 * and opens SetTradePasswordActivity. Once the saved login carries a trade password and the screen
 * is paused and resumed, the same label reads 修改交易密码 and the row opens
 * ModifyTradePasswordActivity. The login password row opens ChangePasswordActivity.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The account settings rows: login password, and setting or changing the trade password. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountSettingActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Taps a row and returns the class of the activity it started; getNextStartedActivity takes
     * that intent off the queue, so back-to-back calls each see only their own tap.
     */
    private static String opened(MyAccountSettingActivity screen, int row) {
        BackendRule.tap(screen.findViewById(row));
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenLoginPasswordAndTheTradePasswordScreenThatFits() {
        Backend.Account account = server.loggedIn("13800000012", "e14fcd72fc01736928c70c08a0328de5");
        account.realName = "张三";
        account.idNumber = "110101199003071234";
        // The screen reads the account from the saved login, so the login is saved only after the
        // fields are set.
        BackendRule.storeLogin(account);
        ActivityController<MyAccountSettingActivity> controller = Robolectric.buildActivity(MyAccountSettingActivity.class).setup();
        MyAccountSettingActivity screen = controller.get();
        TextView label = screen.findViewById(R.id.modify_trade_pwd_tv);
        assertEquals("设置交易密码", label.getText().toString());
        assertEquals(ChangePasswordActivity.class.getName(), opened(screen, R.id.modify_login_pwd_rl));
        assertEquals(SetTradePasswordActivity.class.getName(), opened(screen, R.id.modify_trans_pwd_rl));

        // back from setting it: the row now offers to change it
        account.tradePassword = "e14fcd72fc01736928c70c08a0328de5";
        BackendRule.storeLogin(account);
        // pause().resume() makes the screen read the saved login again without recreating it, so
        // the label found earlier is still the view to check.
        controller.pause().resume();
        assertEquals("修改交易密码", label.getText().toString());
        assertEquals(ModifyTradePasswordActivity.class.getName(), opened(screen, R.id.modify_trans_pwd_rl));
    }
}
