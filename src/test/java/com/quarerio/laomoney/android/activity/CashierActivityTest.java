package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;
import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.ScreenText;
import com.quarerio.laomoney.android.model.ProductInfoItem;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.android.until.NumberUtil;
import com.quarerio.laomoney.backend.AppHandlers;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.HoldingHandlers;
import com.quarerio.laomoney.backend.IdentityHandlers;
import com.quarerio.laomoney.backend.MoneyHandlers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/** Buying a product through the cashier against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CashierActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account account;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the same customer with a 5000 balance.
        account = customer(server);
    }

    /** A logged-in, real-named customer with a card, a trade password (123456) and 5000 on the balance. */
    static Backend.Account customer(BackendRule server) {
        Backend.Account account = server.loggedIn("13800000007", MD5Utils.MD5("abc123"));
        IdentityHandlers.certify(server.backend, account, "张三", "110101199001011234", "ICBC", "6222020200001234567");
        // 1 is the activated depository state, the value ActivateAccountActivityTest reaches.
        account.openAccount = 1;
        // The trade password is stored as its MD5 hash, the same form the login password takes.
        account.tradePassword = MD5Utils.MD5("123456");
        MoneyHandlers.credit(server.backend, account, new BigDecimal("5000"));
        // The login is stored last, so the app's local copy carries the certification,
        // open-account state and trade password set above.
        BackendRule.storeLogin(account);
        return account;
    }

    /**
     * Holds the controller from the last open(), so
     * rechargesThroughThePayPageAndReturnsToTheCashier can pass the returning intent to that same
     * cashier with newIntent.
     */
    private org.robolectric.android.controller.ActivityController<CashierActivity> controller;

    private CashierActivity open(String productId) {
        Gson gson = new Gson();
        ProductInfoItem item = gson.fromJson(gson.toJson(AppHandlers.findProduct(server.backend, productId)),
                ProductInfoItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class).putExtra("item", item);
        controller = Robolectric.buildActivity(CashierActivity.class, intent).setup();
        CashierActivity cashier = controller.get();
        server.waitForCode("521001", 1);
        return cashier;
    }


    /** The visible text view showing that text (title-bar buttons the screens add in code). */
    static android.view.View withText(android.view.View view, String text) {
        // Searches depth first and returns the first TextView whose whole text equals the
        // argument, or null when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // loop before any cast.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void pay(CashierActivity cashier, String amount) {
        ((EditText) cashier.findViewById(R.id.invest_amount_edit)).setText(amount);
        ((TextView) cashier.findViewById(R.id.invest_checked_btn)).performClick();
        // Only the amount, the agreement tick and the pay tap happen here. Whatever dialog the
        // cashier's checks raise is left for the caller.
        BackendRule.tap(cashier.findViewById(R.id.cashier_pay_btn));
    }

    static void typePassword(String password) {
        // No confirm button is tapped: the tests wait for 521000 straight after filling the grid
        // of the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((GridPasswordView) dialog.findViewById(R.id.grid_password_view)).setPassword(password);
    }

    @Test
    public void buysFromTheBalanceAndShowsTheResult() {
        CashierActivity cashier = open("P1002");
        // The balance line uses grouped thousands with two decimals.
        assertTrue(ScreenText.of(cashier).contains("云杉余额：5,000.00元"));
        pay(cashier, "1000");
        // 1000 at 7.2% for 90 days
        assertEquals("17.75元", ((TextView) cashier.findViewById(R.id.expected_return_tv)).getText().toString());
        typePassword("123456");
        server.waitForCode("521000", 1);

        // 5000 - 1000 = 4000.00 left on the balance.
        assertEquals("4000.00", MoneyHandlers.money(account.balance));
        assertEquals("999000.00", AppHandlers.findProduct(server.backend, "P1002").get("remaindAmt"));
        Map<String, Object> holding = MoneyHandlers.holdings(account).get(0);
        assertEquals("P1002", holding.get("productId"));
        assertEquals("1000.00", holding.get("principal"));
        // 1000 + 17.75 = 1017.75, principal plus the return the cashier showed.
        assertEquals("1017.75", holding.get("principalInterest"));

        Intent next = shadowOf(cashier).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        assertTrue(ScreenText.of(result).contains("出借成功"));
        BackendRule.tap(result.findViewById(R.id.investment_assets_btn));
        assertEquals(InvestmentAssetsActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buysAnotherAccountsTransferWholeFromTheProductsTab() {
        Backend.Account seller = server.investor("13800000094");
        Map<String, Object> loan = HoldingHandlers.buy(server.backend, seller, "P1002", "1000");
        TransferActivityTest.offer(server, loan);
        // The buyer's login is stored again, so the screens below act as the buyer rather than the
        // seller.
        BackendRule.storeLogin(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 is the products list, whose load is request 510001.
        main.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        server.waitForCode("510001", 1);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.products_pull_listview)).getRefreshableView();
        int at = 0;
        // Skips rows that are not ProductInfoItem and plain products, stopping at the first
        // transfer row. The loop has no upper bound, so the offer must be listed.
        while (!(list.getItemAtPosition(at) instanceof ProductInfoItem) || !"1".equals(((ProductInfoItem) list.getItemAtPosition(at)).getIsTransfer())) {
            at++;
        }
        // The row view comes from the adapter, so the list's click listener gets a real view and
        // position.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, 0);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Calls goPay on a JsBridge bound to the detail screen, in place of the web page's own
        // call.
        detail.new JsBridge(detail).goPay();
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        server.waitForCode("521001", 1);
        String price = (String) loan.get("transferPrice");
        // A transfer is bought whole, so the amount field arrives filled with its transferPrice.
        assertEquals(price, ((EditText) cashier.findViewById(R.id.invest_amount_edit)).getText().toString());
        BackendRule.tap(cashier.findViewById(R.id.invest_checked_btn));
        BackendRule.tap(cashier.findViewById(R.id.cashier_pay_btn));
        typePassword("123456");
        server.waitForCode("521000", 1);

        // The buyer pays exactly the transfer price: 5000 - price.
        assertEquals(MoneyHandlers.money(new BigDecimal("5000").subtract(new BigDecimal(price))), MoneyHandlers.money(account.balance));
        assertEquals("1", MoneyHandlers.holdings(account).get(0).get("isTransfer"));
        assertEquals("16", loan.get("status"));
        // the seller finds it among the past orders, transferred, with what it brought
        BackendRule.storeLogin(seller);
        InvestmentAssetsActivity assets = Robolectric.buildActivity(InvestmentAssetsActivity.class).setup().get();
        ((ViewPager) assets.findViewById(R.id.viewpage)).setCurrentItem(1);
        // Waits for the second 520044 request, the one that follows the switch to the past-orders
        // page.
        server.waitForCode("520044", 2);
        List<String> texts = ScreenText.of(assets);
        // The seller's row must show 已转让 and the transferReceivedAmt, formatted with #,##0.00 and
        // followed by 元.
        assertTrue(texts.toString(), texts.contains("已转让") && texts.contains(NumberUtil.getFormatMoney((String) loan.get("transferReceivedAmt"), "#,##0.00") + "元"));
    }

    private static String dialogText(int id) {
        // Reads one TextView of the most recent dialog, by id.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void aWeChatOnlyProductIsRefusedWithItsMessage() {
        CashierActivity cashier = open("P1007");
        pay(cashier, "1000");
        typePassword("123456");
        server.waitForCode("521000", 1);
        assertEquals("该产品为微信专享产品，请前往平台微信公众号出借", ShadowToast.getTextOfLatestToast());
        assertEquals("5000.00", MoneyHandlers.money(account.balance));
    }

    @Test
    public void checksTheAmountTheBalanceAndTheTradePassword() {
        CashierActivity cashier = open("P1002");
        pay(cashier, "50");
        // The minimum is 100.0, so an amount of 50 is stopped before any dialog or request.
        assertEquals("出借金额不能少于100.0元", ShadowToast.getTextOfLatestToast());
        ((EditText) cashier.findViewById(R.id.invest_amount_edit)).setText("300000");
        BackendRule.tap(cashier.findViewById(R.id.cashier_pay_btn));
        // The single-order maximum is 200000.0, and the pay tap alone re-runs the checks because
        // the agreement is already ticked.
        assertEquals("单笔出借金额不能超过200000.0元", ShadowToast.getTextOfLatestToast());

        // more than the balance: the recharge dialog, then the recharge screen for the difference
        ((EditText) cashier.findViewById(R.id.invest_amount_edit)).setText("6000");
        BackendRule.tap(cashier.findViewById(R.id.cashier_pay_btn));
        // 6000 against a 5000 balance leaves a shortfall of 1000, shown grouped as 1,000.00元.
        assertEquals("1,000.00元", dialogText(R.id.dialog_recharge_amt_tv));
        BackendRule.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recharge_ok_btn));
        server.waitForCode("520006", 1);
        Intent recharge = shadowOf(cashier).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen gets the shortfall, unformatted, in its rechargeAmt extra.
        assertEquals("1000.00", recharge.getStringExtra("rechargeAmt"));

        // no trade password: the offer to set one
        account.tradePassword = "";
        // The login is stored again, so the app sees the cleared trade password.
        BackendRule.storeLogin(account);
        ((EditText) cashier.findViewById(R.id.invest_amount_edit)).setText("1000");
        BackendRule.tap(cashier.findViewById(R.id.cashier_pay_btn));
        assertEquals("您还没有设置交易密码，请先设置交易密码后再进行操作", dialogText(android.R.id.message));
        // No password dialog appears, so nothing is spent.
        assertEquals("5000.00", MoneyHandlers.money(account.balance));
    }

    @Test
    public void wrongTradePasswordsShowTheTriesLeftThenTheLock() {
        CashierActivity cashier = open("P1002");
        pay(cashier, "1000");
        // Attempts 1 and 2 report 2 and then 1 try left. The third locks the password, and each
        // pass waits for the matching count of 521000 requests.
        for (int attempt = 1; attempt <= 3; attempt++) {
            typePassword("111111");
            server.waitForCode("521000", attempt);
            String expected = attempt < 3 ? "交易密码错误，您还可以输入" + (3 - attempt) + "次" : "交易密码已锁定，请找回交易密码后再试";
            assertEquals(expected, dialogText(R.id.dialog_common_content_tv));
            // After the lock, this OK tap is what starts FindTradePasswordActivity.
            BackendRule.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_ok_btn));
        }
        // the lock's dialog offers to find the password
        assertEquals(FindTradePasswordActivity.class.getName(),
                shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5000.00", MoneyHandlers.money(account.balance));
        // None of the wrong attempts bought anything.
        assertTrue(MoneyHandlers.holdings(account).isEmpty());
    }

    @Test
    public void rechargesThroughThePayPageAndReturnsToTheCashier() {
        CashierActivity cashier = open("P1002");
        // 6000 exceeds the 5000 balance, so pay() leaves the recharge dialog up.
        pay(cashier, "6000");
        BackendRule.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recharge_ok_btn));
        server.waitForCode("520006", 1);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                shadowOf(cashier).getNextStartedActivity()).setup().get();
        // The recharge screen loads with 400075, and its recharge tap asks for the pay channels
        // with 520077.
        server.waitForCode("400075", 1);
        BackendRule.tap(recharge.findViewById(R.id.recharge_btn));
        server.waitForCode("520077", 1);
        android.support.v7.app.AlertDialog channels = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second channel in the list, position 1, before confirming.
        channels.getListView().performItemClick(null, 1, 1);
        BackendRule.tap(channels.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Intent payIntent = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());

        // the page loads, then the signed order goes to its pay(payUrl, json)
        PayActivity payPage = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        android.webkit.WebView web = payPage.findViewById(R.id.webview);
        assertEquals("file:///android_asset/pay.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads no page, so the client's onPageFinished is called by hand.
        // Idling the looper then runs what the call posted.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/pay.html");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String script = shadowOf(web).getLastLoadedUrl();
        // The script calls pay with the gateway address JSON-quoted as its first argument.
        assertTrue(script, script.startsWith("javascript:pay(" + org.json.JSONObject.quote(server.backend.baseUrl() + "/pay/gateway") + ","));
        // The order JSON is embedded inside a JavaScript string, so its quotes appear escaped.
        // 100000 is the 1000.00 shortfall times 100.
        assertTrue(script, script.contains("\\\"payAmt\\\":\\\"100000\\\"") && script.contains("sign"));

        // the gateway reports the payment, the page calls goMarket: back to the cashier, which checks the flow
        String flowId = payIntent.getStringExtra("channelOrderNo");
        MoneyHandlers.completeRecharge(server.backend, flowId);
        ((PayActivity.PayJsBridge) shadowOf(web).getJavascriptInterface("myObj")).goMarket();
        Intent back = shadowOf(payPage).getNextStartedActivity();
        assertEquals(flowId, back.getStringExtra("orderId"));
        // The returning intent goes to the cashier already running, as onNewIntent, and not to a
        // new instance.
        controller.newIntent(back);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // The cashier checks the flow with 500009 and then reloads with a second 521001, so the
        // balance line shows 5000 + 1000 = 6000.
        server.waitForCode("500009", 1);
        server.waitForCode("521001", 2);
        assertEquals("6000.00", MoneyHandlers.money(account.balance));
        assertTrue(ScreenText.of(cashier).contains("云杉余额：6,000.00元"));
    }

    @Test
    public void paysPartWithPointsInMultiplesOfTheRate() {
        CashierActivity cashier = open("P1002");
        ((EditText) cashier.findViewById(R.id.invest_amount_edit)).setText("1000");
        // Closing the keyboard makes the cashier ask for usable coupons, request 521002.
        cashier.onSoftKeyboardClosed();
        server.waitForCode("521002", 1);
        assertTrue(ScreenText.of(cashier).contains("请选择优惠券"));
        BackendRule.tap(cashier.findViewById(R.id.coupon_rl));
        Intent couponIntent = shadowOf(cashier).getNextStartedActivity();
        PayCouponActivity coupons = Robolectric.buildActivity(PayCouponActivity.class, couponIntent).setup().get();
        BackendRule.tap(coupons.findViewById(R.id.integral_container));
        android.app.Dialog sheet = ((android.support.v4.app.DialogFragment) coupons.getSupportFragmentManager()
                .findFragmentByTag("fragment_bottom_dialog")).getDialog();
        // The field starts at the customer's whole 1000 points.
        assertEquals("1000", ((EditText) sheet.findViewById(R.id.integral_edit)).getText().toString());
        ((EditText) sheet.findViewById(R.id.integral_edit)).setText("150");
        BackendRule.tap(sheet.findViewById(R.id.confirm_btn));
        // 150 is not a multiple of 100, so it is refused and the sheet stays open.
        assertEquals("输入积分须为100的倍数", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.integral_edit)).setText("500");
        BackendRule.tap(sheet.findViewById(R.id.confirm_btn));
        // 500 is accepted and the coupon screen finishes with its result.
        assertTrue(coupons.isFinishing());

        // The result is handed back through the shadow, as if the coupon screen had returned to
        // the cashier.
        shadowOf(cashier).receiveResult(couponIntent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 500 points are worth 5 here, so the 1000 order costs 995.00.
        assertTrue(ScreenText.of(cashier).contains("995.00元"));
        BackendRule.tap(cashier.findViewById(R.id.invest_checked_btn));
        BackendRule.tap(cashier.findViewById(R.id.cashier_pay_btn));
        typePassword("123456");
        server.waitForCode("521000", 1);
        // 5000 - 995 = 4005.00, with 1000 - 500 = 500 points left.
        assertEquals("4005.00", MoneyHandlers.money(account.balance));
        assertEquals(500, com.quarerio.laomoney.backend.RewardState.coupons(server.backend, account).points);
    }

    @Test
    public void appointmentProductsTakeATicketOrExchangeOneForCoins() {
        com.quarerio.laomoney.backend.RewardState rewards = com.quarerio.laomoney.backend.RewardState.coupons(server.backend, account);
        CashierActivity cashier = open("P1004");
        pay(cashier, "1000");
        // For an appointment product the pay tap first checks tickets with 500040 and asks before
        // taking one.
        server.waitForCode("500040", 1);
        assertEquals("本次购买将扣除您的1张预约券", dialogText(R.id.dialog_common_content_tv));
        BackendRule.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_ok_btn));
        typePassword("123456");
        server.waitForCode("521000", 1);
        assertEquals("4000.00", MoneyHandlers.money(account.balance));
        // The only ticket was used by that purchase.
        assertEquals(null, rewards.usableAppointmentTicket());

        // no ticket left: exchange one for last period's coins (800017), then it is taken
        cashier = open("P1004");
        pay(cashier, "1000");
        server.waitForCode("500040", 2);
        // Without a ticket the dialog first explains the rule, and its OK leads to an exchange
        // offer.
        assertTrue(dialogText(R.id.dialog_common_content_tv).startsWith("该产品为预约专享，您暂无预约券"));
        BackendRule.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_ok_btn));
        assertEquals("兑换1张预约券需消耗100云杉豆，是否兑换？", dialogText(R.id.dialog_common_content_tv));
        BackendRule.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_ok_btn));
        // The exchange is request 800017, after which lastCoins reads 0.
        server.waitForCode("800017", 1);
        assertEquals(0, rewards.lastCoins);
        // Paying again makes a third 500040 check, and this time the new ticket is there to take.
        BackendRule.tap(cashier.findViewById(R.id.cashier_pay_btn));
        server.waitForCode("500040", 3);
        assertEquals("本次购买将扣除您的1张预约券", dialogText(R.id.dialog_common_content_tv));
    }

    @Test
    public void aLoneDecimalPointCountsAsNoAmount() {
        CashierActivity cashier = open("P1002");
        ((EditText) cashier.findViewById(R.id.invest_amount_edit)).setText(".");
        // A lone "." is read as 0, so the return shows 0元 instead of failing to parse.
        assertEquals("0元", ((TextView) cashier.findViewById(R.id.expected_return_tv)).getText().toString());
        cashier.onSoftKeyboardClosed();
        BackendRule.tap(cashier.findViewById(R.id.coupon_rl));
        // With no usable amount the coupon row refuses to open.
        assertEquals("请先输入出借金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCouponCancelledByANewAmountIsNotSpent() {
        CashierActivity cashier = open("P1002");
        EditText amount = cashier.findViewById(R.id.invest_amount_edit);
        amount.setText("1000");
        cashier.onSoftKeyboardClosed();
        server.waitForCode("521002", 1);
        BackendRule.tap(cashier.findViewById(R.id.coupon_rl));
        // Fakes the coupon screen's result: type 0 with 500 points worth 5.
        Intent points = new Intent().putExtra("type", 0).putExtra("integral", "500").putExtra("integralConvertAmt", "5");
        shadowOf(cashier).receiveResult(shadowOf(cashier).getNextStartedActivity(), android.app.Activity.RESULT_OK, points);
        assertTrue(ScreenText.of(cashier).contains("995.00元"));

        amount.setText("2000");
        cashier.onSoftKeyboardClosed();
        // A changed amount drops the chosen points, shows this message and asks for coupons again.
        assertEquals("因您已更改出借金额，所选卡券已取消，请重新再选择优惠券", dialogText(android.R.id.message));
        server.waitForCode("521002", 2);
        BackendRule.tap(cashier.findViewById(R.id.invest_checked_btn));
        BackendRule.tap(cashier.findViewById(R.id.cashier_pay_btn));
        typePassword("123456");
        server.waitForCode("521000", 1);
        // The 2000 order is paid at full price, 5000 - 2000 = 3000.00.
        assertEquals("3000.00", MoneyHandlers.money(account.balance));
        // None of the 1000 points were spent.
        assertEquals(1000, com.quarerio.laomoney.backend.RewardState.coupons(server.backend, account).points);
    }
}
