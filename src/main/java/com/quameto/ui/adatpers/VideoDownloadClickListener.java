/*
 * Handles taps on both of a row's download buttons with one listener and tells them apart by view
 * id. The item's state is read at click time and sent with action code 2 for btn_down_go or 1 for
 * btn_down_down; other ids do nothing.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.kmer.R;

class VideoDownloadClickListener implements View.OnClickListener {
    final VideoDownAdapter adapter;
    final HomeVideoItem item;

    VideoDownloadClickListener(VideoDownAdapter adapter, HomeVideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        int state = item.getState();
        switch (v.getId()) {
            case R.id.btn_down_go:
                adapter.listener.onVideoItemSelected(state, 2, item);
                break;
            case R.id.btn_down_down:
                adapter.listener.onVideoItemSelected(state, 1, item);
                break;
            default:
                break;
        }
    }
}
