/*
 * Starts all downloads: at once if the service is bound, otherwise through step 2, which
 * VideoDownServiceConnection runs after binding.
 */
package com.quameto.ui.fragment;

// 下载全部item
class VideoDownStartAllTask implements Runnable {

    final VideoDownFragment fragment;

    VideoDownStartAllTask(VideoDownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mWhichStep = 2;
        if (fragment.mDownloadHandler != null) {
            fragment.startAllDown();
        } else {
            fragment.bindService();
        }
    }
}
