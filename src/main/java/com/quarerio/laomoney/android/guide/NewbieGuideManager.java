/*
 * Shows a guide once per key. The flag is a boolean stored under key in the preferences file of
 * the same name; it defaults to true, is set to false as soon as showDelayed is called, and
 * isShown reads it. After the delay, style picks how the image and message are placed through the
 * builder, and the showing is then reported to the GrowingIO agent when one of its class checks
 * matches.
 */
package com.quarerio.laomoney.android.guide;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 引导管理器
 */

public class NewbieGuideManager {

    private NewbieGuideBuilder builder;
    private Activity activity;
    private SharedPreferences prefs;
    private int imageRes; // 图片资源
    private int style; // 风格
    private int offsetX;
    private int offsetY;
    private int spacing;
    private int targetHeight;
    private String message;

    private String key = "NewbieGuideManager";


    /**
     * 构造函数方法初始化
     */
    public NewbieGuideManager(String key, Activity activity, int resId, int style, int targetHeight, int spacing, int offsetX, int offsetY, String message) {

        this.builder = new NewbieGuideBuilder(activity);
        // Both the preferences file name and the boolean's key are this same key.
        this.prefs = activity.getSharedPreferences(key, 0);
        this.activity = activity;
        this.imageRes = resId;
        this.style = style;
        this.key = key;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.targetHeight = targetHeight;
        this.spacing = spacing;
        this.message = message;
        getImageHeight();



    }

    /**
     *  获取图片的高度
     */
    private int getImageHeight(){
        int resId = this.imageRes;
        Resources res = this.activity.getResources();
        Bitmap bipmap = BitmapFactory.decodeResource(res, resId);
        // Height in pixels of the decoded image, which decodeResource scales to the screen
        // density; the resource must decode as a bitmap.
        return bipmap.getHeight();
    }

    /**
     *  是否需要显示引导（尚未显示过时为true）
     */
    public static boolean isShown(String key, Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(key, 0);
        // Returns true when no guide for this key has been recorded, so true means it still needs
        // to be shown.
        return prefs.getBoolean(key, true);
    }


    /**
     *  添加高亮控件
     */
    public NewbieGuideManager addHighlight(View view, int shape) {

        this.builder.addHighlight(view, shape);
        return this;
    }

    /**
     * 记录已显示并延迟显示引导
     * @param delay 延迟时间（毫秒）
     */
    public void showDelayed(int delay) {
        // 记录阅读状态
        SharedPreferences.Editor editor = this.prefs.edit();
        // Written before the delay, so the guide counts as shown even if the activity goes away
        // first or the style is unknown.
        editor.putBoolean(key, false);
        editor.apply();
        // Bound to the calling thread's looper, so this must be called from a thread that has one,
        // such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 显示
                NewbieGuideBuilder nb;
                // 根据模式显示效果
                switch (style) {
                    case 0:
                        // Every style turns off touch dismissal, so only the button closes the
                        // guide. Style 0 puts the message right below the image: with offsetY 100
                        // and an image 300 pixels tall, the text's top offset is 400.
                        nb = builder.setDismissOnTouch(false)
                                .addImage(imageRes, offsetX, offsetY)
                                .addText(0, message, getImageHeight() + offsetY);
                        nb.show();
                        break;
                    case 1:
                        // Style 1 places image and text at the same vertical offset, and the
                        // image's horizontal offset is three quarters of targetHeight in integer
                        // division, so 120 gives 90.
                        nb = builder.setDismissOnTouch(false)
                                .addImage(imageRes, (targetHeight * 3) / 4, offsetY + spacing)
                                .addText(1, message, offsetY + spacing);
                        nb.show();
                        break;
                    case 2:
                        // Style 2 uses three fifths of targetHeight, so 120 gives 72, raises the
                        // image by 10 and puts the text 10 past offsetY plus the image height.
                        nb = builder.setDismissOnTouch(false)
                                .addImage(imageRes, (targetHeight * 3) / 5, offsetY + spacing - 10)
                                .addText(1, message, offsetY + getImageHeight() + 10);
                        nb.show();
                        break;
                    // Unknown styles show nothing, though the flag has already been cleared.
                    default:
                        return;
                }
                // GrowingIO 统计
                boolean tracked = false;
                // Checks run in order and stop at the first match, so at most one report is sent.
                if (VdsAgent.isRightClass("com/quarerio/laomoney/android/guide/NewbieGuide", "show", "()V",
                        "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) (Object) nb);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/guide/NewbieGuide",
                        "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) nb);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/guide/NewbieGuide",
                        "show", "()V", "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) nb);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/guide/NewbieGuide",
                        "show", "()V", "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) nb);
                }
            }
        }, delay);
    }

    /**
     * @param delay 延迟时间（毫秒）
     * @param mListener 监听
     */
    public void show(int delay, NewbieGuideBuilder.GuideListener mListener) {

        // Must be set before the delayed show, since the builder calls the listener on show and on
        // dismiss.
        this.builder.setListener(mListener);
        showDelayed(delay);
    }
}
