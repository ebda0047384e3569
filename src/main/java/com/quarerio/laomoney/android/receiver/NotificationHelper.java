/*
 * Builds and posts one notification for a PushData. Tapping it sends a click broadcast carrying
 * the same PushData and id, which NotificationBroadcastReceiver handles. show must be used to
 * post: it fetches the manager, builds the notification and then posts it, in that order. The
 * static helpers cancel one notification or all notifications without needing an instance.
 */
package com.quarerio.laomoney.android.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.PushData;

public class NotificationHelper {
    private PushData pushData;
    private static final String DEFAULT_CHANNEL = "default";
    private NotificationManager notificationManager;
    private Context context;
    /**
     * Rebuilt on every show call; it is only valid after buildNotification has run.
     */
    private NotificationCompat.Builder builder = null;

    /**
     * Package-private, so only receivers in this package create helpers.
     */
    NotificationHelper(Context context, PushData pushData) {

        this.context = context;
        this.pushData = pushData;
    }

    private void initNotificationManager() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void cancelAll(Context context) {

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, so the cancel is skipped in that case.
        if (manager != null) {
            manager.cancelAll();
        }
    }

    public static void cancelNotification(Context context, int notifyId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notifyId);
        }
    }

    private void buildNotification(final int notifyId) {

        builder = new NotificationCompat.Builder(context, DEFAULT_CHANNEL);
        Intent clickBroadcast = new Intent("com.notifications.intent.action.Click");
        clickBroadcast.putExtra("push", pushData);
        // These extras are what NotificationBroadcastReceiver reads back when the notification is
        // tapped.
        clickBroadcast.putExtra("notifyId", notifyId);

        // 1 equals PRIORITY_HIGH, which lets the notification appear as a heads-up on older
        // Android versions.
        builder.setPriority(1);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        String title = pushData.getTitle();
        String content = pushData.getContent();
        // Big-text style shows the full content when expanded, while setContentText gives the
        // one-line collapsed form.
        bigTextStyle.bigText(content);
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }

        // Using notifyId as the PendingIntent request code keeps a separate intent for each
        // notification. FLAG_UPDATE_CURRENT refreshes the extras when an id is reused. Auto-cancel
        // removes the notification once tapped.
        builder.setStyle(bigTextStyle).setContentText(content)
                .setContentIntent(PendingIntent.getBroadcast(context, notifyId, clickBroadcast, PendingIntent.FLAG_UPDATE_CURRENT)).setWhen(System.currentTimeMillis())
                .setOngoing(false).setDefaults(17).setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
    }

    public void show(int notifyId) {

        initNotificationManager();
        buildNotification(notifyId);
        // Posting with an id that is already showing replaces that notification instead of adding
        // a new one.
        notificationManager.notify(notifyId, builder.build());
    }
}
