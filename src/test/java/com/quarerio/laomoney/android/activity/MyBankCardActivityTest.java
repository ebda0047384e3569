/*
 * Walks the bank card screen from the account centre through unbinding and adding cards, checking
 * each step against the backend's account.bankCards. setUp starts from a customer that already has
 * one card, adds a CCB card as the second, taps MyCenterActivity's bank card row and builds
 * MyBankCardActivity from the started intent, waiting for the 400075 card list. unbind taps a
 * card's manage view and then the popup's confirm. The test removes the second card, is refused
 * the last one with a dialog, adds a card through AddBankCardActivity and SupportBanksActivity,
 * and after the add screen's result is passed back sees the list reload with the new card.
 */
package com.quarerio.laomoney.android.activity;

import static com.quarerio.laomoney.android.BackendRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.UserBindingCardInfoItem;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.IdentityHandlers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bank card list: unbind a card, add a card (bank, SMS code), the list reloads. */
@RunWith(RobolectricTestRunner.class)
public class MyBankCardActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account account;
    /**
     * Built from the intent MyCenterActivity started, so it receives that screen's bankcard extra.
     */
    private MyBankCardActivity cards;

    @Before
    public void setUp() throws Exception {
        account = CashierActivityTest.customer(server);
        // This card becomes index 1 of account.bankCards, after the customer's own card at index
        // 0.
        IdentityHandlers.addCard(server.backend, account, "CCB", "6217000000001111", account.phone);
        // from the account centre's bank card row (520006: a card is bound)
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        server.waitForCode("520006", 1);
        tap(center.findViewById(R.id.my_bank_card_rl));
        // Tapping the row leads to a second 520006 request before the card screen is started.
        server.waitForCode("520006", 2);
        Intent intent = shadowOf(center).getNextStartedActivity();
        // The extra carries the customer's first card, 6222020200001234567, not the CCB card added
        // above.
        assertEquals("6222020200001234567", ((UserBindingCardInfoItem) intent.getParcelableExtra("bankcard")).getBankCard());
        cards = Robolectric.buildActivity(MyBankCardActivity.class, intent).setup().get();
        server.waitForCode("400075", 1);
    }

    private RecyclerView list() {
        // The list is measured and laid out by hand at 1080 by 4000 pixels so every row gets a
        // view holder; findViewHolderForAdapterPosition returns null for a row that is not laid
        // out.
        RecyclerView list = cards.findViewById(R.id.cards_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private void unbind(int position) {
        tap(list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bankcard_manage));
        tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_btn));
    }

    @Test
    public void unbindsAndAddsCards() {
        // Index 1 is the CCB card added in setUp.
        assertEquals("6217000000001111", account.bankCards.get(1).get("bankCard"));
        unbind(1);
        // A successful unbind makes the screen reload the list, the second 400075 request.
        server.waitForCode("400075", 2);
        assertEquals(1, account.bankCards.size());
        assertEquals(2, list().getAdapter().getItemCount()); // one card and the footer

        // the last card stays while money is in the account: the stand-in's reason and a call offer
        unbind(0);
        // The count is 2 because the first unbind already sent one 520088 request; this one is for
        // the last card.
        server.waitForCode("520088", 2);
        assertEquals("您的账户尚有余额或在投资产，暂不能解绑银行卡",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_content_tv)).getText().toString());
        assertEquals(1, account.bankCards.size());

        // add a card: bank from the supported list, the reserved phone's SMS code
        tap(CashierActivityTest.withText(cards.getWindow().getDecorView(), "添加"));
        Intent addIntent = shadowOf(cards).getNextStartedActivity();
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, addIntent).setup().get();
        tap(add.findViewById(R.id.selected_bank_ll));
        Intent banksIntent = shadowOf(add).getNextStartedActivity();
        SupportBanksActivity banks = Robolectric.buildActivity(SupportBanksActivity.class, banksIntent).setup().get();
        server.waitForCode("530005", 1);
        ListView bankList = banks.findViewById(R.id.support_bank_lv);
        // Clicking position 1 picks the second bank in the list; Robolectric does not pass a
        // result between activities built apart, so the bank screen's result is handed to the add
        // screen by hand.
        bankList.performItemClick(null, 1, 1);
        shadowOf(add).receiveResult(banksIntent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("农业银行", ((TextView) add.findViewById(R.id.bank_name_tv)).getText().toString());

        ((EditText) add.findViewById(R.id.telephone_edit)).setText("13900001111");
        // Asks for an SMS code for the typed phone; once the 400019 request has arrived, the code
        // is read from the backend with that phone and 400019-11.
        tap(add.findViewById(R.id.sms_code_btn));
        server.waitForCode("400019", 1);
        ((EditText) add.findViewById(R.id.bank_number_edit)).setText("6228480000002222");
        ((EditText) add.findViewById(R.id.sms_code_edit)).setText(server.backend.smsCode("13900001111", "400019-11"));
        tap(add.findViewById(R.id.confirm_btn));
        server.waitForCode("400074", 1);
        assertEquals("添加银行卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The new card takes index 1, after the first card, which was never unbound.
        assertEquals("6228480000002222", account.bankCards.get(1).get("bankCard"));
        // The card screen gets this result code of 100 in the next step, which leads it to load
        // the list a third time.
        assertEquals(100, shadowOf(add).getResultCode());

        shadowOf(cards).receiveResult(addIntent, 100, null);
        server.waitForCode("400075", 3);
        // Two cards and the footer make 3 items.
        assertEquals(3, list().getAdapter().getItemCount());
    }
}
