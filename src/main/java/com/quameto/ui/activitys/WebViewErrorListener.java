/*
 * Error path of an image request started from the web page: when the fetch fails, the same URL is
 * handed to the download manager with an empty file name instead.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.quameto.util.DownloadManager;

class WebViewErrorListener implements ErrorListener {
    final String url;
    final WebViewNormalActivity activity;

    WebViewErrorListener(WebViewNormalActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DownloadManager download = DownloadManager.getInstance();
        download.startDownload(this.url, "");
    }
}
