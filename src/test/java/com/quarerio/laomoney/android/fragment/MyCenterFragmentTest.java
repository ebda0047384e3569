package com.quarerio.laomoney.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.MainActivity;
import com.quarerio.laomoney.android.activity.MyCenterActivity;
import com.quarerio.laomoney.android.activity.WebActivity;
import com.quarerio.laomoney.backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class MyCenterFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();


    @Test
    public void myTabShowsBalancesHidesThemAndOpensItsPages() {
        Backend.Account account = server.loggedIn("13800000004", "e10adc3949ba59abbe56e057f20f883e");
        account.balance = new BigDecimal("1234.5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.tap(main.tabHost.getTabWidget().getChildAt(3));
        server.waitForCode("520003", 1);
        server.waitForCode("905003", 1);
        android.view.View tab = main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag()).getView();
        TextView balance = tab.findViewById(R.id.account_balance_value_tv);
        assertEquals("1,234.50", balance.getText().toString());

        BackendRule.tap(tab.findViewById(R.id.yesterdayInterest_show_iv));
        assertEquals("***", balance.getText().toString());
        BackendRule.tap(tab.findViewById(R.id.yesterdayInterest_show_iv));
        assertEquals("1,234.50", balance.getText().toString());

        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop the screens the start opened
        }
        LinearLayout rows = tab.findViewById(R.id.container);
        BackendRule.tap(rows.getChildAt(1));
        Intent task = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(server.backend.baseUrl() + "/h5/task?token=" + account.sessionToken, task.getStringExtra("url"));
        BackendRule.tap(tab.findViewById(R.id.account_name_tv));
        assertEquals(MyCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
