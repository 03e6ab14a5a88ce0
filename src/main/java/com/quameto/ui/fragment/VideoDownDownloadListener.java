/*
 * Mirrors download service callbacks onto VideoDownFragment's videos list and redraws its adapter.
 * Each callback matches items by URL. It sets state 0 on connect, 1 on start, 2 during progress, 3
 * when complete and 4 on failure, while onFileReady only records the file path. Most callbacks
 * also call toggleBottom so the bottom buttons follow the new states. onConnected resets the item
 * and deletes its saved database row, while onStart restores saved progress from the database.
 */
package com.quameto.ui.fragment;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.dao.database.download.DownloadDbHelper;
import com.dortefen.android.lib.commons.download.DownloadListener;

// 下载状态监听
class VideoDownDownloadListener implements DownloadListener {

    final VideoDownFragment fragment;

    VideoDownDownloadListener(VideoDownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnected(final String url) {
        // Unlike the other callbacks this loop has no break, so every item with the URL is reset
        // and the adapter is refreshed once per match. toggleBottom runs even when nothing
        // matched.
        for (HomeVideoItem video : fragment.videos) {
            if (video.getUrl(fragment.mContext).equals(url)) {
                video.setState(0);
                video.setCurrent(0L);
                // With the row deleted, a later onStart for this URL finds no saved progress, and
                // the counters stay at the reset values.
                DownloadDbHelper.getInstance(fragment.mContext).deleteByUrl(url);
                fragment.mVideoDownAdapter.setItems(fragment.videos);
                fragment.mVideoDownAdapter.notifyDataSetChanged();
            }
        }
        fragment.toggleBottom();
    }

    @Override
    public void onProgress(String url, long total, long current) {
        // Stops at the first matching item, so a second item with the same URL is not updated.
        for (HomeVideoItem video : fragment.videos) {
            if (video.getUrl(fragment.mContext).equals(url)) {
                video.setTotal(total);
                video.setCurrent(current);
                video.setState(2);
                fragment.mVideoDownAdapter.setItems(fragment.videos);
                fragment.mVideoDownAdapter.notifyDataSetChanged();
                fragment.toggleBottom();
                break;
            }
        }
    }

    @Override
    public void onFileReady(String url, String path) {
        for (HomeVideoItem video : fragment.videos) {
            if (video.getUrl(fragment.mContext).equals(url)) {
                video.setPath(path);
                break;
            }
        }
    }

    @Override
    public void onStart(String url) {
        for (HomeVideoItem video : fragment.videos) {
            if (video.getUrl(fragment.mContext).equals(url)) {
                // A finished item in state 3 keeps its state and counters; only toggleBottom runs
                // for it.
                if (video.getState() != 3) {
                    HomeVideoItem v = DownloadDbHelper.getInstance(fragment.mContext).findByUrl(url);
                    // With no saved row, current and total keep their existing values and only the
                    // state moves to 1.
                    if (v != null) {
                        video.setCurrent(v.getCurrent());
                        video.setTotal(v.getTotal());
                    }
                    video.setState(1);
                    fragment.mVideoDownAdapter.setItems(fragment.videos);
                    fragment.mVideoDownAdapter.notifyDataSetChanged();
                }
                fragment.toggleBottom();
                break;
            }
        }
    }

    @Override
    public void onComplete(String url, String path) {
        for (HomeVideoItem video : fragment.videos) {
            if (video.getUrl(fragment.mContext).equals(url)) {
                video.setState(3);
                fragment.mVideoDownAdapter.setItems(fragment.videos);
                fragment.mVideoDownAdapter.notifyDataSetChanged();
                fragment.toggleBottom();
                break;
            }
        }
    }

    @Override
    public void onFailure(String url) {
        for (HomeVideoItem video : fragment.videos) {
            if (video.getUrl(fragment.mContext).equals(url)) {
                video.setState(4);
                fragment.mVideoDownAdapter.setItems(fragment.videos);
                fragment.mVideoDownAdapter.notifyDataSetChanged();
                fragment.toggleBottom();
                break;
            }
        }
    }
}
