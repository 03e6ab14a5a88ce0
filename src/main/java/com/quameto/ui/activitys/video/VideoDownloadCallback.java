/*
 * Turns download service events into updates on the exam video screen. Progress stores the sizes
 * and redraws the label and button, and a ready file is handed to the player. Completion sets the
 * button to 3 and failure to 4.
 */
package com.quameto.ui.activitys.video;

import com.dortefen.android.lib.commons.download.DownloadListener;

/**
 * Receives download events. onProgress, onFileReady, onComplete and onFailure filter by URL; the
 * other events update the screen whatever URL they carry.
 */
class VideoDownloadCallback implements DownloadListener {
    final ExamVideoActivity activity;

    VideoDownloadCallback(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(String url) {}

    @Override
    public void onProgress(String url, long total, long current) {
        // mUrl is the resolved URL, so the service must report the same form for matches to
        // succeed.
        if (url.equals(activity.mUrl)) {
            activity.mState = 2;
            activity.mTotal = total;
            activity.mCurrent = current;
            // When total equals current, updateProgress sets the button to 3 and the next line
            // sets it back to 2, so it shows 3 again only once onComplete arrives.
            activity.updateProgress(activity.mTotal, activity.mCurrent);
            activity.changeState(activity.mState);
        }
    }

    @Override
    public void onFileReady(String url, String local) {
        if (url.equals(activity.mUrl)) {
            activity.mVideoPath = local;
            // Points the player at the local copy as soon as the service reports it.
            activity.mVideoView.setVideoPath(activity.mVideoPath);
        }
    }

    @Override
    public void onStart(String url) {
        // Changes only the button, so mState keeps its old value until the first progress event.
        activity.mProgressBtn.setState(1);
    }

    @Override
    public void onComplete(String url, String localPath) {
        if (url.equals(activity.mUrl)) {
            activity.changeState(3);
        }
    }

    @Override
    public void onFailure(String url) {
        if (url.equals(activity.mUrl)) {
            activity.changeState(4);
        }
    }
}
