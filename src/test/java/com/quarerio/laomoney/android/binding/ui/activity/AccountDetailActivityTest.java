/*
 * Drives AccountDetailActivity under Robolectric against the backend held by BackendRule, after
 * seeding one investor with holdings bought from products P1002 and P1003. One test recreates the
 * screen after the first 500030 reply and checks that the asset rows are not repeated when the
 * reply comes in a second time. The other test checks the totals and their order on screen. It
 * then follows the loan voucher flow from the account screen through the voucher and success
 * screens, and last opens a loan detail screen built from the first holding.
 */
package com.quarerio.laomoney.android.binding.ui.activity;

import static com.quarerio.laomoney.android.BackendRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.android.activity.LoanDetailActivity;
import com.quarerio.laomoney.android.activity.LoanVoucherActivity;
import com.quarerio.laomoney.android.activity.TransferActivityTest;
import com.quarerio.laomoney.android.activity.LoanVoucherSuccessActivity;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.HoldingHandlers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The account asset chart (500030 through NetworkRequest) and its loan voucher link. */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account account;
    private Map<String, Object> holding;

    @Before
    public void setUp() {
        // Every test starts from this investor; the P1002 holding is kept in a field because the
        // second test builds its loan detail intent from it.
        account = server.investor("13800000095");
        holding = HoldingHandlers.buy(server.backend, account, "P1002", "5000");
        HoldingHandlers.buy(server.backend, account, "P1003", "1000");
    }

    @Test
    public void turningTheScreenListsEachAssetOnce() {
        ActivityController<AccountDetailActivity> screen = Robolectric.buildActivity(AccountDetailActivity.class).setup();
        server.waitForCode("500030", 1);
        // recreate() destroys and rebuilds the activity, so the second load can meet whatever the
        // first instance kept; waiting for the second 500030 call makes sure both replies are in
        // before the rows are counted.
        screen.recreate();
        server.waitForCode("500030", 2);
        // the two holdings and the balance, though the kept summary and the new reply both arrive
        RecyclerView rows = screen.get().findViewById(R.id.recyclerView);
        // 3 is two holdings plus one balance row; any higher count means rows from the earlier
        // load were added to rather than replaced.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void showsTheAssetsAndOpensTheLoanVoucher() {
        AccountDetailActivity screen = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        server.waitForCode("500030", 1);
        List<String> texts = ScreenText.of(screen);
        // balance 4,000.00 plus what each kind of holding will pay back
        assertTrue(texts.contains("10,128.70元"));
        // Comparing indexes checks order as well as presence, and the total is the sum of the
        // parts: 4,000.00 + 5,088.76 + 1,039.94 = 10,128.70.
        assertTrue(texts.indexOf("5,088.76元") < texts.indexOf("1,039.94元"));

        // Robolectric only records the intent a tap starts, so each following screen is built by
        // hand from that intent with buildActivity.
        tap(screen.findViewById(R.id.rightContainerRl));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoanVoucherActivity.class.getName(), next.getComponent().getClassName());
        LoanVoucherActivity voucher = Robolectric.buildActivity(LoanVoucherActivity.class, next).setup().get();
        tap(voucher.findViewById(R.id.loan_voucher_btn));
        // The voucher button opens a confirmation dialog, and only tapping its dialog_btn starts
        // the success screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn));
        next = shadowOf(voucher).getNextStartedActivity();
        assertEquals(LoanVoucherSuccessActivity.class.getName(), next.getComponent().getClassName());
        LoanVoucherSuccessActivity success = Robolectric.buildActivity(LoanVoucherSuccessActivity.class, next).setup().get();
        tap(success.findViewById(R.id.closeBtn));
        assertTrue(success.isFinishing());

        // a loan's own detail screen
        Intent loan = new Intent(screen, LoanDetailActivity.class).putExtra("invest", TransferActivityTest.item(holding)).putExtra("mDataType", "0");
        assertTrue(ScreenText.of(Robolectric.buildActivity(LoanDetailActivity.class, loan).setup().get()).contains("稳盈90天"));
    }
}
