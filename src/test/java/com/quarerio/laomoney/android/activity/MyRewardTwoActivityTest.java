package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.RewardState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyRewardTwoActivityTest {

    @Rule
    public BackendRule server = new BackendRule();
    private Backend.Account account;

    @Before
    public void login() {
        account = server.loggedIn("13800000001", "e10adc3949ba59abbe56e057f20f883e");
    }

    @Test
    public void walletTabsShowTheAccountsRewards() {
        MyRewardTwoActivity wallet = Robolectric.buildActivity(MyRewardTwoActivity.class, new Intent()).setup().get();
        server.waitForCode("400013", 1);
        System.out.println("RED " + ScreenText.of(wallet));
        ViewPager pager = wallet.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        server.waitForCode("800008", 1);
        System.out.println("COUPON " + ScreenText.of(wallet));
        pager.setCurrentItem(2);
        server.waitForCode("700001", 1);
        System.out.println("POINTS " + ScreenText.of(wallet));
        pager.setCurrentItem(3);
        server.waitForCode("800018", 1);
        System.out.println("TICKETS " + ScreenText.of(wallet));
        System.out.println(server.backend.received());
    }
}
