/*
 * Runs a payment inside a WebView. onCreate reads the order and channel settings from the
 * launching intent and the customer's id, name and id number from the stored login, then loads a
 * local pay.html. When the page finishes, the activity builds a signed JSON payment request and
 * calls the page's pay function with the payment URL and that JSON. The page answers through the
 * bridge object, which finishes this screen and, for source 1, first goes back to CashierActivity.
 * Every back path also closes the cashier screen; the back key and back() also send a product
 * refresh broadcast.
 */
package com.quarerio.laomoney.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.ActivityStack;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.model.UserLoginInfoItem;
import com.quarerio.laomoney.android.until.AppUtils;
import com.quarerio.laomoney.android.until.MD5;
import com.quarerio.laomoney.android.view.CustomWebView;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class PayActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.back_lv)
    RelativeLayout backLv;
    private CustomWebView webView;//内嵌网页
    /**
     * These start as empty strings, but onCreate overwrites each intent-backed field with
     * getStringExtra, which gives null when an extra is missing.
     */
    private String orderId = "";               //订单id
    private String payAmt = "";             //支付金额
    private String realName = "";              //用户姓名
    private String cardNo = "";               //用户证件号
    private String customerId = "";             //用户编号id
    private String payUrl = "";                 //支付链接
    private String payVersion = "";                //版本号
    private String payType = "";                   //支付类型
    private String payMerchantNo = "";               //商户号
    private String payPrivateKey = "";               //私钥
    private String bankCardNo = "";                  //银行卡号
    private String payChannelName = "";              //支付渠道名称
    /**
     * 跳转来源 为 1 时支付完成后回到收银台页面
     */
    private int source = 0;


    /**
     * 将金额转换成单位为分的值,并转为string
     *
     * @return 单位为分的string型数字
     */
    private String formatAmountInFen(String amount){
        // Multiplies by 100 and truncates toward zero: "12.34" gives 1234 and "0.015" gives 1. A
        // null or non-numeric amount makes the BigDecimal constructor throw.
        int payInFen=new BigDecimal(amount).multiply(new BigDecimal(100)).intValue();
        return String.valueOf(payInFen);
    }



    /**
     * Exposed to page script under the name "myObj"; its annotated methods are called from the
     * WebView's own thread, not the main thread.
     */
    public class PayJsBridge {
        Context mContext;

        public PayJsBridge(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void goMarket() {
            // Source 1 opens CashierActivity with CLEAR_TOP and the order id, then falls through
            // to case 0 so this screen also finishes; any other value leaves the screen open.
            switch (source) {
                case 1:
                    //回到收银台页面
                    Intent intent = new Intent(PayActivity.this, CashierActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                case 0:
                    PayActivity.this.finish();
                    break;
                default:
                    break;
            }
        }

        @JavascriptInterface
        public void gofail() {
            // A failed payment only closes this screen, with no return to the cashier.
            PayActivity.this.finish();
        }


    }

    /**
     * 构建支付参数
     *
     * @return json
     */
    private String checkGestureVerify() {
        //支付时间
        String currentDateTime = AppUtils.getCurrentDateTime("yyyyMMddHHmmsss");
        // The serial number is the order id itself, so "channelOrderNo" and "sernum" carry the
        // same value.
        String sernum = orderId;
        //待签名源字符串
        JSONObject jsonObject = new JSONObject();
        // The signature source joins merchant code, order id, serial number, timestamp, id number
        // and private key with "|", for example M|O1|O1|T|C|K; the key appears only inside the
        // hashed text and is never sent as a field.
        String needSignStr = payMerchantNo + "|" + orderId + "|" + sernum + "|" + currentDateTime + "|" + cardNo + "|" + payPrivateKey;
        try {
            jsonObject.put("version", payVersion);
            jsonObject.put("merchantCode", payMerchantNo);
            jsonObject.put("channelOrderNo", orderId);
            jsonObject.put("sernum", sernum);
            // Both comparisons use constant strings and the first is true, so the amount converted
            // by formatAmountInFen is the one sent.
            jsonObject.put("payAmt", "release".equals("release") || "uat".equals("release") ? formatAmountInFen(payAmt) : "1");  //发布环境单位为分  测试环境为 1分
            jsonObject.put("payTime", currentDateTime);
            jsonObject.put("userNo", customerId);
            jsonObject.put("userName", realName);
            jsonObject.put("userCardId", cardNo);
            jsonObject.put("productType", payType);
            // The bank card number is left out when it is null or empty.
            if (!TextUtils.isEmpty(bankCardNo))
                jsonObject.put("bankCardNo", bankCardNo);
            // The sign is computed over needSignStr, so any change to the signed values must be
            // made in both places.
            jsonObject.put("sign", MD5.MD5Encode(needSignStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }



    /**
     * Finishes CashierActivity through ActivityStack, looked up by its simple class name, so
     * leaving payment does not return to the cashier.
     */
    private void showGestureVerify() {
        //关闭收银台页面
        ActivityStack.getInstance().finishActivity(CashierActivity.class.getSimpleName());
    }


    /**
     * 发送刷新商品数据的广播
     */
    private void sendRefreshBroadcast() {

        // Only sends the ACTION_REFRESH_PRODUCTS_DATA action; this screen registers no receiver
        // for it.
        Intent intent = new Intent();
        intent.setAction("ACTION_REFRESH_PRODUCTS_DATA");
        sendBroadcast(intent);
    }


    /**
     * 返回
     *
     * @param view
     */
    @Override
    public void back(View view) {
        // Does the same steps as the back key: refresh broadcast, close the cashier, then finish.
        sendRefreshBroadcast();
        showGestureVerify();
        finish();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.back_lv:
                // The back layout closes the cashier and finishes but skips the refresh broadcast
                // that back() and the back key send.
                showGestureVerify();
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay);
        ButterKnife.bind(this);
        backLv.setOnClickListener(this);
        Intent intent = getIntent();
        // A missing string extra becomes null; a null payAmt makes formatAmountInFen throw once
        // the page finishes loading.
        if (null != intent) {
            source = intent.getIntExtra("source", 0);
            payAmt = intent.getStringExtra("payAmt");  //支付金额
            orderId = intent.getStringExtra("channelOrderNo");  //订单id
            bankCardNo=intent.getStringExtra("bankCardNo");
            payType=intent.getStringExtra("payType");
            payChannelName=intent.getStringExtra("payChannelName");
            payUrl=intent.getStringExtra("payUrl");
            payVersion=intent.getStringExtra("payVersion");
            payMerchantNo=intent.getStringExtra("payMerchantNo");
            payPrivateKey=intent.getStringExtra("payPrivateKey");
        }
        titleTv.setText(payChannelName);

        // If no login is stored, the customer fields keep their empty-string defaults and go into
        // the request that way.
        if (LoginStore.getUserLogin(this) != null) {
            UserLogin userLogin = LoginStore.getUserLogin(this);
            if (userLogin != null) {
                UserLoginInfoItem userInfo = userLogin.getUserInfoItem();
                customerId = userInfo.getCmCustomerId();
                realName = userInfo.getCmRealName();
                cardNo = userInfo.getCmIdnum();
            }
        }
        webView = (CustomWebView) findViewById(R.id.webview);
        // JavaScript must be enabled for the later pay(...) call and for the bridge to work.
        webView.getSettings().setJavaScriptEnabled(true);// 启用javascript
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("file:///android_asset/pay.html");  //加载本地网页
        //统计 SDK 的加载埋点
        boolean handled = false;
        // Reports the load to VdsAgent, checking the standard WebView class first and a second
        // WebView class only when the first does not match.
        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomWebView", "loadUrl",
                "(Ljava/lang/String;)V", "android/webkit/WebView")) {
            VdsAgent.loadUrl((View) webView, "file:///android_asset/pay.html");
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomWebView", "loadUrl",
                "(Ljava/lang/String;)V", "com/tencent/smtt/sdk/WebView")) {
            VdsAgent.loadUrl((View) webView, "file:///android_asset/pay.html");
        }

        //供网页调用的 java 接口
        webView.addJavascriptInterface(new PayJsBridge(this), "myObj");

        //网页加载完毕后调用方法
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The JSON is built when the page finishes, so its payTime and sign use the time
                // the page finished loading, not the time the screen opened.
                String json = checkGestureVerify();
                titleTv.setText(webView.pageTitle);
                // Posted so the script runs after the current callback returns, on the view's
                // thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // JSONObject.quote turns both strings into escaped string literals, so
                        // quotes in the URL or JSON cannot break the call, which has the form
                        // pay("url","{...}").
                        String script = "javascript:pay(" + JSONObject.quote(payUrl) + "," + JSONObject.quote(json) + ")";
                        webView.loadUrl(script);
                        boolean loaded = false;
                        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomWebView", "loadUrl",
                                "(Ljava/lang/String;)V", "android/webkit/WebView")) {
                            VdsAgent.loadUrl((View) webView, script);
                            loaded = true;
                        }
                        if (!loaded && VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomWebView",
                                "loadUrl", "(Ljava/lang/String;)V", "com/tencent/smtt/sdk/WebView")) {
                            VdsAgent.loadUrl((View) webView, script);
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event is handled; returning true stops the default back handling, so
        // the screen finishes here once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            sendRefreshBroadcast();
            showGestureVerify();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
