/*
 * Keeps the video list of the subject 2 and 3 fragment in step with download callbacks. Each
 * handled callback marks every item in mDataList whose URL equals the reported one: state 2 while
 * in progress, 3 on completion and 4 on failure. The connect, start and file-ready callbacks do
 * nothing.
 */
package com.quameto.ui.fragment;

import com.quameto.bean.video.HomeVideoItem;
import com.dortefen.android.lib.commons.download.DownloadListener;

class AbsExam2or3DownloadListener implements DownloadListener {

    final AbsExam2or3Fragment fragment;

    AbsExam2or3DownloadListener(AbsExam2or3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnected(String url) {
    }

    @Override
    public void onProgress(String url, long total, long current) {
        // The loop does not stop at the first match, so every item with this URL is updated.
        for (HomeVideoItem item : fragment.mDataList) {
            if (url.equals(item.getUrl(fragment.getActivity()))) {
                // No notifyDataSetChanged is called here, so the new numbers show only at the next
                // adapter refresh, such as on completion or failure.
                item.setCurrent(current);
                item.setTotal(total);
                item.setState(2);
            }
        }

    }

    @Override
    public void onFileReady(String url, String filePath) {
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onComplete(String url, String filePath) {
        for (HomeVideoItem item : fragment.mDataList) {
            if (url.equals(item.getUrl(fragment.getActivity()))) {
                item.setState(3);
            }
        }
        fragment.mVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String url) {
        for (HomeVideoItem item : fragment.mDataList) {
            if (url.equals(item.getUrl(fragment.getActivity()))) {
                item.setState(4);
            }
        }
        fragment.mVideoAdapter.notifyDataSetChanged();
    }

}
