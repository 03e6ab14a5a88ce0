/*
 * Applies freshly loaded videos to VideoDownFragment when a message arrives. It hides the loading
 * view, refreshes the bottom buttons, and then updates the existing adapter or creates and
 * attaches one on first use. If the service is already bound, it also registers the progress
 * listener for every video URL.
 */
package com.quameto.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.ui.adatpers.VideoDownAdapter;

class VideoDownHandler extends Handler {

    final VideoDownFragment fragment;

    VideoDownHandler(VideoDownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.loading_view.setVisibility(View.GONE);
        // 处理底部按钮刷新
        fragment.toggleBottom();
        // The adapter is created on the first message and reused after that; both paths show
        // fragment.videos.
        if (fragment.mVideoDownAdapter != null) {
            fragment.mVideoDownAdapter.setItems(fragment.videos);
            fragment.mVideoDownAdapter.notifyDataSetChanged();
        } else {
            fragment.mVideoDownAdapter = new VideoDownAdapter(fragment.mContext, fragment.videos, fragment.mKemu, fragment.dlClickStateListener);
            fragment.lvDown.setAdapter(fragment.mVideoDownAdapter);
        }

        // When the service is not bound yet, these callbacks are registered by
        // VideoDownServiceConnection once it connects.
        if (fragment.mDownloadHandler != null && fragment.videos != null && fragment.videos.size() != 0) {
            for (HomeVideoItem video : fragment.videos) {
                fragment.mDownloadHandler.addCallback(video.getUrl(fragment.mContext), fragment.mProgressListener);
            }
        }
    }
}
