/*
 * Success path of an image request from the web page: the decoded bitmap is saved under the given
 * file name, then a download of the same image URL is started with that file name.
 */
package com.quameto.ui.activitys;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.Response.Listener;
import com.quameto.util.DownloadManager;
import com.quameto.util.FileUtil;

class WebViewImageListener implements Listener<Bitmap> {
    final String fileName;
    final String imageUrl;
    final WebViewNormalActivity activity;

    WebViewImageListener(WebViewNormalActivity activity, String fileName, String imageUrl) {
        this.activity = activity;
        this.fileName = fileName;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        Log.i("tester", "imageRequest onResponse begin");
        // The bitmap is written before the download call is made.
        FileUtil.saveBitmap(this.activity.mContext, bitmap, this.fileName);
        DownloadManager download = DownloadManager.getInstance();
        download.startDownload(this.imageUrl, this.fileName);
    }
}
