/*
 * Opens the reward rules screen without a backend rule, checks its title text, and checks that
 * tapping the view labelled 返回, found anywhere in the decor view by CashierActivityTest.withText,
 * finishes the screen.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertTrue;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.ScreenText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reward rules page: its title, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class RewardHelpActivityTest {

    @Test
    public void showsTheRulesTitleAndBackCloses() {
        RewardHelpActivity help = Robolectric.buildActivity(RewardHelpActivity.class).setup().get();
        assertTrue(ScreenText.of(help).contains("福利规则"));
        BackendRule.tap(CashierActivityTest.withText(help.getWindow().getDecorView(), "返回"));
        assertTrue(help.isFinishing());
    }
}
