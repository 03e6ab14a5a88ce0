/*
 * Shows one video full screen in a player view built in code, using the intent's path, start
 * position, cover and title. Playback starts from a runnable posted to the player, and pausing the
 * activity pauses the player.
 */
package com.quameto.ui.activitys.video;

import android.os.Bundle;
import android.view.ViewGroup;

import com.quameto.App;
import com.quameto.SuperBaseActivity;
import com.quameto.ui.views.video.VideoPlayerView;

public class FullVideoActivity extends SuperBaseActivity {
    VideoPlayerView mPlayer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mPlayer = new VideoPlayerView(this, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPlayer.setLayoutParams(params);
        String videoPath = getIntent().getStringExtra("path");
        // Defaults to 0 when no position is passed, so playback starts from the beginning.
        int currentPos = getIntent().getIntExtra("current_position", 0);
        String coverPath = getIntent().getStringExtra("video_cover_path");
        String title = getIntent().getStringExtra("title");
        mPlayer.setTitle(title);
        mPlayer.setmIvCover(coverPath);
        mPlayer.setCurrentPosition(currentPos);
        mPlayer.setVideoPath(videoPath);
        setContentView(mPlayer);
        mPlayer.hideZoomButton();
        // Posting defers togglePlay until the player is attached to the window, after
        // setContentView.
        mPlayer.post(new FullVideoPlayRunnable(this));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.getInstance().setCurrentActivity(this);
        mPlayer.pause();
    }
}
