/*
 * Toggles playback in the full-screen player; FullVideoActivity posts it so it runs after the view
 * is set up.
 */
package com.quameto.ui.activitys.video;

class FullVideoPlayRunnable implements Runnable {
    final FullVideoActivity activity;

    FullVideoPlayRunnable(FullVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mPlayer.togglePlay();
    }
}
