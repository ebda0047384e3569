/*
 * Hosts a web page in a CustomWebView and links it to native screens. initWebView reads the
 * intent, sets up the view, registers JsBridge under the name myObj, and loads the url with an
 * Authorization header and cookie taken from LcbUtil's session. Page scripts call the bridge to
 * download and open a file, pick a contact, share, or open other screens. Results come back
 * through onActivityResult, which either passes a phone number into page script or rebuilds the
 * url with the new session token and reloads it. The fields refreshOnResume, paused,
 * clearHistoryPending and customView carry state between these callbacks.
 */
package com.quarerio.laomoney.android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.config.FileLogger;
import com.quarerio.laomoney.android.model.BaseMsgEx;
import com.quarerio.laomoney.android.model.ScratchCardInfo;
import com.quarerio.laomoney.android.receiver.NotificationBroadcastReceiver;
import com.quarerio.laomoney.android.share.LcbShare;
import com.quarerio.laomoney.android.until.AppUtils;
import com.quarerio.laomoney.android.until.DensityUtils;
import com.quarerio.laomoney.android.until.DownloadUtil;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.ScreenUtils;
import com.quarerio.laomoney.android.view.CustomWebView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.webview)
    CustomWebView webView;
    /**
     * The page currently shown. refreshLoginState rewrites it, and onResume and
     * reloadAndClearHistory reload whatever it holds then.
     */
    private String url;
    /**
     * Set once, on the first login result, to the url as first opened, so each later login appends
     * its token to that base and not to a url that already has one.
     */
    private String urlBeforeLogin;
    /**
     * Serializable extra "T" from the intent. When it is non-null, it is sent to the page as JSON
     * after every page finishes.
     */
    private Object agreementData;
    private AlertDialog downloadDialog;
    @Bind(com.quarerio.laomoney.android.R.id.webview_root)
    LinearLayout parent;
    private File downloadedFile;
    // 是否需要分享
    private boolean showShare = false;
    // 应用是否暂停
    private boolean paused = false;
    // 是否需要页面刷新
    private boolean refreshOnResume = false;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.right_container)
    RelativeLayout rightContainer;

    /**
     * Set by reloadAndClearHistory so that the next onPageFinished clears history again once the
     * reloaded page is in place.
     */
    private boolean clearHistoryPending = false;

    /**
     * Chosen by the page through contactPhone. 1 and 2 pick which script function receives the
     * number, and the field starts at 1.
     */
    private int contactType = 1;

    private String phoneNumber = "";

    /**
     * typeNo, typeNum and shareType keep the last values a page sent to appShare. A key missing
     * from a later call leaves the old value in place.
     */
    private String typeNo = "";
    private String typeNum = "";
    private String shareType = "";

    /**
     * Runs after a contact is picked and phoneNumber is set.
     */
    private void loadContactData() {
        String url = "";
        if (contactType == 1) {
            // With contactType 1 and phoneNumber "123456" this loads
            // javascript:billTelData('123456'). Any type other than 1 or 2 leaves url empty, and
            // an empty string is loaded.
            url = "javascript:billTelData('" + phoneNumber + "')";
        } else if (contactType == 2) {
            url = "javascript:flowTelData('" + phoneNumber + "')";
        }
        webView.loadUrl(url);
    }

    /**
     * Exposed to page script as myObj. Its methods run on a bridge thread, not the UI thread, and
     * they start activities and change the activity's fields directly.
     */
    public class JsBridge {
        // 构建函数,传入要绑定的上下文
        Context mContext;

        public JsBridge(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void fileDownload(String url) {
            // Cleared so that coming back from the chooser this download opens does not reload the
            // page in onResume.
            refreshOnResume = false;
            // Bridge calls come on a background thread; the dialog is made on the UI thread, where
            // the download's progress reaches it.
            runOnUiThread(WebActivity.this::showDownloadDialog);
            DownloadUtil.getInstance().download(url, DownloadUtil.FILE_SAVE_PATH, new DownloadUtil
                    .OnDownloadListener() {

                @Override
                public void onDownloadSuccess(String filePath) {
                    // The file is always opened as application/pdf, whatever was downloaded,
                    // through a chooser titled 打开.
                    downloadDialog.dismiss();
                    downloadedFile = new File(filePath);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri data = Uri.fromFile(downloadedFile);

                    intent.setDataAndType(data, "application/pdf");

                    startActivity(Intent.createChooser(intent, "打开"));
                }

                @Override
                public void onDownloading(int progress) {
                    // Progress is shown as a whole-number percent, e.g. 42 gives 已经下载42%.
                    downloadDialog.setMessage("已经下载" + progress + "%");
                }

                @Override
                public void onDownloadFailed() {
                    downloadDialog.dismiss();
                    showToast("下载失败");
                }
            });
        }

        @JavascriptInterface
        public void feedBack() {
            Intent intent = new Intent(WebActivity.this, FeedbackActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void contactPhone(int type) {
            // Stored before the picker opens. The result arrives later under request code 20 in
            // onActivityResult.
            contactType = type;
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 20);
        }

        @JavascriptInterface
        public void authPage() {
            Intent intent = new Intent(WebActivity.this, CertificationToCardActivity.class);
            // Request code 1 goes to the default branch of onActivityResult, which refreshes the
            // login state only when the result code is 1.
            startActivityForResult(intent, 1);
            // Set so that when this activity resumes after certification the page is reloaded with
            // the current url.
            refreshOnResume = true;
        }

        @JavascriptInterface
        public void activityLogin() {
            Intent intent = new Intent(WebActivity.this, LoginActivity.class);
            startActivityForResult(intent, 1);
        }

        @JavascriptInterface
        public void activityRegist() {
            Intent intent = new Intent(WebActivity.this, RegisterActivity.class);
            startActivityForResult(intent, 1);
        }

        @JavascriptInterface
        public void investProList() {
            // Broadcasts the value "3" and then closes this screen.
            NotificationBroadcastReceiver.sendClickBroadcast(WebActivity.this, "3");
            finish();
        }

        @JavascriptInterface
        public void goInterestTicketList() {
            Intent intent = new Intent(WebActivity.this, MyRewardTwoActivity.class);
            // Extra "tab" picks the tab MyRewardTwoActivity opens on. This call sends 1,
            // goAppointmentTicketList sends 3, and goMyRedPackageList sends none.
            intent.putExtra("tab", 1);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goAppointmentTicketList() {
            Intent intent = new Intent(WebActivity.this, MyRewardTwoActivity.class);
            intent.putExtra("tab", 3);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goMyRedPackageList() {
            Intent intent = new Intent(WebActivity.this, MyRewardTwoActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goAddress() {
            Intent intent = new Intent(WebActivity.this, MyShippingAddressActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void closeActivity() {
            finish();
        }

        @JavascriptInterface
        public void appShare(String jsonStr) {
            FileLogger.info("jsonStr",jsonStr);
            try {
                // title, url, img and content are required, because getString throws JSONException
                // for a missing key and the catch shows a toast instead of sharing. typeNo,
                // typeNum and shareType are read only when present.
                JSONObject jsonObject = new JSONObject(jsonStr);
                String title = jsonObject.getString("title");
                String url = jsonObject.getString("url");
                String img = jsonObject.getString("img");
                String content = jsonObject.getString("content");
                if (jsonObject.has("typeNo")) {
                    typeNo = jsonObject.getString("typeNo");
                }
                if (jsonObject.has("typeNum")) {
                    typeNum = jsonObject.getString("typeNum");
                }
                if (jsonObject.has("shareType")) {
                    shareType = jsonObject.getString("shareType");
                }
                // Shows the share popup anchored to the root layout, parent.
                LcbShare share = new LcbShare(WebActivity.this, mContext, url, title, content, img);
                share.showSharePopup(parent);
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("json格式错误");
            }
        }

        @JavascriptInterface
        public void openWx() {
            // Only acts when the com.tencent.mm package is found. It first copies the
            // laocaibao_wechat_id string, then launches that app's launcher activity in a new
            // task.
            if (AppUtils.checkApkExist(mContext, "com.tencent.mm")) {
                try {
                    // 复制微信号
                    AppUtils.copyText(mContext, getResources().getString(R.string
                            .laocaibao_wechat_id));
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName("com.tencent.mm",
                            "com.tencent" + ".mm.ui.LauncherUI");
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(comp);
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("微信跳转失败");
                }
            } else {
                showToast("还未安装微信");
            }
        }

        /**
         * 当前邀请有礼分享
         */
        @JavascriptInterface
        public void nowInvited(String jsonStr) {
            // Passes the page's JSON string to LcbShare as it stands, with no parsing here.
            LcbShare lcbShare = new LcbShare(mContext, jsonStr);
            lcbShare.showSharePopup(parent);
        }

        @JavascriptInterface
        public String getToken() {
            // Returns element 0 of the session array, the same value used as cmToken and
            // sessionToken and appended to the url after login. Element 1 goes into the
            // Authorization header.
            return LcbUtil.getUserSession(WebActivity.this)[0];
        }

        @JavascriptInterface
        public String getCustomerIdAndSession() {
            // If either put throws, the JSON built so far is still returned, so the page may get
            // "{}" or only customerId.
            JSONObject o = new JSONObject();
            try {
                o.put("customerId", LcbUtil.getCustomerId(WebActivity.this));
                o.put("session", LcbUtil.getUserSession(WebActivity.this)[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return o.toString();
        }
    }

    @Override
    public void onResponseData(Object t, ResponseCallback listener) {
        // Only ScratchCardInfo responses are handled. Status "0" reloads the page, any other
        // status shows a retry toast, and other response types are ignored.
        if (t == null) {
            return;
        }
        // 状态为0时刷新页面
        if (t instanceof ScratchCardInfo) {
            if (((ScratchCardInfo) t).getStatus().equals("0")) {
                webView.reload();
            } else {
                showToast("请求失败，请重试");
            }
        }
    }

    // 返回键
    @Override
    public void back(View view) {
        handleBack();
    }

    /**
     * 根据typeNo发送对应请求
     */
    public void checkGestureVerify() {
        // typeNo comes from the last appShare call. Each known code sends a request with the same
        // code string, and an unknown or empty code does nothing.
        switch (typeNo) {
            case "700005":
                showGestureVerify();
                break;
            case "905004":
                shareBaseMsg();
                break;
            case "906003":
                shareScratchCardByShareType();
                break;
            default:
                break;
        }
    }

    public void showGestureVerify() {
        sendRequest(WebActivity.this, ScratchCardInfo.class, buildCmTokenParams(), "700005",
                false, false);
    }

    public void shareBaseMsg() {
        sendRequest(WebActivity.this, BaseMsgEx.class, buildCustomerIdParams(), "905004", false,
                false);
    }

    public void shareScratchCardByShareType() {
        sendRequest(WebActivity.this, ScratchCardInfo.class, buildShareParams(), "906003", false,
                false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 20 is the contact picker from contactPhone. Every other request code is treated
        // as a login or certification return.
        switch (requestCode) {
            case 20:
                // 选择联系人回调
                handleContactResult(intent);
                break;
            default:
                // Any result code other than 1 returns here, before super.onActivityResult is
                // reached.
                if (resultCode != 1) {
                    return;
                }
                refreshLoginState();
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay);
        // ButterKnife.bind must run before initWebView, which uses webView through its bound
        // field.
        ButterKnife.bind(this);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent before it is destroyed, and super.onDestroy runs
        // last.
        if (webView != null) {
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Consumed so the system back action never runs here. handleBack decides between
            // hiding video, going back in the page, and leaving.
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Never reset to false. After the first pause, every resume reloads while refreshOnResume
        // is set.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with url, which may already have been rebuilt by refreshLoginState.
        if (refreshOnResume && paused) {
            loadUrlWithHeaders(url);
        }
    }

    private void handleContactResult(Intent intent) {
        // A cancelled picker gives a null intent, so nothing happens.
        if (intent == null) {
            return;
        }
        Uri contactData = intent.getData();
        Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
        if (cursor == null) {
            showToast("选择手机号码错误");
            return;
        }
        // Only the first row of the picked contact is read.
        if (cursor.moveToFirst()) {
            String phone = getContactPhone(cursor);
            phoneNumber = phone;
            // Spaces and hyphens are stripped, e.g. "12 34-56" becomes "123456".
            if (phone.contains(" ")) {
                phoneNumber = phoneNumber.replace(" ", "");
            }
            if (phone.contains("-")) {
                phoneNumber = phoneNumber.replace("-", "");
            }
            // Posted to the web view so the script is loaded from its message queue.
            webView.post(() -> loadContactData());
        } else {
            showToast("选择联系人错误，请检查是否已设置允许读取联系人");
        }
    }

    private String getContactPhone(Cursor cursor) {
        int phoneColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone
                .HAS_PHONE_NUMBER);
        // HAS_PHONE_NUMBER is read as an int. 0 skips the phone query, and the empty string is
        // returned.
        int phoneNum = cursor.getInt(phoneColumn);
        String result = "";
        if (phoneNum > 0) {
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            String contactId = cursor.getString(idColumn);
            // Queries every phone row whose CONTACT_ID matches the picked contact's _ID.
            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone
                            .CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone
                            .CONTACT_ID + "=" + contactId, null,
                    null);
            if (phones != null) {
                if (phones.moveToFirst()) {
                    // Each row overwrites result, so with several numbers the last row's number is
                    // returned.
                    for (; !phones.isAfterLast(); phones.moveToNext()) {
                        int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone
                                .NUMBER);
                        result = phones.getString(index);
                    }
                    if (!phones.isClosed()) {
                        phones.close();
                    }
                }
            }
        }
        return result;
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showDownloadDialog() {
        // The cancel button only dismisses the dialog. It does not stop DownloadUtil.
        downloadDialog = new AlertDialog.Builder(this).setNegativeButton("取消下载", (dialog, which) -> dismissDialog(dialog, which)).create();
        downloadDialog.setMessage("已经下载0%");
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
    }

    private void initWebView() {
        Intent intent = getIntent();
        // 当前构建类型为 release
        final boolean isTest = "beta".equals("release") || "debug".equals("release");
        // Both comparisons are between fixed strings and give false, so isTest is false, url
        // always comes from the "url" extra, and contents debugging is turned off.
        url = (isTest && !TextUtils.isEmpty(IpConfigActivity.h5TestUrl)) ? IpConfigActivity.h5TestUrl : intent.getStringExtra("url");

        // isFresh starts refreshOnResume, and isShare decides whether the share area stays visible
        // after a login refresh.
        refreshOnResume = intent.getBooleanExtra("isFresh", false);
        showShare = intent.getBooleanExtra("isShare", false);
        agreementData = intent.getSerializableExtra("T");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The bridge is registered before the first load so the first page can call myObj.
        webView.addJavascriptInterface(new JsBridge(this), "myObj");
        // The Authorization cookie is set for url before loading, so the first request carries it
        // as well as the header.
        syncCookies(this, url);
        loadUrlWithHeaders(url);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());

        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        // With no separator added, the user agent ends in "Android laomoney4.7.2", joined straight
        // onto the default string.
        webSettings.setUserAgentString(ua + "Android laomoney4" + ".7.2");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isTest);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    /**
     * One shared set of match-parent params, used both for the video view inside the holder and
     * for the holder inside the window's decor view.
     */
    protected static final FrameLayout.LayoutParams fullscreenParams = new FrameLayout.LayoutParams
            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * customView is non-null only while a full-screen video view is shown. handleBack and
     * showCustomView test it.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    private class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // This clear runs after the reloaded page has finished, so history entries still
            // present when reloadAndClearHistory cleared early are dropped now.
            if (clearHistoryPending) {
                webView.clearHistory();
                clearHistoryPending = false;
            }
            String title = view.getTitle();
            // A title that is empty, or that url ends with, is not shown, so the bar keeps its
            // previous text.
            if (!TextUtils.isEmpty(title) && !url.endsWith(title)) {
                titleTv.setText(title);
            }
            webView.setVisibility(View.VISIBLE);
            adjustTitleWidth();
            // Runs on every page finish, so agreementData is re-sent after each navigation and
            // reload.
            webView.post(() -> injectAgreementData());
        }

        private void injectAgreementData() {
            if (agreementData != null) {
                // Gson turns agreementData into JSON, which is placed between single quotes as the
                // argument to agreementBuild.
                String agreementBuildUrl = "javascript:agreementBuild('" + new Gson().toJson(agreementData) +
                        "')";
                webView.loadUrl(agreementBuildUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Loading is cancelled on any certificate error.
            handler.cancel();
        }

    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(WebActivity.this);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleTv.setLayoutParams(params);
            titleTv.setText(title);
            // A pre-draw listener is added on each title received, and each one re-checks the
            // width before every draw.
            titleTv.getViewTreeObserver().addOnPreDrawListener(this::onPreDraw);
        }

        /**
         * Returning true lets the pending draw go ahead.
         */
        private boolean onPreDraw() {
            adjustTitleWidth();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if it was hidden and sets
            // its progress.
            if (newProgress == 100) {
                webView.progressBar.setVisibility(View.GONE);
            } else {
                if (webView.progressBar.getVisibility() == View.GONE) {
                    webView.progressBar.setVisibility(View.VISIBLE);
                }
                webView.progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one full-screen view at a time. A second request is ended at once through its
            // own callback.
            callback.onCustomViewHidden();
            return;
        }

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The black holder swallows all touches, so nothing under the video receives them.
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, fullscreenParams);
        decor.addView(fullscreenContainer, fullscreenParams);
        customView = view;
        // false sets the window's full-screen flag, and hideCustomView passes true to clear it.
        onConnectivityChanged(false);
        customViewCallback = callback;
    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        // The flag is cleared before the holder is removed. The page's callback is told last.
        onConnectivityChanged(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    private void handleBack() {
        // Back first leaves video, then steps back in page history, and only then leaves the
        // screen.
        if (customView != null) {
            hideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // If MainActivity is already running, this screen finishes. Otherwise MainActivity is
            // started and this screen stays in the back stack.
            if (LcbUtil.isExistMainActivity(MainActivity.class, WebActivity.this)) {
                finish();
            } else {
                Intent home = new Intent(WebActivity.this, MainActivity.class);
                startActivity(home);
            }
        }
    }

    /**
     * 自适应标题宽度
     */
    private void adjustTitleWidth() {
        // The measured size is read, so before the first layout both values are 0 and no margins
        // are applied.
        int titleWidth = titleTv.getMeasuredWidth();
        int titleHeight = titleTv.getMeasuredHeight();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int horizontalMargin = DensityUtils.dp2px(this, 48.0F);
        // Let m be the result of dp2px for 48. With m = 144 and a screen 1080 wide the limit is
        // 1080 − 288 = 792, so a title 900 wide gets side margins of 144. With a height of 60 it
        // gets vertical margins of (144 − 60) / 2 = 42.
        if (titleWidth > screenWidth - horizontalMargin * 2) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int verticalMargin = (DensityUtils.dp2px(this, 48.0F) - titleHeight) / 2;
            params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
            titleTv.setLayoutParams(params);
        }
    }

    /**
     * 刷新登录后界面状态
     */
    private void refreshLoginState() {
        // 登录刷新界面 延迟刷新页面; each login puts its token after the url as it was opened
        if (urlBeforeLogin == null) {
            urlBeforeLogin = url;
        }
        // E.g. a base ending in "sid=" and a token "abc" give a url ending in "sid=abc". A second
        // login again starts from the base.
        url = urlBeforeLogin + LcbUtil.getUserSession(activityContext)[0];
        // The reload waits one second.
        webView.postDelayed(() -> reloadAndClearHistory(), 1000);

        // The share area is hidden when sharing was not requested, or when the url contains
        // method=400017 and the user is not logged in.
        if (!showShare || (url.contains("method=400017") && !LcbUtil.isLogin(this))) {
            // 刷新是否显示分享
            rightContainer.setVisibility(View.GONE);
        } else {
            rightContainer.setVisibility(View.VISIBLE);
        }
    }

    private JSONObject buildShareParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sessionToken", LcbUtil.getUserSession(activityContext)[0]);
            // The key typeNo carries the typeNum value from appShare.
            jsonObject.put("typeNo", typeNum);
            jsonObject.put("shareType", shareType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private JSONObject buildCmTokenParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmToken", LcbUtil.getUserSession(activityContext)[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private JSONObject buildCustomerIdParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", LcbUtil.getCustomerId(activityContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Black container for full-screen video. It returns true for every touch, so touches stop
     * here.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    private void onConnectivityChanged(boolean connected) {
        // setFlags changes only the bits in the mask: false writes FLAG_FULLSCREEN into it and
        // true writes 0, clearing it.
        final int layoutParams = connected ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(layoutParams, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 重新加载并清空历史记录
     */
    private void reloadAndClearHistory() {
        // The load starts before the first clear. The pending flag makes onPageFinished clear
        // again once the new page is done.
        loadUrlWithHeaders(url);
        webView.clearHistory();
        clearHistoryPending = true;
    }

    /**
     * 设置头信息
     */
    private void loadUrlWithHeaders(String url) {
        Map<String, String> header = new HashMap<>(2);
        header.put("app_version", "4.7.2");
        // The session is read on every load, so a reload after login sends the current
        // Authorization value in sessionInfo[1].
        String[] sessionInfo = LcbUtil.getUserSession(this);
        header.put("Authorization", sessionInfo[1]);
        webView.loadUrl(url, header);
    }

    public void syncCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are removed before the Authorization cookie is set, so only the current
        // value is sent.
        cookieManager.removeSessionCookie();
        String cookie = "Authorization=" + LcbUtil.getUserSession(this)[1];
        cookieManager.setCookie(url, cookie);
        // Below API 21 cookies are written through CookieSyncManager.sync. From 21 on,
        // CookieManager.flush is used.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

}
