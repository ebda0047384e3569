/*
 * Builds a popup with two WeChat rows and a cancel row at the bottom of the screen. Tapping a
 * target closes it and hands ShareSDK web-page ShareParams, with this object as the result
 * listener. Results come back through onComplete, onError and onCancel, which post toasts to the
 * main thread; a success inside a WebActivity also posts its checkGestureVerify. showSharePopup
 * must run before share, because share and the cancel row both dismiss popupWindow, which is set
 * only there.
 */
package com.quarerio.laomoney.android.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.DensityUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Shares a web page (url, title, text, image url) to WeChat friends or WeChat moments through
 * ShareSDK; with no title given, the app's name is the title. showSharePopup shows the targets at
 * the bottom of the screen.
 */
public class LcbShare implements PlatformActionListener {
    /**
     * Null when built from a Context that is not an Activity; then the finishing check is skipped
     * and no follow-up runs after a share.
     */
    private final Activity activity;
    private final Context context;
    /**
     * Not final, because the single-string constructor replaces these fields with values from the
     * JSON.
     */
    private String url;
    private String title;
    private String content;
    private String img;
    private PopupWindow popupWindow;

    public LcbShare(Activity activity, Context context, String url, String title, String content, String img) {
        this.activity = activity;
        this.context = context;
        this.url = url;
        this.title = title;
        this.content = content;
        this.img = img;
    }

    public LcbShare(Context context, String url, String title, String content, String img) {
        // A context that is not an Activity leaves activity null.
        this(context instanceof Activity ? (Activity) context : null, context, url, title, content, img);
    }

    /**
     * @param share either the JSON a page passes (keys url, title, content, img) or a bare link
     */
    public LcbShare(Context context, String share) {
        // Starts with the whole string as the url and the other fields empty, so a bare link, or
        // JSON that fails to parse, is shared as the url alone.
        this(context, share, "", "", "");
        if (share != null && share.trim().startsWith("{")) {
            try {
                JSONObject json = new JSONObject(share);
                // optString gives "" for a missing key, so a JSON share without a title later
                // falls back to the app name.
                url = json.optString("url");
                title = json.optString("title");
                content = json.optString("content");
                img = json.optString("img");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void showSharePopup(View parent) {
        LinearLayout targets = new LinearLayout(context);
        targets.setOrientation(LinearLayout.VERTICAL);
        targets.setBackgroundColor(Color.WHITE);
        targets.addView(createItem("微信好友", v -> share(Wechat.NAME)));
        targets.addView(createItem("微信朋友圈", v -> share(WechatMoments.NAME)));
        // popupWindow is assigned just below, before any row can be tapped.
        targets.addView(createItem("取消", v -> popupWindow.dismiss()));

        popupWindow = new PopupWindow(targets, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Showing a window over a finishing Activity can throw, so in that case the popup is not
        // shown.
        if (activity == null || !activity.isFinishing()) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    private TextView createItem(String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context, 14);
        item.setPadding(0, padding, 0, padding);
        item.setOnClickListener(listener);
        return item;
    }

    private void share(String platformName) {
        // Closed before sharing; if showSharePopup has not run first, popupWindow is null here.
        popupWindow.dismiss();
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        // A null or empty title becomes the app name; text and url are passed as given.
        params.setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title);
        params.setText(content);
        params.setUrl(url);
        // With no image, only the title, text and url go to the platform.
        if (!TextUtils.isEmpty(img)) {
            params.setImageUrl(img);
        }
        Platform platform = ShareSDK.getPlatform(context, platformName);
        platform.setPlatformActionListener(this);
        platform.share(params);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        showToast("分享成功");
        // a page's share is followed by the call its typeNo names (WebActivity.checkGestureVerify)
        if (activity instanceof com.quarerio.laomoney.android.activity.WebActivity) {
            // Posted to the main looper like the toasts, so the WebActivity call runs on the UI
            // thread whichever thread onComplete arrived on.
            new Handler(Looper.getMainLooper()).post(
                    ((com.quarerio.laomoney.android.activity.WebActivity) activity)::checkGestureVerify);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        showToast("分享已取消");
    }

    /** ShareSDK may report on its own thread. */
    private void showToast(String msg) {
        // A new main-thread Handler is made for each toast and uses the context stored at
        // construction.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
