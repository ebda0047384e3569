/*
 * Handles taps on notifications. It accepts only the custom click action, reads the PushData and
 * notification id placed in the intent, and opens a screen chosen by the push type. It then
 * cancels the notification. sendClickBroadcast fires the same action with only a type, which
 * reuses this routing from elsewhere in the app.
 */
package com.quarerio.laomoney.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarerio.laomoney.android.activity.MainActivity;
import com.quarerio.laomoney.android.activity.MyRewardTwoActivity;
import com.quarerio.laomoney.android.activity.WebActivity;
import com.quarerio.laomoney.android.model.PushData;

/**
 * 消息通知上的点击，关闭广播接收器。
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null || context == null) {
            return;
        }

        String action = intent.getAction();
        // Any other action is ignored, including broadcasts without an action.
        if (!"com.notifications.intent.action.Click".equals(action)) {
            return;
        }

        // 取消通知
        int notificationId = intent.getIntExtra("notifyId", 0);

        // Null when the extra is absent; the type lookup below then treats it as an empty string.
        PushData pushData = (PushData) intent.getSerializableExtra("push");

        String type = pushData == null ? null : pushData.getType();
        //页面类型 1:webview, 2、3:首页对应页面, 5:我的奖励列表

        switch(type == null ? "" : type){

            case "1":
                Intent intent1 = new Intent(context, WebActivity.class);
                // Passes the push URL on to the web screen; a null URL is forwarded as-is.
                intent1.putExtra("url", pushData.getUrl());
                // NEW_TASK is required because the activity is started from a receiver context,
                // not an Activity; MULTIPLE_TASK lets each tap open a separate task.
                intent1.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
                break;

            case "2":
                Intent intent2 = new Intent(context, MainActivity.class);
                intent2.putExtra("type", "2");
                // SINGLE_TOP reuses an existing top MainActivity, which then receives the "type"
                // extra through onNewIntent instead of being recreated.
                intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
                break;

            case "3":
                Intent intent3 = new Intent(context, MainActivity.class);
                intent3.putExtra("type", "3");
                intent3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent3);
                break;

            case "5":
                Intent intent5 = new Intent(context, MyRewardTwoActivity.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent5);
                break;
            default:
                break;
        }

        // Runs for every accepted click, including unknown types. Without a "notifyId" extra the
        // id defaults to 0, so id 0 is cancelled.
        NotificationHelper.cancelNotification(context, notificationId);

    }

    /**
     * 通知点击
     * @param context 上下文
     */
    public static void sendClickBroadcast(Context context, String type) {

        // No "notifyId" is added, so the receiver cancels id 0 after routing by the given type.
        Intent intent = new Intent();
        intent.setAction("com.notifications.intent.action.Click");
        PushData pushData = new PushData();
        pushData.setType(type);
        intent.putExtra("push", pushData);
        context.sendBroadcast(intent);
    }

}
