/*
 * Polling handler: each message refreshes the player's progress and then queues a new message with
 * what 1 after 500 ms, so the loop runs until callers remove messages of what 1.
 */
package com.quameto.ui.views.video;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final VideoPlayerView playerView;


    ProgressHandler(final VideoPlayerView playerView) {
        this.playerView = playerView;
    }
    @Override
    public void handleMessage(final Message msg) {
        playerView.updateProgress();
        sendEmptyMessageDelayed(1, 500);
    }
}
