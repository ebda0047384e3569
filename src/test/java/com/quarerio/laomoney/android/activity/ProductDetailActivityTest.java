/*
 * Checks the product detail screen against the backend that BackendRule runs. It covers the URL
 * and header its web view loads, the pages the JavaScript bridge gives the session to, and where
 * the buy action leads for each state of the user. open builds the screen for product P1002. goPay
 * calls the bridge the way the page's script would and returns the next started activity. next and
 * message read what a click produced. The second test runs its four cases in order on one screen,
 * and each case changes the account before the next goPay call.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.ProductInfoItem;
import com.quarerio.laomoney.android.until.MD5Utils;
import com.quarerio.laomoney.backend.AppHandlers;
import com.quarerio.laomoney.backend.Backend;
import com.quarerio.laomoney.backend.IdentityHandlers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Product detail: its page and the buy button of the page (goPay) for each kind of user. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Builds, starts and resumes a detail screen for product P1002 through setup, handing the
     * product in under the "item" extra.
     */
    private ProductDetailActivity open() {
        Gson gson = new Gson();
        // Serializing the backend's product and parsing it back as ProductInfoItem turns it into
        // the app's own model type. This works only as long as both types use the same JSON field
        // names.
        ProductInfoItem item = gson.fromJson(gson.toJson(AppHandlers.findProduct(server.backend, "P1002")),
                ProductInfoItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("item", item);
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    /**
     * A fresh JsBridge is created as an inner instance of the detail activity and its goPay is
     * called directly. The return is the next started activity, which the first three cases ignore
     * because they act on a dialog instead.
     */
    private static Intent goPay(ProductDetailActivity detail) {
        detail.new JsBridge(detail).goPay();
        BackendRule.waitUntil(() -> true);
        return shadowOf(detail).getNextStartedActivity();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * sees only starts that happened after the last read. If nothing was started, getComponent
     * throws a NullPointerException.
     */
    private static String next(ProductDetailActivity detail) {
        BackendRule.waitUntil(() -> true);
        return shadowOf(detail).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Reads the platform message view, so it fits only AlertDialogs that were built with a message
     * and are already shown.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The session is handed out according to the page whose load actually started, not according
     * to a navigation that was only requested.
     */
    @Test
    public void aPageFromAnotherHostGetsNoSessionWhileItOpensTheDetailHost() throws Exception {
        Backend.Account account = server.loggedIn("13800000062", MD5Utils.MD5("abc123"));
        ProductDetailActivity detail = open();
        WebView web = detail.findViewById(R.id.product_detail_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        ProductDetailActivity.JsBridge bridge = detail.new JsBridge(detail);
        String detailUrl = server.backend.baseUrl() + "/h5/product/P1002";

        // A page from another host starts first. The following shouldOverrideUrlLoading call to
        // the detail URL must not be enough to unlock the session, so the bridge still answers
        // with an empty JSON object.
        client.onPageStarted(web, "https://elsewhere.example/page", null);
        client.shouldOverrideUrlLoading(web, detailUrl);
        assertEquals("{}", bridge.getCustomerIdAndSession());
        // Only after onPageStarted reports the detail URL does the bridge return JSON whose
        // "session" field is the logged-in account's token.
        client.onPageStarted(web, detailUrl, null);
        assertEquals(account.sessionToken, new JSONObject(bridge.getCustomerIdAndSession()).getString("session"));
    }

    @Test
    public void goPayLeadsEachUserOnToWhatTheyLack() {
        ProductDetailActivity detail = open();
        WebView web = detail.findViewById(R.id.product_detail_webview);
        assertEquals(server.backend.baseUrl() + "/h5/product/P1002", shadowOf(web).getLastLoadedUrl());
        // The page load carries an app_version header alongside the URL built from the backend's
        // base URL and the product id.
        assertEquals("4.7.2", shadowOf(web).getLastAdditionalHttpHeaders().get("app_version"));

        // not logged in: a prompt whose button opens the login
        goPay(detail);
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还未登陆，请登陆后购买", message(login));
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), next(detail));

        // logged in without real name: the certification prompt opens the card screen
        Backend.Account account = server.loggedIn("13800000061", MD5Utils.MD5("abc123"));
        // The user is now logged in but has no real name yet, so the prompt is the app's own
        // dialog layout, and its OK button is found by id rather than through the AlertDialog
        // buttons.
        goPay(detail);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_ok_btn).performClick();
        assertEquals(CertificationToCardActivity.class.getName(),
                next(detail));

        // real name but depository account not open: activation
        IdentityHandlers.certify(server.backend, account, "张三", "110101199001011234", "ICBC", "6222020200001234567");
        // certify changes only the backend's record of the account. storeLogin re-saves the
        // account on the app side so the next goPay sees the certified state.
        BackendRule.storeLogin(account);
        goPay(detail);
        AlertDialog activate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(activate).contains("请您激活账户"));
        activate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ActivateAccountActivity.class.getName(), next(detail));

        // all set: the cashier with the product
        account.openAccount = 1;
        // After openAccount is set to 1 and saved again, nothing is missing, so goPay starts the
        // cashier directly with no dialog.
        BackendRule.storeLogin(account);
        Intent cashier = goPay(detail);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier receives the same product as a serializable "item" extra.
        assertEquals("P1002", ((ProductInfoItem) cashier.getSerializableExtra("item")).getId());
    }
}
