/*
 * Hosts the shopping mall site in a CustomWebView and links the page to native features. bindView
 * must run first: it binds the views, configures the settings, installs MallWebViewClient,
 * MallChromeClient and the JsBridge exposed as myObj, then loads the mall's front page.
 * MallWebViewClient routes payment, phone and web links, and on each page start it records
 * currentUrl and homePage, which JsBridge and MainActivity then read. MallChromeClient stores a
 * pending file callback and launches a chooser with request code 101, and onActivityResult hands
 * the picked files back to it. Image saving runs on a worker thread and reports back through
 * ImageSaveHandler on the main looper.
 */
package com.quarerio.laomoney.android.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.LoginActivity;
import com.quarerio.laomoney.android.activity.MainActivity;
import com.quarerio.laomoney.android.base.BaseFragment;
import com.quarerio.laomoney.android.config.FileLogger;
import com.quarerio.laomoney.android.image.BitmapCallback;
import com.quarerio.laomoney.android.image.SaveImageTask;
import com.quarerio.laomoney.android.share.LcbShare;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.view.CustomWebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 购物商城
 */
@SuppressLint("SetJavaScriptEnabled")
public class ShoppingMallFragment extends BaseFragment  {

    @Bind(R.id.shopping_mall_webview)
    CustomWebView webView;
    @Bind(R.id.parent)
    RelativeLayout parent;

    /**
     * True while the page being loaded counts as the mall's front page according to isHomeUrl; it
     * is recomputed on every page start and passed to MainActivity.onConnectivityChanged.
     */
    public boolean homePage = true;

    /**
     * Pending callback from openFileChooser; it is set when the chooser opens and cleared once a
     * result is delivered, so it receives at most one value.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending callback from onShowFileChooser; onActivityResult serves it before fileCallback when
     * both are set.
     */
    private ValueCallback<Uri[]> fileCallbackArray;

    /**
     * URL of the most recent page start. It is volatile because WebViewClient callbacks write it
     * and JsBridge.getToken reads it, and the WebView calls JavaScript interface methods on a
     * thread other than the main one.
     */
    private volatile String currentUrl;

    private boolean isShopUrl(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme())
                && "www.shop.example".equalsIgnoreCase(uri.getHost());
    }


    /**
     * Handles the result for request 101 on the array path. A cancelled result or a missing intent
     * delivers null. Otherwise the URI of each ClipData item is collected, but a non-null data
     * string replaces that array with a single URI. The callback is cleared afterwards, so a later
     * result with nothing pending is ignored.
     */
    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 101 && fileCallbackArray != null) {

            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }

            fileCallbackArray.onReceiveValue(results);
            fileCallbackArray = null;
        }
    }

    private boolean isHomeUrl(String url) {
        String HOME_URL = "https://www.shop.example/front/";
        int index = HOME_URL.indexOf(":");
        String orignStr = HOME_URL.substring(index, HOME_URL.length());
        String targetStr = url.substring(url.indexOf(":"), url.length());

        return targetStr.equals(orignStr) || targetStr.equals(orignStr + "/")
                || targetStr.equals(orignStr + "index.jsp");
    }

    private class MallWebViewClient extends WebViewClient {

        /**
         * Every branch ends by returning true, so the WebView never loads a URL by itself. http
         * and https URLs are loaded explicitly through view.loadUrl, and schemes not listed here
         * are dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs starting with alipays: or alipay are handed to an external app through
            // ACTION_VIEW. If starting it throws, a dialog offers to open the download page
            // instead.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {

                final Activity activity = getActivity();
                try {
                    activity.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    );
                } catch (Exception e) {
                    new AlertDialog.Builder(activity)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    Uri uri = Uri.parse("https://d.alipay.com");
                                    activity.startActivity(
                                            new Intent(Intent.ACTION_VIEW, uri)
                                    );
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }

                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    ShoppingMallFragment.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showToast("还未安装微信");
                }
                return true;
            }else if (url.startsWith("tel:")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                ShoppingMallFragment.this.startActivity(intent);
            }else if (url.startsWith("http:") || url.startsWith("https:")) {
                // This cart page opens outside the WebView, and the current load is stopped first.
                if(url.startsWith("https://www.shop.example/front/cartSureWXpay.jsp")){
                    view.stopLoading();
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // Every other http or https URL loads in the same WebView without extra headers.
                // The VdsAgent call runs only when isRightClass matches.
                view.loadUrl(url);
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl((View) view, url);
                }
            }
            return true;
        }

        /**
         * Runs on every page start while the fragment is attached. It reports homePage to the host
         * activity, which must be a MainActivity or the cast throws.
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            currentUrl = url;
            homePage = isHomeUrl(url);
            if (getActivity() != null) {
                ((MainActivity) getActivity()).onConnectivityChanged(homePage);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        /**
         * 证书错误时取消加载
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    private class MallChromeClient extends WebChromeClient {

        //openFileChooser 是隐藏函数
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // Stores the single-URI callback and opens a chooser that accepts any openable file
            // type; the pick comes back through onActivityResult with request code 101.
            fileCallback = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            ShoppingMallFragment.this.startActivityForResult(Intent.createChooser(intent, "File Browser"), 101);

        }

        //For Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Opens the same chooser as openFileChooser but keeps the array callback. Returning
            // true tells the WebView that filePathCallback will be called later, which
            // handleFileChooserResult does.
            fileCallbackArray = filePathCallback;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");

            ShoppingMallFragment.this.startActivityForResult(
                    Intent.createChooser(intent, "File Browser"),
                    101
            );

            return true;
        }

        //页面加载进度回调
        @Override
        public void onProgressChanged(WebView webView, int i) {
            VdsAgent.onProgressChangedStart(webView, i);
            // At 100 the progress bar is hidden. Any other value makes it visible again if it was
            // hidden and sets its progress, so a new load after a finished one brings the bar
            // back.
            if (i == 100) ShoppingMallFragment.this.webView.progressBar.setVisibility(View.GONE);
            else {
                if (ShoppingMallFragment.this.webView.progressBar.getVisibility() == View.GONE)
                    ShoppingMallFragment.this.webView.progressBar.setVisibility(View.VISIBLE);
                ShoppingMallFragment.this.webView.progressBar.setProgress(i);
            }
            super.onProgressChanged(webView, i);
            VdsAgent.onProgressChangedEnd(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_shopping_mall, inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 is handled, and nothing happens if no callback is pending. The array
        // callback takes precedence and is filled by handleFileChooserResult. Otherwise the single
        // callback receives the data URI, or null when the pick was cancelled or no intent came
        // back, and is then cleared.
        if (requestCode == 101) {
            if (fileCallback == null && fileCallbackArray == null)
                return;
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();

            if (fileCallbackArray != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    @Override
    public void bindView(View view) {
        // This must come first, because webView and parent stay null until it runs and every later
        // line uses webView.
        ButterKnife.bind(this, view);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(2);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Page scripts reach JsBridge as the JavaScript object myObj; its context is the activity
        // attached at the time bindView runs.
        webView.addJavascriptInterface(new JsBridge(getActivity()), "myObj");
        webView.setWebViewClient(new MallWebViewClient());
        MallChromeClient chromeClient = new MallChromeClient();
        webView.setWebChromeClient(chromeClient);
        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomWebView", "setWebChromeClient",
                "(Landroid/webkit/WebChromeClient;)V", "android/webkit/WebView")) {
            VdsAgent.setWebChromeClient((WebView) webView, chromeClient);
        }

        String UA = webView.getSettings().getUserAgentString();
        // The marker is appended directly to the default user agent string with no space between
        // them.
        webView.getSettings().setUserAgentString(UA + "Android laomoney V1.11.0");

        String url = "https://www.shop.example";

        // Only this first load sends the site root as Referer; navigations routed through
        // MallWebViewClient call loadUrl without headers.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", url);

        webView.loadUrl("https://www.shop.example/front/", extraHeaders);
        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomWebView", "loadUrl",
                "(Ljava/lang/String;Ljava/util/Map;)V", "com/tencent/smtt/sdk/WebView")) {
            VdsAgent.loadUrl((View) webView, "https://www.shop.example/front/", extraHeaders);
        } else if (VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomWebView", "loadUrl",
                "(Ljava/lang/String;Ljava/util/Map;)V", "android/webkit/WebView")) {
            VdsAgent.loadUrl((View) webView, "https://www.shop.example/front/", extraHeaders);
        }

        // Mixed content compatibility mode exists only from API 21, hence the version check; it is
        // set after the first load has been started.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // JavaScript stays disabled from onPause until onResume turns it back on.
        webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public void goBack() {
        // Steps back through the WebView history and does nothing when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    public void reload() {
        webView.reload();
    }

    private class JsBridge {

        Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String getToken() {
            if (!isShopUrl(currentUrl)) {
                return null;
            }
            String[] userSession = LcbUtil.getUserSession(getActivity());
            return userSession[0];
        }

        @JavascriptInterface
        public void activityLogin(){
            // Starts LoginActivity with request code 100 and names this fragment in the
            // ActivityName extra; onActivityResult here acts only on code 101.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("ActivityName",ShoppingMallFragment.class.getSimpleName());
            startActivityForResult(intent,100);
        }

        @JavascriptInterface
        public void saveImageToGallery(String imagePath) {
            downloadImage(imagePath);
        }

        @JavascriptInterface
        public void appShare(String jsonStr) {
            FileLogger.info("jsonStr",jsonStr);
            try {
                // Expects a JSON object whose keys title, url, img and content are all present. A
                // malformed string or any missing key throws JSONException, which shows a toast
                // instead of the share popup; the popup is anchored to parent.
                JSONObject jsonObject = new JSONObject(jsonStr);
                String title = jsonObject.getString("title");
                String url = jsonObject.getString("url");
                String img = jsonObject.getString("img");
                String content = jsonObject.getString("content");

                LcbShare lcbShare = new LcbShare(context, url, title, content, img);
                lcbShare.showSharePopup(parent);
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("json格式错误");
            }
        }

        @JavascriptInterface
        public void phoneCall(String setPhone){
            // Puts tel: in front of the given number and opens the result through ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("tel:"+setPhone));
            startActivity(intent);
        }

    }

    private void downloadImage(String imagePath) {
        // Requires the fragment to be attached, since it reads the application context from
        // getActivity(). The task runs on a new thread, and each callback creates an
        // ImageSaveHandler on the main looper that sends what 0 on failure or 1 on success, so the
        // toast appears on the main thread.
        SaveImageTask saveImageTask = new SaveImageTask(getActivity().getApplicationContext(),
                imagePath, new BitmapCallback() {

            @Override
            public void onFailure() {
                ImageSaveHandler handler = new ImageSaveHandler(ShoppingMallFragment.this);
                Message message = handler.obtainMessage();
                message.what = 0;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(Bitmap bt) {
                ImageSaveHandler handler = new ImageSaveHandler(ShoppingMallFragment.this);
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        });
        new Thread(saveImageTask).start();
    }

    /**
     * Turns the outcome of a save into a toast on the main thread. It holds the fragment only
     * through a WeakReference, so a pending message does not keep the fragment alive, and what
     * codes other than 0 and 1 are ignored.
     */
    private static class ImageSaveHandler extends Handler {

        WeakReference<ShoppingMallFragment> fragmentRef;

        ImageSaveHandler(ShoppingMallFragment fragment) {
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            ShoppingMallFragment fragment = fragmentRef.get();
            String msg;
            switch (message.what) {
                case 0:
                    msg = "图片保存失败";
                    break;
                case 1:
                    msg = "图片保存成功";
                    break;
                default:
                    return;
            }
            fragment.showToast(msg);
        }
    }
}
