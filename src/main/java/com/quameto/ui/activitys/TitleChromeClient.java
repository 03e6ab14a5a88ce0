/*
 * Mirrors the title of each loaded page into the activity title, after the base client has handled
 * it.
 */
package com.quameto.ui.activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {
    final WebViewNormalActivity activity;

    TitleChromeClient(WebViewNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        this.activity.setTitle(title);
    }
}
