/*
 * Shows a product's detail page in a WebView and lets the page's script reach the app through a
 * bridge named "myObj". onCreate binds the views, adds a centred refresh button, reads the product
 * from the intent, configures the WebView and loads the detail URL. currentUrl is shared: loadPage
 * and onPageStarted write it, and the bridge reads it to give session data only to pages on the
 * detail URL's host. The bridge's purchase call checks login, then real-name status, then
 * account-open state, and opens a dialog or the cashier screen. Back navigation walks the WebView
 * history before closing the activity.
 */
package com.quarerio.laomoney.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.CertificationHelper;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.OrderResultInfo;
import com.quarerio.laomoney.android.model.OrderResultInfoItem;
import com.quarerio.laomoney.android.model.ProductInfoItem;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NumberUtil;
import com.quarerio.laomoney.android.view.CustomWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 产品详细页
 */
public class ProductDetailActivity extends BaseActivity {

    @Bind(R.id.product_detail_webview)
    CustomWebView webView;
    @Bind(R.id.tv_title_bar)
    TextView titleTv;
    /**
     * Built in code rather than the layout, so it exists only after onCreate adds it to container.
     */
    private ImageButton refreshButton;

    private ProductInfoItem productInfo;
    private String detailUrl;
    /**
     * volatile because bridge methods run on a WebView background thread while loadPage and
     * onPageStarted write this field on the UI thread.
     */
    private volatile String currentUrl;
    /**
     * Read by page script through isHiddenButton; false when the intent has no "isHiddenBtn"
     * extra.
     */
    private boolean hideButton = false;

    @Bind(R.id.activity_product_detail)
    RelativeLayout container;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_detail);

        // Must follow setContentView, since the binder looks the views up in the inflated layout;
        // container has to be bound before addView below.
        ButterKnife.bind(this);

        refreshButton = new ImageButton(this);
        refreshButton.setImageResource(R.drawable.ic_refresh);
        refreshButton.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        // Width fits the icon, height fills the parent, and CENTER_IN_PARENT places it in the
        // middle of the RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        refreshButton.setLayoutParams(params);
        refreshButton.setOnClickListener(new ReloadClickListener());
        container.addView(refreshButton);

        Intent intent = getIntent();
        // Requires a ProductInfoItem under "item"; without it productInfo is null and the next
        // line throws.
        productInfo = (ProductInfoItem) intent.getSerializableExtra("item");
        detailUrl = productInfo.getProductDetailUrl();
        if(!"release".equals("release") && !TextUtils.isEmpty(IpConfigActivity.productDetailTestUrl)){
            detailUrl = IpConfigActivity.productDetailTestUrl;
        }
        hideButton = intent.getBooleanExtra("isHiddenBtn", false);

        // Registered before the first load, since an added interface only becomes visible to
        // script on a later page load.
        webView.addJavascriptInterface(new JsBridge(this), "myObj");
        // LOAD_NO_CACHE makes every load, including reloads from the refresh button, fetch from
        // the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // loadPage also sets currentUrl, so bridge calls made before onPageStarted already see the
        // detail URL.
        loadPage(detailUrl);
        webView.setWebViewClient(new PageLoadClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        String user_agent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(user_agent + "Android" + " laomoney" + "4.7.2");
    }

    /**
     * 计算收益利息
     */
    private String calculateInterest(String amt, String period, String productInterest) {
        // Passes the three strings through unchanged; onResponseData supplies the remaining
        // amount, the product principal and the interest.
        return NumberUtil.calculateProfitNew(amt, period, productInterest);
    }

    public class JsBridge {
        Context mContext;

        public JsBridge(Context context) {
            mContext = context;
        }

        /**
         * Returns a JSON string; when the current page's host differs from the detail host the
         * result is an empty object. If a put throws, the error is printed and the fields already
         * added are still returned.
         */
        @JavascriptInterface
        public String getCustomerIdAndSession() {
            JSONObject jsonObject = new JSONObject();
            if (!isDetailHost(currentUrl)) {
                return jsonObject.toString();
            }
            try {
                jsonObject.put("customerId", LcbUtil.getCustomerId(ProductDetailActivity.this));
                // Only the first element of the session array is sent.
                jsonObject.put("session", LcbUtil.getUserSession(ProductDetailActivity.this)[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        public boolean isHiddenButton() {
            return hideButton;
        }

        /**
         * Checks run in order: not logged in opens the login dialog, not real-name verified opens
         * the certification dialog, an open-account state of 0 opens the activation dialog, and
         * any other state starts CashierActivity with the product.
         */
        @JavascriptInterface
        public void goPay() {
            if (!LcbUtil.isLogin(mContext)) {
                showGestureVerify();
            } else {
                if (!LcbUtil.isRealNameAuthen(mContext)) {
                    CertificationHelper.getInstance().showCertificationDialog(ProductDetailActivity.this);
                } else {
                    if (LcbUtil.getOpenAccountState(ProductDetailActivity.this) == 0) { //跳转激活存管账户页面
                        checkGestureVerify();
                    } else {
                        // mContext is the activity passed in onCreate, so this starts the cashier
                        // from that activity.
                        Intent intent = new Intent(mContext, CashierActivity.class);
                        intent.putExtra("item", productInfo);
                        mContext.startActivity(intent);
                    }
                }
            }
        }

    }

    //dialog 确定
    private void onActivateClick(DialogInterface dialog, int which) {
        //跳转到激活中心
        Intent intent = new Intent(activityContext, ActivateAccountActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    //dialog 取消
    private void onAlertCancelClick(DialogInterface dialog, int which) {
        // Logs a Umeng analytics event when the activation dialog is cancelled.
        MobclickAgent.onEvent(activityContext, "OCTEventName_PersonalCenterViewController_Alert_Cancel");
    }


    private void loadPage(String detailUrl) {
        // Extra HTTP headers for this request only; links followed in shouldOverrideUrlLoading
        // load without the app_version header.
        Map<String, String> map = new HashMap<>(1);
        map.put("app_version", "4.7.2");
        // Set before loadUrl so bridge calls during this load match against the URL being loaded.
        currentUrl = detailUrl;
        webView.loadUrl(detailUrl, map);
    }

    /**
     * Compares only hosts, ignoring case, scheme and path: hosts "a.b" and "A.B" match even if one
     * page uses http and the other https. Returns false when either URL is null or the detail URL
     * has no host.
     */
    private boolean isDetailHost(String url) {
        if (url == null || detailUrl == null) {
            return false;
        }
        String host = Uri.parse(detailUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is hidden only at 100; any lower value shows it again, so a new load brings
            // it back.
            if (newProgress == 100) {
                webView.progressBar.setVisibility(View.GONE);
            } else {
                if (webView.progressBar.getVisibility() == View.GONE)
                    webView.progressBar.setVisibility(View.VISIBLE);
                webView.progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!stripScheme(title).equals(stripScheme(view.getUrl()))) {
                titleTv.setText(title);
            }
        }
    }

    private String stripScheme(String url) {
        // Replaces every occurrence of either scheme, not only a leading one.
        return url.replace("http://", "").replace("https://", "");
    }

    private class PageLoadClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Updated as each page starts, so bridge host checks follow the page now loading.
            currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            String title = view.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // A title that the URL ends with is treated as an address and not shown; other
                // non-empty titles replace the title bar text.
                if (!url.endsWith(title)) {
                    titleTv.setText(title);
                }
            }

            // Exact string match: only the detail URL itself gets color_ea3e4f; a redirected or
            // changed URL, or any other page, gets color_333333.
            if (url.equals(detailUrl)) {
                titleTv.setTextColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.color_ea3e4f));
            } else {
                titleTv.setTextColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.color_333333));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // currentUrl changes only in onPageStarted, so the page still shown keeps its own host
            // for bridge calls until the link's page starts. Every link opens inside this WebView.
            // Returning true stops WebView from loading the link a second time.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Builds the activation prompt: the positive button goes to onActivateClick, the negative one
     * to onAlertCancelClick.
     */
    private void checkGestureVerify() {
        AlertDialog dialogs = new AlertDialog.Builder(this)
                .setNegativeButton("取消", this::onAlertCancelClick)
                .setPositiveButton("激活", this::onActivateClick)
                .create();
        // Touching outside does not close it, so the user has to pick a button.
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setMessage("您的账户已升级为华瑞银行资金存管账户,请您激活账户");
        dialogs.show();
    }

    private void showGestureVerify() {
        AlertDialog dialogs = new AlertDialog.Builder(activityContext)
                .setPositiveButton("登陆", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activityContext, LoginActivity.class);
                        intent.putExtra("ActivityName", ProductDetailActivity.this.getClass().getSimpleName());
                        // Starts login for a result with request code 326 and passes this class's
                        // simple name as "ActivityName".
                        startActivityForResult(intent, 326);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 仅关闭对话框
                    }
                })
                .create();
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setMessage("您还未登陆，请登陆后购买");
        dialogs.show();
    }

    @Override
    public void onResponseData(Object object, ResponseCallback obj) {
        // The loading dialog is dismissed first, even when the response is null or of another
        // type.
        this.dismissLoadingDialog();
        if (object == null) {
            return;
        }
        if (object instanceof OrderResultInfo) {
            OrderResultInfo resultInfo = (OrderResultInfo) object;
            OrderResultInfoItem orderResultInfoItem = resultInfo.getInfos();
            // Status "0" opens the cashier with the product, its remaining amount as the pay
            // amount, the returned order id and the interest worked out from the product's fields;
            // "-1" shows the response description; other statuses do nothing.
            if (resultInfo.getStatus().equals("0")) { //成功
                Intent i = new Intent(activityContext, CashierActivity.class);
                i.putExtra("item", productInfo);
                i.putExtra("payAmt", productInfo.getRemaindAmt());
                i.putExtra("channelOrderNo", orderResultInfoItem.getOrderId());
                i.putExtra("interest", calculateInterest(productInfo.getRemaindAmt(),
                        productInfo.getProductPrincipal(),
                        productInfo.getProductInterest()));

                startActivity(i);

            } else if (resultInfo.getStatus().equals("-1")) { //失败
                showToast(resultInfo.getRespDesc());
            }
        }
    }

    /**
     * reload goes through neither loadPage nor its header, so currentUrl changes only when
     * onPageStarted fires.
     */
    private class ReloadClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            webView.reload();
        }
    }

    /**
     * Same back rule as the hardware key: go back in web history while possible, otherwise close
     * the activity.
     */
    @Override
    public void back(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK is handled here; other keys and actions go to the default
        // handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                this.finish();
            }
            // Returning true consumes the key so the default handling does not also close the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when resultCode is 326 and the view is still bound; other results leave the
        // page as it is.
        if (resultCode == 326 && webView != null) {
            webView.reload();
        }
    }
}
