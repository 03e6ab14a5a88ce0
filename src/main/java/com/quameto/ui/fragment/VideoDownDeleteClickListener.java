/*
 * Runs a confirmed delete of one video, either now or after the download service is bound.
 */
package com.quameto.ui.fragment;

import android.view.View;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

class VideoDownDeleteClickListener implements OnConfirmClickListener {

    final VideoDownFragment fragment;
    final HomeVideoItem item;

    VideoDownDeleteClickListener(VideoDownFragment fragment, HomeVideoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // tempVideo is set on both paths because the deferred path replays onProcessDeleteClcik
        // from VideoDownServiceConnection under step 4, with no argument passed.
        fragment.tempVideo = item;
        fragment.mWhichStep = 4;
        if (fragment.mDownloadHandler != null) {
            fragment.onProcessDeleteClcik();
        } else {
            fragment.bindService();
        }
    }
}
