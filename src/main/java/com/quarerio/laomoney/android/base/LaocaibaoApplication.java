/*
 * Application subclass holding process-wide state that the activity base classes read and write:
 * the current activity, a foreground flag and a static instance returned by getAppContext().
 * onCreate initializes the activity stack, stores the instance, starts the push SDK and, outside
 * debug builds, starts analytics. restartToMain clears notifications and the stored login, then
 * starts MainActivity from the current activity with an "exit" extra.
 */
package com.quarerio.laomoney.android.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.igexin.sdk.PushManager;
import com.quarerio.laomoney.android.activity.MainActivity;
import com.quarerio.laomoney.android.config.ActivityStack;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.receiver.NotificationHelper;
import com.quarerio.laomoney.android.until.AppUtils;

/**
 * 自定义Application，保存标记，进行注册
 */
public class LaocaibaoApplication extends Application {

    /**
     * BaseActivity sets this to false when the app leaves the foreground. It starts as true, so
     * the first onResume shows no gesture screen.
     */
    public boolean foreground = true;
    public static Activity currentActivity; // 当前Activity
    public static int activityCount;

    public static LaocaibaoApplication instance;

    public static Context getAppContext() {
        return instance;
    }


    /**
     * 清除登录信息并回到首页
     */
    public void restartToMain() {
        NotificationHelper.cancelAll(this);
        LoginStore.clearUserLogin(this);
        Intent intent = new Intent(this,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("exit", "exit");
        // The intent is started from currentActivity, not from this context, so an activity must
        // already have been created (BaseActivity.onCreate sets it).
        currentActivity.startActivity(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        ActivityStack.getInstance().init();
        instance = this;
        PushManager.getInstance().initialize(this.getApplicationContext()); // 推送初始化
        if(!AppUtils.isApkInDebug(this)){
            GrowingIO.startWithConfiguration(this, new Configuration()
                    .useID()
                    .trackAllFragments()
                    .setChannel("xiaomi")
            );
        }
    }
}
