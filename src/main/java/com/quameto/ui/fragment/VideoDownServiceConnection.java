/*
 * Connects VideoDownFragment to the download service and runs the action that was waiting for it.
 * On connect it stores the service, registers the progress listener for every video URL, and then
 * runs the step held in mWhichStep. On disconnect it removes those callbacks, resets the step to 0
 * and drops the service reference.
 */
package com.quameto.ui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.service.DownloadBinder;

class VideoDownServiceConnection implements ServiceConnection {

    final VideoDownFragment fragment;

    VideoDownServiceConnection(VideoDownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        fragment.mIsBindToService = true;
        DownloadBinder binder = (DownloadBinder) iBinder;
        fragment.mDownloadHandler = binder.getService();
        if (fragment.videos != null && fragment.videos.size() != 0) {
            for (HomeVideoItem item : fragment.videos) {
                fragment.mDownloadHandler.addCallback(item.getUrl(fragment.mContext), fragment.mProgressListener);
            }
        }
        // 执行绑定服务前被挂起的操作
        switch (fragment.mWhichStep) {
            // Step 1 comes from VideoDownActionListener with the temp status, action and video,
            // step 2 from VideoDownStartAllTask, and step 4 from VideoDownDeleteClickListener.
            // Step 3 calls stopAllDown, and 0 or any other value runs nothing.
            case 1:
                fragment.processOnClick(fragment.tempStatus, fragment.tempAction, fragment.tempVideo);
                break;
            case 2:
                fragment.startAllDown();
                break;
            case 3:
                fragment.stopAllDown();
                break;
            case 4:
                fragment.onProcessDeleteClcik();
                break;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        fragment.mIsBindToService = false;
        if (fragment.videos != null && fragment.videos.size() != 0) {
            for (HomeVideoItem item : fragment.videos) {
                // Callbacks are removed through mDownloadHandler before it is cleared below.
                fragment.mDownloadHandler.removeCallback(item.getUrl(fragment.mContext), fragment.mProgressListener);
            }
        }
        // Resetting the step to 0 means a later reconnect replays no earlier action.
        fragment.mWhichStep = 0;
        fragment.mDownloadHandler = null;
    }
}
