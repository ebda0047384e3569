/*
 * Reports screen on/off changes to one listener. startListening stores the listener and then
 * registers an inner receiver for the two screen actions, and unregisterScreenReceiver detaches
 * it. Broadcasts arrive on the registering context's main thread and are passed on as a boolean.
 */
package com.quarerio.laomoney.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenStateReceiver {
    private Context context;
    private ScreenReceiver screenReceiver;
    /**
     * Must be set before registration, because onReceive calls it without a null check.
     */
    private ScreenStateReceiver.ScreenStateListener listener;

    /**
     * 监听屏幕 息屏、亮屏之间的切换
     */
    public interface ScreenStateListener {
        void onScreenStateChange(boolean isScreenOn);
    }

    private class ScreenReceiver extends BroadcastReceiver {
        /**
         * Holds the most recent action received; it is kept only for the if-chain below.
         */
        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            lastAction = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                listener.onScreenStateChange(true);
            } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                listener.onScreenStateChange(false);
            }

        }
    }

    public ScreenStateReceiver(Context context) {
        this.context = context;
        screenReceiver = new ScreenReceiver();
    }

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(screenReceiver, filter);
    }

    public void unregisterScreenReceiver() {
        // Android throws IllegalArgumentException if the receiver is not registered, so call this
        // only after startListening and only once.
        context.unregisterReceiver(screenReceiver);
    }

    public void startListening(ScreenStateReceiver.ScreenStateListener listener) {
        // The listener is assigned before registering so the first broadcast never sees a null
        // listener.
        this.listener = listener;
        registerScreenReceiver();
    }
}
