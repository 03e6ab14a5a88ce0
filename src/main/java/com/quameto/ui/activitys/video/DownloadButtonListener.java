/*
 * Forwards a press of the player's download button to the exam video activity, which then starts,
 * pauses or binds for the download.
 */
package com.quameto.ui.activitys.video;

import com.quameto.ui.views.video.DownloadPressListener;

class DownloadButtonListener implements DownloadPressListener {
    final ExamVideoActivity activity;

    DownloadButtonListener(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadPressed(int state) {
        // A user press is never a resume, so a running download gets paused rather than only
        // having its callback re-added.
        activity.mIsNeedResumeDownload = false;
        activity.doDownloadAndStop();
    }
}
