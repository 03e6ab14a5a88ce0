/*
 * Passes each ProgressImageView state change on to the player view, which updates its center text
 * and, in state 3, prepares the video.
 */
package com.quameto.ui.views.video;

class CenterTextStateListener implements StateChangeListener {
    final VideoPlayerView playerView;


    CenterTextStateListener(final VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onStateChanged(final int state) {
        playerView.updateCenterState(state);
    }
}
