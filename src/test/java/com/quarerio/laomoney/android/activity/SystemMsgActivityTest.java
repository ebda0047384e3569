/*
 * Checks the two-page message screen: notices in fragment 0 and messages in fragment 1, each a
 * PullToRefreshListView filled from "600014" requests. setUp logs in a fresh account. The first
 * test sends twelve messages and expects a first page of ten, a pull-up that adds the last two and
 * reports no more data, and an "all read" action that zeroes the unread count and disables itself.
 * list unwraps a fragment's pull-to-refresh view to its inner ListView.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.android.fragment.SystemMsgNoticeFragment;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.android.pullrefresh.PullRefreshStates.RefreshState;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.MessageHandlers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notices and messages, paged, and "all read", against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account account;

    @Before
    public void setUp() {
        account = server.loggedIn("13800000063", MD5Utils.MD5("abc123"));
    }

    /**
     * Requires the fragment's view to exist, so it is used only after the activity has gone
     * through setup.
     */
    private static ListView list(SystemMsgNoticeFragment fragment) {
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.pullist)).getRefreshableView();
    }

    @Test
    public void messagesPageAndAllReadClearsTheMarks() {
        for (int i = 1; i <= 12; i++) {
            MessageHandlers.send(server.backend, account, "消息" + i, "内容" + i);
        }
        SystemMsgActivity screen = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        // Opening the screen causes two "600014" requests, and both must arrive before either list
        // is read.
        server.waitForCode("600014", 2);
        SystemMsgNoticeFragment notices = (SystemMsgNoticeFragment) screen.getSupportFragmentManager().getFragments().get(0);
        SystemMsgNoticeFragment messages = (SystemMsgNoticeFragment) screen.getSupportFragmentManager().getFragments().get(1);
        // Rows are counted as the adapter count minus the header and footer views the ListView
        // wraps into its adapter. The four notices come from the backend's own data, not from the
        // loop above.
        assertEquals(4, list(notices).getAdapter().getCount() - list(notices).getHeaderViewsCount() - list(notices).getFooterViewsCount());
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The pager has been moved to the messages page just above. An immediately true wait
        // follows before the screen text is checked.
        BackendRule.waitUntil(() -> true);
        assertTrue(ScreenText.of(screen).contains("消息"));
        // Ten of the twelve messages are on the first page.
        assertEquals(10, list(messages).getAdapter().getCount() - list(messages).getHeaderViewsCount() - list(messages).getFooterViewsCount());
        assertTrue(screen.getAllReadTv().isShown());

        // pull up: the last page
        messages.onPullUpToRefresh(null);
        server.waitForCode("600014", 3);
        // The ten rows from before plus the remaining two make twelve, so the footer then reports
        // NO_MORE_DATA.
        assertEquals(12, list(messages).getAdapter().getCount() - list(messages).getHeaderViewsCount() - list(messages).getFooterViewsCount());
        assertEquals(RefreshState.NO_MORE_DATA, ((PullToRefreshListView) messages.getView().findViewById(R.id.pullist))
                .getFooterLoadingLayout().getState());

        // all read
        screen.findViewById(R.id.right_container_rl).performClick();
        // The "all read" action is the fourth "600014" request.
        server.waitForCode("600014", 4);
        assertEquals(0, MessageHandlers.unread(account));
        assertTrue(!screen.findViewById(R.id.right_container_rl).isEnabled());
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        // With no messages sent, the messages page shows its empty view and text after the two
        // opening requests.
        SystemMsgActivity screen = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        server.waitForCode("600014", 2);
        SystemMsgNoticeFragment messages = (SystemMsgNoticeFragment) screen.getSupportFragmentManager().getFragments().get(1);
        assertEquals(View.VISIBLE, messages.getView().findViewById(R.id.emptyView).getVisibility());
        assertEquals("亲,暂无消息记录", ((TextView) messages.getView().findViewById(R.id.empty_view_tv)).getText().toString());
    }
}
