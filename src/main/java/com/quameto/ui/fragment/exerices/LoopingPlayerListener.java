/*
 * Once a MediaPlayer finishes preparing, turns on looping and starts playback, so the prepared
 * media repeats until stopped elsewhere.
 */
package com.quameto.ui.fragment.exerices;

import android.media.MediaPlayer;

class LoopingPlayerListener implements MediaPlayer.OnPreparedListener {
    final QuestionBaseFragment fragment;

    LoopingPlayerListener(QuestionBaseFragment questionBaseFragment) {
        this.fragment = questionBaseFragment;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        mp.start();
    }
}
