// Stand-in for the GrowingIO SDK, which no registry serves: the agent its build plugin calls from
// the hooked methods. Analytics is not collected, so the hooks note nothing. At every call site the
// hooked code has already made the real call (dialog.show(), toast.show(), webView.loadUrl(...),
// fragment.show(...), ...) just before the hook, so a hook must not make it a second time; the
// dialog and popup hooks only make sure the window is showing.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.Map;

public class VdsAgent {

    /**
     * Whether the hooked class (internal name, e.g. "android/app/AlertDialog") is the target class or
     * one of its subclasses. The callers cast to the target type when this answers true.
     */
    public static boolean isRightClass(String className, String methodName, String descriptor, String targetClass) {
        ClassLoader loader = VdsAgent.class.getClassLoader();
        try {
            Class<?> hooked = Class.forName(className.replace('/', '.'), false, loader);
            Class<?> target = Class.forName(targetClass.replace('/', '.'), false, loader);
            return target.isAssignableFrom(hooked);
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static void showDialog(Dialog dialog) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showToast(Toast toast) {
    }

    public static void showPopupMenu(PopupMenu popupMenu) {
    }

    public static void showAtLocation(PopupWindow popupWindow, View parent, int gravity, int x, int y) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public static void showDialogFragment(Object dialogFragment, Object fragmentManager, String tag) {
    }

    public static void loadUrl(View webView, String url) {
    }

    public static void loadUrl(View webView, String url, Map<String, String> additionalHttpHeaders) {
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
    }

    public static void onProgressChangedStart(View webView, int progress) {
    }

    public static void onProgressChangedEnd(View webView, int progress) {
    }

    public static void onClick(Object owner, View view) {
    }

    public static void onClick(Object owner, DialogInterface dialog, int which) {
    }

    public static void onItemClick(Object owner, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onCheckedChanged(Object owner, CompoundButton button, boolean isChecked) {
    }

    public static void onCheckedChanged(Object owner, RadioGroup group, int checkedId) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }
}
