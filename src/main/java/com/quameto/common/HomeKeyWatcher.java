/*
 * Watches the system broadcast ACTION_CLOSE_SYSTEM_DIALOGS, whose "reason" extra says why the
 * system dialogs closed: "homekey" maps to onHomePressed and "recentapps" to onHomeLongPressed.
 * The receiver is registered only between startWatch and stopWatch. The listener can be swapped at
 * any time, because the receiver reads the field on each broadcast.
 */
package com.quameto.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells the listener when the home key (or the recent-apps key, as a long press) sends the app to
 * the background, between startWatch and stopWatch.
 */
public class HomeKeyWatcher {

    public interface HomeKeyListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context context;
    private HomeKeyListener listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Broadcasts with no reason, or that arrive while no listener is set, are dropped;
            // reasons other than the two below are ignored.
            if (listener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                listener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                listener.onHomeLongPressed();
            }
        }
    };

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    public void setHomeKeyListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), Context.RECEIVER_EXPORTED);
    }

    public void stopWatch() {
        context.unregisterReceiver(receiver);
    }
}
