/*
 * Web view callbacks for the VIP-not-open screen: when a page finishes loading, the open-VIP area
 * is made visible. Page starts are ignored, and shouldOverrideUrl returns false for every URL, so
 * no navigation is taken over.
 */
package com.quameto.ui.activitys.vip;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.quameto.ui.views.WebViewListener;

/**
 * 网页加载完成后显示开通VIP区域
 */

class WebViewClientListener implements WebViewListener {
    final VIPNotOpenActivity activity;

    @Override
    public void onPageFinished(WebView web, String url) {
        activity.mLLOpenVip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
    }

    @Override
    public boolean shouldOverrideUrl(WebView webview, String s) {
        return false;
    }

    WebViewClientListener(VIPNotOpenActivity vipnotopenactivity) {
        super();
        activity = vipnotopenactivity;
    }
}
