/*
 * Starts the download of the activity's item through the bound controller and registers the
 * callback for its URL. It is run by the network check in startDownload, whose callers already
 * hold a controller.
 */
package com.quameto.ui.activitys.video;

class StartDownloadRunnable implements Runnable {
    final ExamVideoActivity activity;

    StartDownloadRunnable(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mDownloadHandler.startDownload(activity, activity.mItem, activity.mDownloadListener);
        activity.mDownloadHandler.addCallback(activity.mUrl, activity.mDownloadListener);
    }
}
