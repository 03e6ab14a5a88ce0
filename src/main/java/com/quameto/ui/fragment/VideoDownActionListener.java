/*
 * Handles a download action chosen on a video item. If the service is bound, the action runs at
 * once. Otherwise the status, action and video wait in the fragment's temp fields under step 1,
 * and VideoDownServiceConnection replays them after binding.
 */
package com.quameto.ui.fragment;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.util.VideoSelectListener;

class VideoDownActionListener implements VideoSelectListener {

    final VideoDownFragment fragment;

    VideoDownActionListener(VideoDownFragment fragment) {
        this.fragment = fragment;
    }

    // 下载item下载处理
    @Override
    public void onVideoItemSelected(int status, int action, HomeVideoItem video) {
        fragment.mWhichStep = 1;
        if (fragment.mDownloadHandler != null) {
            fragment.processOnClick(status, action, video);
        } else {
            fragment.tempStatus = status;
            fragment.tempAction = action;
            fragment.tempVideo = video;
            fragment.bindService();
        }
    }
}
