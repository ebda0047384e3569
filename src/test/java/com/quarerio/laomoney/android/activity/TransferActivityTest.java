/*
 * Tests offering a held product for transfer. Each test buys a holding through
 * HoldingHandlers.buy, which returns the order map. The map is carried into TransferActivity as
 * the "product" extra after a Gson round trip. Opening the screen waits for request 500041, and
 * submitting waits for 500044. Afterwards the tests read that same map, so the backend's updates
 * to the order show up in it directly.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.android.model.InvestmentAssetsInfoItem;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.HoldingHandlers;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

/** Offering a holding for transfer against the backend stand-in and its transfer rules. */
@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest {

    /**
     * Supplies the backend the tests buy from, log in against and count request codes on.
     */
    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account account;

    @Before
    public void setUp() {
        // Each test starts from this investor account, which every holding is bought for.
        account = server.investor("13800000092");
    }

    /**
     * A tap as the user makes it. ButterKnife's click listeners let one click through until the main
     * looper runs the re-enabling they post; the looper runs before and after, and a re-enabling a
     * previous test left queued is made up for.
     */

    public static InvestmentAssetsInfoItem item(Map<String, Object> order) {
        // Gson serializes the map to JSON and parses it into the model. Map keys must therefore
        // match the model's field names, and Gson drops any key that has no matching field.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(order), InvestmentAssetsInfoItem.class);
    }

    /**
     * The product is handed over as the "product" extra, so the screen starts on that holding.
     */
    private TransferActivity open(Map<String, Object> order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferActivity.class).putExtra("product", item(order));
        TransferActivity screen = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
        // Waits for the first 500041 request the screen sends once it is set up, so the dates and
        // rate are in place before the test touches it.
        server.waitForCode("500041", 1);
        return screen;
    }

    /** Offers the holding for transfer on the first date offered, at its own rate, as the user does. */
    static void offer(BackendRule server, Map<String, Object> order) {
        // Builds the screen the same way open does, so it can run from a static context without an
        // instance of this test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferActivity.class).putExtra("product", item(order));
        TransferActivity screen = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
        server.waitForCode("500041", 1);
        // Tapping the date field opens a popup. The first child of its content view is the list of
        // offered dates.
        BackendRule.tap(screen.findViewById(R.id.transfer_date));
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 0 is the earliest date offered.
        shadowOf((ListView) popup.getChildAt(0)).performItemClick(0);
        ((CheckBox) screen.findViewById(R.id.transfer_checked_btn)).setChecked(true);
        // The agreement box is ticked first because the confirm button stays disabled until it is,
        // as the first test checks.
        BackendRule.tap(screen.findViewById(R.id.transfer_confirm_btn));
        // Returns only after the backend has received the submit request 500044.
        server.waitForCode("500044", 1);
    }

    /**
     * Reads the shown text of the TextView with the given id.
     */
    private static String text(TransferActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void offersAHoldingAtAQuotedDateAndRate() {
        Map<String, Object> loan = HoldingHandlers.buy(server.backend, account, "P1002", "5000");
        TransferActivity screen = open(loan);
        BackendRule.tap(screen.findViewById(R.id.plus_img_btn));
        // Tapping plus before any date is picked is refused with a toast asking for a date first.
        assertEquals("请先选择日期", ShadowToast.getTextOfLatestToast());

        // the stand-in offers the next days; the rate starts at the holding's own
        BackendRule.tap(screen.findViewById(R.id.transfer_date));
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView dates = (ListView) popup.getChildAt(0);
        // LocalDate.toString gives the ISO yyyy-MM-dd form, which is the form the list shows.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        assertEquals(tomorrow, dates.getItemAtPosition(0));
        shadowOf(dates).performItemClick(0);
        // With no steps taken yet, the shown rate is 7.2%.
        assertEquals("7.2%", text(screen, R.id.transfer_rate_tv));

        // two steps up reach the top of the range, a third is refused
        BackendRule.tap(screen.findViewById(R.id.plus_img_btn));
        BackendRule.tap(screen.findViewById(R.id.plus_img_btn));
        BackendRule.tap(screen.findViewById(R.id.plus_img_btn));
        assertEquals("超出合理范围，建议转让利率区间为6.2% ~ 8.2%", ShadowToast.getTextOfLatestToast());
        assertEquals("8.2%", text(screen, R.id.transfer_rate_tv));

        // Confirm is disabled while the agreement box is unticked.
        assertFalse(screen.findViewById(R.id.transfer_confirm_btn).isEnabled());
        ((CheckBox) screen.findViewById(R.id.transfer_checked_btn)).setChecked(true);
        BackendRule.tap(screen.findViewById(R.id.transfer_confirm_btn));
        server.waitForCode("500044", 1);

        // After submission the order holds status "3" and the rate with two decimals ("8.20"). Its
        // transfer date is the picked day and its publish date is today.
        assertEquals("3", loan.get("hasTransferStatus"));
        assertEquals("8.20", loan.get("transferRate"));
        assertEquals(tomorrow, loan.get("transferDate"));
        assertEquals(LocalDate.now().toString(), loan.get("pubDate"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TransferResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is built from the started intent so its text can be checked.
        TransferResultActivity result = Robolectric.buildActivity(TransferResultActivity.class, next).setup().get();
        assertTrue(ScreenText.of(result).contains("预计日期: " + tomorrow));
        assertTrue(ScreenText.of(result).contains(LocalDate.now().toString()));
    }

    @Test
    public void aManagedPlanCannotBeTransferred() {
        Map<String, Object> plan = HoldingHandlers.buy(server.backend, account, "P1003", "1000");
        TransferActivity screen = open(plan);
        // The refusal alert appears while the screen opens, so the latest dialog is the one to
        // check.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("该资产当前不可转让", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        BackendRule.tap(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the alert closes the transfer screen.
        assertTrue(screen.isFinishing());
        // This product's order reports status "11", the status for which the screen refuses a
        // transfer.
        assertEquals("11", plan.get("hasTransferStatus"));
    }
}
