/*
 * Checks the reward wallet's four pager tabs and the red-envelope screen against the rewards of
 * one logged-in account, first with its seeded rewards and then with them emptied. login gives the
 * account a real name and ID number and registers a test WeChat account, which the share step
 * needs. noWechat removes that account after each test so it cannot leak into later ones. page
 * moves the pager to a tab, waits for that tab's request code and returns the screen's visible
 * texts.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.RewardHandlers;
import com.quarerio.laomoney.backend.RewardState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.sharesdk.wechat.friends.Wechat;

@RunWith(RobolectricTestRunner.class)
public class MyRewardTwoActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Kept so the empty-wallet test can clear this account's reward lists in the backend.
     */
    private Backend.Account account;

    @Before
    public void login() {
        account = server.loggedIn("13800000001", "e14fcd72fc01736928c70c08a0328de5");
        account.realName = "张三";
        account.idNumber = "110101199001011234";
        // The login is stored again after the name fields change.
        BackendRule.storeLogin(account);
        Wechat.setTestAccount("wx-1", "张三");
    }

    @After
    public void noWechat() {
        Wechat.clearTestAccount();
    }

    private List<String> page(MyRewardTwoActivity wallet, int item, String code) {
        ((ViewPager) wallet.findViewById(R.id.view_pager)).setCurrentItem(item);
        // Each tab has its own code, so one answered request of it means that tab has loaded.
        server.waitForCode(code, 1);
        return ScreenText.of(wallet);
    }

    @Test
    public void walletTabsShowTheAccountsRewardsAndAnEnvelopeIsShared() {
        MyRewardTwoActivity wallet = Robolectric.buildActivity(MyRewardTwoActivity.class, new Intent()).setup().get();
        List<String> texts = page(wallet, 0, "400013");
        // The seeded packets of 10 and 50 appear on the first tab; the texts are the failure
        // message, so a failing run shows what the screen held.
        assertTrue(texts.toString(), texts.contains("￥10") && texts.contains("￥50") && texts.stream().anyMatch(t -> t.startsWith("1 张可用")));
        texts = page(wallet, 1, "800008");
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("+1%")));
        texts = page(wallet, 2, "700001");
        assertTrue(texts.toString(), texts.contains("1,000") && texts.contains("注册奖励"));
        assertTrue(page(wallet, 3, "800018").contains("共有1张预约券可用,赶紧去购买预约产品吧"));

        StayOpenRedEnvelopeActivity envelopes = Robolectric.buildActivity(StayOpenRedEnvelopeActivity.class).setup().get();
        server.waitForCode("400016", 1);
        // The share button opens a popup window of targets; its first child is tapped as the
        // target.
        BackendRule.tap(envelopes.findViewById(R.id.red_envelope_share_btn));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        BackendRule.tap(((ViewGroup) popup.getContentView()).getChildAt(0));
        // The share result arrives later, so the test waits until any toast has been shown before
        // reading it.
        BackendRule.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }

    @Test
    public void emptyWalletShowsItsEmptyStates() {
        // The lists are emptied before the wallet is built, so its first loads already find
        // nothing.
        RewardState rewards = RewardState.coupons(server.backend, account);
        rewards.redPackets.clear();
        rewards.interestCoupons.clear();
        RewardHandlers.envelopes(server.backend, account).clear();
        MyRewardTwoActivity wallet = Robolectric.buildActivity(MyRewardTwoActivity.class, new Intent()).setup().get();
        assertTrue(page(wallet, 0, "400013").contains("亲，竟然一个红包都没有哦~"));
        assertTrue(page(wallet, 1, "800008").contains("亲，竟然一张加息券都没有哦~"));
        StayOpenRedEnvelopeActivity envelopes = Robolectric.buildActivity(StayOpenRedEnvelopeActivity.class).setup().get();
        server.waitForCode("400016", 1);
        assertTrue(ScreenText.of(envelopes).contains("暂无红包"));
    }
}
