/*
 * Lets a local broadcast release the download service: DownloadManager registers one of these with
 * LocalBroadcastManager on each bind, and on the unbind action the receiver calls
 * unbindDownloadService and unregisters itself.
 */
package com.quameto.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Unbinds the download service when the local broadcast
 * com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE arrives, then unregisters itself.
 */
class LocalUnbindReceiver extends BroadcastReceiver {
    final DownloadManager manager;
    boolean registered = false;

    public LocalUnbindReceiver(DownloadManager manager) {
        this.manager = manager;
    }

    public void register() {
        // The flag keeps this instance from being registered twice, and it is cleared on receipt
        // so that register works again.
        if (!registered) {
            IntentFilter unbindReceiverFilter = new IntentFilter();
            unbindReceiverFilter.addAction("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE");
            LocalBroadcastManager.getInstance(manager.context).registerReceiver(LocalUnbindReceiver.this, unbindReceiverFilter);
            registered = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked again even though the filter admits only this one.
        if ("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE".equals(intent.getAction())) {
            manager.unbindDownloadService();
            LocalBroadcastManager.getInstance(manager.context).unregisterReceiver(this);
            registered = false;
        }
    }
}
