/*
 * CommonWebViewClient forwards page start and finish to these hooks. A true result from
 * shouldOverrideUrl stops its own URL handling.
 */
package com.quameto.ui.views;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * WebView加载网页过程中的回调.
 */
public interface WebViewListener {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    boolean shouldOverrideUrl(WebView view, String url);
}
