/*
 * On the unbind-download-service broadcast, drops the fragment's service reference and unbinds.
 */
package com.quameto.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VideoDownUnbindReceiver extends BroadcastReceiver {

    final VideoDownFragment fragment;

    VideoDownUnbindReceiver(VideoDownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing happens when the handler is already null, so a repeated broadcast does not call
        // unbindService again.
        if ("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE".equals(intent.getAction()) && fragment.mDownloadHandler != null) {
            fragment.mDownloadHandler = null;
            fragment.unbindService();
        }
    }
}
