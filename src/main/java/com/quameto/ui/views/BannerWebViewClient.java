/*
 * Stops the HTML banner's WebView from navigating by itself: links that start with "http" open in
 * the app's web view screen instead.
 */
package com.quameto.ui.views;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quameto.business.WebViewLauncher;

class BannerWebViewClient extends WebViewClient {

    final AdBannerView banner;

    BannerWebViewClient(AdBannerView adBannerView) {
        this.banner = adBannerView;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        // The prefix check also matches https. Other schemes, and null or empty URLs, get the
        // default WebViewClient behaviour; returning true tells the WebView not to load the link
        // itself.
        if (url != null && !url.isEmpty() && url.startsWith("http")) {
            WebViewLauncher.openWebViewWithMain(banner.context, " ", url, false);
            handled = true;
        } else {
            handled = super.shouldOverrideUrlLoading(view, url);
        }
        return handled;
    }

}
