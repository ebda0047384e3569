/*
 * Opens MyAppointmentTicketActivity for a logged-in account whose tickets RewardState.coupons sets
 * up, and checks the list against the backend's appointmentTickets. open waits for the 800018
 * request, checks the title and returns the ListView inside the pull-to-refresh wrapper. When
 * tickets exist the list has no header and the wrapped adapter holds one row per ticket; with
 * none, a single header view stands in place of the rows.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.backend.RewardState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My appointment tickets (800018) against the stand-in, and the empty list. */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentTicketActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Holds the account's tickets; tests change appointmentTickets before opening the screen,
     * because the screen fetches them with the 800018 request.
     */
    private RewardState rewards;

    @Before
    public void setUp() {
        rewards = RewardState.coupons(server.backend, server.loggedIn("13800000012", "e14fcd72fc01736928c70c08a0328de5"));
    }

    private ListView open() {
        MyAppointmentTicketActivity tickets = Robolectric.buildActivity(MyAppointmentTicketActivity.class).setup().get();
        server.waitForCode("800018", 1);
        assertTrue(ScreenText.of(tickets).contains("我的预约券"));
        return ((PullToRefreshListView) tickets.findViewById(R.id.appointment_list)).getRefreshableView();
    }

    @Test
    public void listsTheStandInsTickets() {
        // Adds a second ticket, made with the argument 60 and with its flag set to 2, to the one
        // already set up, so the list has two rows.
        rewards.addAppointmentTicket(60).put("flag", 2);
        ListView list = open();
        assertEquals(0, list.getHeaderViewsCount());
        // The list's adapter is a HeaderViewListAdapter, so the wrapped adapter gives the ticket
        // count without headers or footers.
        assertEquals(2, ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        List<String> texts = ScreenText.of((android.app.Activity) list.getContext());
        // The added ticket is at index 1, and its own conditionString must appear on screen.
        assertTrue(texts.toString(), texts.contains("出借预约专享产品时使用") && texts.contains("每次预约使用一张")
                && texts.contains(rewards.appointmentTickets.get(1).get("conditionString")));
    }

    @Test
    public void aOneLineMemoIsListed() {
        rewards.appointmentTickets.get(0).put("bespeakMemo", "每次预约使用一张");
        ListView list = open();
        assertTrue(ScreenText.of((android.app.Activity) list.getContext()).contains("每次预约使用一张"));
    }

    @Test
    public void noTicketsShowTheEmptyView() {
        rewards.appointmentTickets.clear();
        ListView list = open();
        // The empty view is added as a list header, so the list has one header and no rows.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(0, ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }
}
