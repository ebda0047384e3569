/*
 * Drives the real-name and first-bank-card flow against the backend held by BackendRule. Setup
 * logs in, taps the trade-password row in account settings and accepts the prompt that appears. It
 * then builds the certification screen from the intent that settings started, so both tests begin
 * on a screen whose 400070 request the backend has already received. The tests fill the form, pick
 * a bank through SupportBanksActivity and request an SMS code. They then check the backend account
 * and LoginStore after a wrong code and then a correct one.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.backend.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Real-name authentication with a first bank card, reached through the certification prompt. */
@RunWith(RobolectricTestRunner.class)
public class CertificationToCardActivityTest {

    @Rule
    public BackendRule server = new BackendRule();
    private Backend.Account account;
    private CertificationToCardActivity screen;

    @Before
    public void openScreen() {
        // The returned account is kept so certifiesWithBankPickedFromList can check the ID number
        // and bank card that confirmation writes to it.
        account = server.loggedIn("13800000001", "e14fcd72fc01736928c70c08a0328de5");
        // a job that needs a real name (changing the trade password) prompts for it
        MyAccountSettingActivity settings = Robolectric.buildActivity(MyAccountSettingActivity.class).setup().get();
        settings.findViewById(R.id.modify_trans_pwd_rl).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.dialog_common_ok_btn).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // Setup fails early if the prompt's OK leads anywhere other than the certification screen.
        assertEquals(CertificationToCardActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(CertificationToCardActivity.class, next).setup().get();
        // Waiting here means each test starts only after the screen's 400070 request has reached
        // the backend once.
        server.waitForCode("400070", 1);
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        BackendRule.waitUntil(() -> true);
    }

    @Test
    public void certifiesWithBankPickedFromList() {
        click(R.id.selected_bank_ll);
        // Tapping the bank row starts SupportBanksActivity; this intent is kept so receiveResult
        // below can match the picker's result to this request.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        SupportBanksActivity banks = Robolectric.buildActivity(SupportBanksActivity.class, pick).setup().get();
        server.waitForCode("530005", 1);
        ListView list = banks.findViewById(R.id.support_bank_lv);
        // Clicks list position 1, the second bank from the 530005 reply; the assertions that
        // follow tie it to the name shown in bank_name_tv and to bank code ABC on the account.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(banks.isFinishing());
        // Robolectric does not deliver the picker's result by itself, so the test hands its result
        // code and intent back to the certification screen.
        shadowOf(screen).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("农业银行", ((TextView) screen.findViewById(R.id.bank_name_tv)).getText().toString());

        type(R.id.real_name_edit, "张三");
        // The ID number ends in a lowercase x; the account and LoginStore assertions expect it
        // stored with an uppercase X.
        type(R.id.id_card_edit, "11010519491231002x");
        type(R.id.telephone_edit, "13800000001");
        type(R.id.bank_number_edit, "6228480012345678");
        click(R.id.sms_code_btn);
        server.waitForCode("400019", 1);
        assertEquals("短信已发送，请注意查收", ((TextView) screen.findViewById(R.id.sms_tip_tv)).getText().toString());
        // Types a code that cannot match the one the backend sent: if the code stored under
        // 400019-11 is 000000 the test types 111111, otherwise 000000, so the first confirm cannot
        // succeed.
        type(R.id.sms_code_edit, "000000".equals(server.backend.smsCode("13800000001", "400019-11")) ? "111111" : "000000");
        // Confirm stays unclickable until checked_btn is tapped, even with every field filled.
        assertFalse(screen.findViewById(R.id.confirm_btn).isClickable());
        click(R.id.checked_btn);
        assertTrue(screen.findViewById(R.id.confirm_btn).isClickable());
        click(R.id.confirm_btn);
        // The 400071 count is 1 here and 2 after the second confirm, one per submission.
        server.waitForCode("400071", 1);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After a refused code the screen stays open so the code can be typed again.
        assertFalse(screen.isFinishing());

        // Now types the real code the backend stored for this phone.
        type(R.id.sms_code_edit, server.backend.smsCode("13800000001", "400019-11"));
        click(R.id.confirm_btn);
        server.waitForCode("400071", 2);
        assertEquals("认证绑卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("11010519491231002X", account.idNumber);
        assertEquals("ABC", account.bankCards.get(0).get("bankCode"));
        assertEquals("6228480012345678", account.bankCards.get(0).get("bankCard"));
        // Success also updates the stored login: the ID number and the bound-card flag 1 are read
        // back through LoginStore.
        assertEquals("11010519491231002X", LoginStore.getUserLogin(screen).getUserInfoItem().getCmIdnum());
        assertEquals(1, LoginStore.getUserLogin(screen).getUserInfoItem().getIsBindCard());
    }

    @Test
    public void phoneIsCheckedBeforeTheCodeIsSent() {
        // With the phone field empty, the tap is refused with the enter-phone toast.
        click(R.id.sms_code_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits are refused with the 11-digit toast; neither refusal reaches the backend,
        // as the check on received codes shows.
        type(R.id.telephone_edit, "1380000");
        click(R.id.sms_code_btn);
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(server.backend.received().contains("400019"));
    }
}
