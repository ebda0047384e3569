/*
 * A WebView that, when inflated with attributes, adds a horizontal ProgressBar as a child and
 * installs ProgressChromeClient. That client shows and advances the bar while a page loads, hides
 * it at 100, and stores the last received page title in pageTitle. Only the two-argument
 * constructor builds the bar and client; the one-argument constructor leaves progressBar null.
 */
package com.quarerio.laomoney.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.growingio.android.sdk.agent.VdsAgent;
import com.quarerio.laomoney.android.R;

public class CustomWebView extends WebView {

    public ProgressBar progressBar;

    public String pageTitle;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The height of 5 is in pixels, because LayoutParams sizes are pixel values, so the bar is
        // 5 px tall on every screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5);
        progressBar.setLayoutParams(layoutParams);
        Drawable drawable = ContextCompat.getDrawable(context,R.drawable.shape_progressbar_bg);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        ProgressChromeClient progressChromeClient = new ProgressChromeClient();
        this.setWebChromeClient(progressChromeClient);
        // The same client object is also handed to VdsAgent.setWebChromeClient, but only when
        // VdsAgent.isRightClass accepts this class, method name and signature.
        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/view/CustomWebView", "setWebChromeClient",
                "(Landroid/webkit/WebChromeClient;)V", "android/webkit/WebView")) {
            VdsAgent.setWebChromeClient((WebView) this, progressChromeClient);
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            VdsAgent.onProgressChangedStart(view, newProgress);
            // Any value below 100 makes the bar visible again, so a new load after a finished one
            // brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            // The VdsAgent start and end calls bracket both the bar update and the super call.
            super.onProgressChanged(view, newProgress);
            VdsAgent.onProgressChangedEnd(view, newProgress);
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // pageTitle keeps the latest title and is null until the first title arrives.
            pageTitle = title;
        }
    }
}
