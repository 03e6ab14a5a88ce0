/*
 * Toggles playback for one voice row in LightFragment. Any current player is released first. If
 * the tapped voice was not playing, every playing flag is cleared and the sound for that position
 * is started from the list chosen by mType. If it was playing, only its flag is cleared. Either
 * way the adapter is refreshed.
 */
package com.quameto.ui.fragment;

import android.media.MediaPlayer;

import com.quameto.bean.LightVoice;
import com.quameto.util.ResourceIds;

import java.util.Iterator;

class LightVoicePlayTask implements Runnable{
    final LightItemClickListener listener; final int position;
    LightVoicePlayTask(LightItemClickListener l, int pos) {
        this.listener = l;
        this.position = pos;
    }

    @Override
    public void run() {
        // Releasing first means every tap stops whatever was playing, including the tapped voice
        // itself.
        if (listener.owner.mCurrMP != null) {
            listener.owner.mCurrMP.release();
        }
        if (!listener.owner.voices.get(position).isPlaying) {
            Iterator<LightVoice> it = listener.owner.voices.iterator();
            while (it.hasNext()) {
                it.next().isPlaying = false;
            }
            // Type 1 reads ringIds and type 2 reads emptyIds, both indexed by position.
            switch (listener.owner.mType) {
                case 1:
                    listener.owner.writeToStatistical("Dengguang_play", true);
                    listener.owner.mCurrMP = MediaPlayer.create(listener.owner.getActivity(),
                            ResourceIds.ringIds[position]);
                    listener.owner.mCurrMP.start();
                    break;

                case 2:
                    listener.owner.writeToStatistical("Yuyin_play", true);
                    listener.owner.mCurrMP = MediaPlayer.create(listener.owner.getActivity(),
                            ResourceIds.emptyIds[position]);
                    listener.owner.mCurrMP.start();
                    break;
            }
            // The flag is set and the completion listener attached only when playback has actually
            // started.
            if (listener.owner.mCurrMP.isPlaying()) {

                listener.owner.mCurrMP.setOnCompletionListener(new LightVoiceCompletionListener(this));
                listener.owner.voices.get(position).isPlaying = true;
            }
        } else {
            listener.owner.voices.get(position).isPlaying = false;
        }

        listener.owner.adapter.notifyDataSetChanged();
    }
}
