/*
 * Reacts to the local broadcast asking clients to release the download service by clearing the
 * exam video activity's controller and unbinding.
 */
package com.quameto.ui.activitys.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UnbindReceiver extends BroadcastReceiver {
    final ExamVideoActivity activity;

    UnbindReceiver(ExamVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE".equals(intent.getAction())
                && (null != activity.mDownloadHandler)) {
            // Clearing the controller first makes the next button press bind again instead of
            // using a released controller.
            activity.mDownloadHandler = null;
            activity.unBindService();
        }
    }
}
