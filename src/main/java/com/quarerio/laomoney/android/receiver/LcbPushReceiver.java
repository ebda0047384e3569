/*
 * Turns an incoming push broadcast into a system notification. For action code 10001, the byte
 * payload is decoded as a string and parsed from JSON into PushData. That data is passed to
 * NotificationHelper, and the shared static counter in LaocaibaoApplication is used as the
 * notification id.
 */
package com.quarerio.laomoney.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.quarerio.laomoney.android.base.LaocaibaoApplication;
import com.quarerio.laomoney.android.model.PushData;

public class LcbPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // A missing "action" key reads as 0 and falls through to the default branch, doing
        // nothing.
        switch (bundle.getInt("action")) {
            case 10001:

                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // Decodes with the platform default charset, which is UTF-8 on Android.
                    String data = new String(payload);
                    PushData pushData = new Gson().fromJson(data, PushData.class);

                    NotificationHelper mHelper = new NotificationHelper(context, pushData);
                    // Post-increment passes the current counter value as the id and then advances
                    // it, so successive pushes get different ids and do not replace each other.
                    mHelper.show(LaocaibaoApplication.activityCount ++);
                }

                break;
            default:
                break;
        }
    }
}
