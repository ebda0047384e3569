// Stand-in for the Getui push SDK, which no registry serves. It gives the device one client id per
// process, and hands push messages to the app the way the SDK does: as the broadcast that
// receiver/LcbPushReceiver listens for (action "com.igexin.sdk.action.PUSH_MESSAGE", int extra
// "action" = 10001, byte[] extra "payload"). There is no push server; a test or the start command
// delivers a message with sendPayload(...).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    public static final String ACTION_PUSH_MESSAGE = "com.igexin.sdk.action.PUSH_MESSAGE";
    /** Value of the "action" extra that marks a message carrying a payload. */
    public static final int GET_MSG_DATA = 10001;

    private static final PushManager INSTANCE = new PushManager();

    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public String getClientid(Context context) {
        return clientId;
    }

    /** Test hook: delivers one push message with the given payload to the app's push receiver. */
    public void sendPayload(Context context, byte[] payload) {
        Intent intent = new Intent(ACTION_PUSH_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", GET_MSG_DATA);
        intent.putExtra("payload", payload);
        context.sendBroadcast(intent);
    }
}
