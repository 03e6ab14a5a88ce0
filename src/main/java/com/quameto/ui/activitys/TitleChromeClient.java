package com.quameto.ui.activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {
    final ShareButtonSetup setup;

    TitleChromeClient(ShareButtonSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        this.setup.thread.jsInterface.activity.setTitle(title);
    }
}
