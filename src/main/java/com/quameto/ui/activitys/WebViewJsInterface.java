/*
 * Bridge object whose annotated methods page scripts can call.
 */
package com.quameto.ui.activitys;

import android.webkit.JavascriptInterface;

public class WebViewJsInterface {
    final WebViewNormalActivity activity;

    public WebViewJsInterface(WebViewNormalActivity activity) {
        this.activity = activity;
    }

    /**
     * Each message gets a new thread, so parsing stays off the thread that calls the bridge.
     */
    @JavascriptInterface
    public void jsCallMethod(String msg) {
        new JsCallThread(this, msg).start();
    }

    /**
     * The APK download is posted to the activity's handler rather than run on the bridge thread.
     */
    @JavascriptInterface
    public void processDownloadApk(String apkUrl, String fileName) {
        this.activity.mHandler.post(new DownloadApkRunnable(this, apkUrl, fileName));
    }
}
