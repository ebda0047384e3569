/*
 * Checks the interest-coupon picker. open passes a coupon list as the "data" extra together with a
 * position. The tests then read the rows shown and the result the picker returns when a row is
 * tapped or back is pressed. In the first test the coupons come from the backend's reward state,
 * converted into the app's own item type.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.android.model.InterestTicketInfoItem;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.RewardState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The interest-coupon picker, opened with a coupon list as its "data" extra. */
@RunWith(RobolectricTestRunner.class)
public class InterestTicketListActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private InterestTicketListActivity open(ArrayList<InterestTicketInfoItem> coupons, int position) {
        // open also passes a position extra; the tests use 0 for a filled list and -1 for an empty
        // one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterestTicketListActivity.class)
                .putParcelableArrayListExtra("data", coupons).putExtra("position", position);
        return Robolectric.buildActivity(InterestTicketListActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheCouponsAndReturnsTheTappedOne() {
        Backend.Account account = server.loggedIn("13800000011", "e14fcd72fc01736928c70c08a0328de5");
        // the coupons as the app reads them from the stand-in's 800008 list
        Gson gson = new Gson();
        // Converts through a Gson round trip: the backend's coupon objects are written as JSON and
        // read back as InterestTicketInfoItem, the type the picker takes in its extra.
        ArrayList<InterestTicketInfoItem> coupons = gson.fromJson(gson.toJson(
                RewardState.coupons(server.backend, account).interestCoupons),
                new TypeToken<ArrayList<InterestTicketInfoItem>>() { }.getType());
        InterestTicketListActivity picker = open(coupons, 0);
        List<String> texts = ScreenText.of(picker);
        // texts.toString() is the failure message, so a failing run prints every text found on
        // screen.
        assertTrue(texts.toString(), texts.contains("+1%") && texts.contains("+2%")
                && texts.contains("全程加息") && texts.contains("单笔出借满5000元可用"));

        ListView list = picker.findViewById(R.id.interest_ticket_lv);
        // Taps the second row, passing its child view as the clicked view.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(picker.isFinishing());
        // The picker returns result code 2 with the tapped position and the coupon itself under
        // "item"; matching voucher numbers confirm it is the same coupon.
        assertEquals(2, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(1, result.getIntExtra("position", -1));
        assertEquals(coupons.get(1).getVoucherNo(),
                ((InterestTicketInfoItem) result.getParcelableExtra("item")).getVoucherNo());
    }

    @Test
    public void anEmptyListShowsNoRowsAndBackReturnsNothing() {
        // An empty list, opened with position -1.
        InterestTicketListActivity picker = open(new ArrayList<>(), -1);
        assertEquals(0, ((ListView) picker.findViewById(R.id.interest_ticket_lv)).getCount());
        // Back is sent through onKeyDown; the picker still finishes with result code 2 but sets no
        // result intent, so no coupon is chosen.
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(picker.isFinishing());
        assertEquals(2, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
    }
}
