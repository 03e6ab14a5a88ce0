/*
 * Starts one item's download through the bound service with the fragment's progress listener, then
 * redraws the list from fragment.videos. mDownloadHandler and mVideoDownAdapter must both be set
 * before this runs.
 */
package com.quameto.ui.fragment;

import com.quameto.bean.video.HomeVideoItem;

class VideoDownStartDownloadTask implements Runnable {

    final VideoDownFragment fragment;
    final HomeVideoItem item;

    VideoDownStartDownloadTask(VideoDownFragment fragment, HomeVideoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        fragment.mDownloadHandler.startDownload(fragment.mContext, item, fragment.mProgressListener);
        fragment.mVideoDownAdapter.setItems(fragment.videos);
        fragment.mVideoDownAdapter.notifyDataSetChanged();
    }
}
