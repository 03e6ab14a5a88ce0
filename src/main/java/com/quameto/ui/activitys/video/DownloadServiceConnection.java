/*
 * Handles the binding to the download service for the exam video activity. On connect it stores
 * the controller and registers the activity's callback for its URL. Then it either resumes a
 * download left in state 2 on the first bind, or applies the pending button action on a later
 * bind. On disconnect it drops the callback and the controller.
 */
package com.quameto.ui.activitys.video;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quameto.service.DownloadBinder;

class DownloadServiceConnection implements ServiceConnection {
    final ExamVideoActivity activity;

    DownloadServiceConnection(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.mIsBindToService = true;
        activity.mDownloadHandler = ((DownloadBinder) service).getService();
        activity.mDownloadHandler.addCallback(activity.mUrl, activity.mDownloadListener);
        if (activity.bFirstIn) {
            // on first bind, continue a download that was in progress
            if (activity.mItem.getState() == 2) {
                activity.startDownload();
            }
            activity.bFirstIn = false;
        } else {
            // Later binds come from a button press or from onResume, so the waiting action runs
            // now that mDownloadHandler exists.
            activity.secureDownloadAndStopAfterBind();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.mIsBindToService = false;
        activity.mDownloadHandler.removeCallback(activity.mUrl, activity.mDownloadListener);
        activity.mDownloadHandler = null;
    }
}
