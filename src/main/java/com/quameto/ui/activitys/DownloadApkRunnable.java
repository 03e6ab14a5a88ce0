/*
 * Carries an APK link and file name from the page bridge to the activity; run hands both to
 * processApkUrl on whatever thread the task is posted to.
 */
package com.quameto.ui.activitys;

class DownloadApkRunnable implements Runnable {
    final String apkUrl;
    final String apkName;
    final WebViewJsInterface jsInterface;

    DownloadApkRunnable(WebViewJsInterface jsInterface, String apkUrl, String apkName) {
        this.jsInterface = jsInterface;
        this.apkUrl = apkUrl;
        this.apkName = apkName;
    }

    @Override
    public void run() {
        this.jsInterface.activity.processApkUrl(this.apkUrl, this.apkName);
    }
}
