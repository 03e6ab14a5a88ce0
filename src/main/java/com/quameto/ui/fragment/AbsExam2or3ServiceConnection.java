/*
 * Binds the subject 2 and 3 fragment to the download service. On connect it marks the fragment as
 * bound, takes the service from the DownloadBinder and asks the fragment to register its download
 * listener. On disconnect it removes that listener for every item URL and then drops the service
 * reference.
 */
package com.quameto.ui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.service.DownloadBinder;

class AbsExam2or3ServiceConnection implements ServiceConnection {

    final AbsExam2or3Fragment fragment;

    AbsExam2or3ServiceConnection(AbsExam2or3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.mIsBindToService = true;
        // The cast requires the service's onBind to return a DownloadBinder.
        DownloadBinder binder = (DownloadBinder) service;
        fragment.mDownloadHandler = binder.getService();
        fragment.registDownloadListener();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.mIsBindToService = false;
        for (HomeVideoItem item : fragment.mDataList) {
            // Callbacks are removed while mDownloadHandler is still set; it is cleared only after
            // the loop.
            fragment.mDownloadHandler.removeCallback(item.getUrl(fragment.getActivity()), fragment.mDownloadListener);
        }
        fragment.mDownloadHandler = null;
    }
}
