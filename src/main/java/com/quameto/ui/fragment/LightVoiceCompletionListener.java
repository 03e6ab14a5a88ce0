/*
 * When playback ends, it clears the playing flag of the voice at the task's position and refreshes
 * the adapter so the row redraws.
 */
package com.quameto.ui.fragment;

import android.media.MediaPlayer;

class LightVoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final LightVoicePlayTask task;
    LightVoiceCompletionListener(LightVoicePlayTask t) {
        this.task = t;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        task.listener.owner.voices.get(task.position).isPlaying = false;

        task.listener.owner.adapter.notifyDataSetChanged();
    }
}
