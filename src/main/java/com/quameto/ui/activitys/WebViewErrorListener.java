package com.quameto.ui.activitys;

import com.android.a.ad;
import com.android.a.x;
import com.quameto.util.DownloadManager;

class WebViewErrorListener implements x {
    final String url;
    final WebViewNormalActivity activity;

    WebViewErrorListener(WebViewNormalActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void a(ad error) {
        DownloadManager download = DownloadManager.getInstance();
        download.startDownload(this.url, "");
    }
}
