/*
 * Routes a CommonWebView's page events. Page start marks the view as loading, and shows the
 * progress view if showProgress is set, only when no load is already active. Page finish hides the
 * progress view. Both events are forwarded to the optional webViewListener. Navigation is first
 * offered to that listener; an unclaimed tel: or sms: link is handed to another app, and any other
 * URL is loaded in place.
 */
package com.quameto.ui.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import com.quameto.util.AppUtils;

class CommonWebViewClient extends WebViewClient {

    final CommonWebView webView;

    CommonWebViewClient(CommonWebView webView) {
        this.webView = webView;
    }

    /**
     * 内核加载网页完毕
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hidden on every finish, even when showProgress kept it from being shown.
        webView.progressView.setVisibility(View.GONE);
        if (webView.webViewListener != null) {
            webView.webViewListener.onPageFinished(view, url);
        }
    }

    /**
     * 内核开始加载网页
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A second onPageStarted during an active load skips both the progress toggle and
        // startLoading, so they run once per loading cycle.
        if (!webView.isLoading()) {
            if (webView.showProgress) {
                webView.progressView.setVisibility(View.VISIBLE);
            }
            webView.startLoading();
        }
        if (webView.webViewListener != null) {
            webView.webViewListener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * 是否重写内核的加载, 用于处理特殊Url
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The listener gets first refusal: if it returns true it has handled the URL and this
        // method does nothing more.
        if (webView.webViewListener == null || !webView.webViewListener.shouldOverrideUrl(view, url)) {
            if (url.startsWith("tel:") || url.startsWith("sms:")) {
                if (url.startsWith("sms:")) {
                    try {
                        // Percent-decodes sms: URLs so escaped body text such as %20 reaches the
                        // messaging app readable; if decoding throws, the raw URL is used.
                        url = URLDecoder.decode(url, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The activity is started only when AppUtils.hasActivityForIntent approves, so a
                // link no app can handle does nothing.
                if (AppUtils.hasActivityForIntent(webView.context, intent)) {
                    webView.context.startActivity(intent);
                }
            } else {
                view.loadUrl(url);
            }
        }

        // Always true, so the WebView never follows a link on its own; each URL is reloaded via
        // loadUrl, sent out as an intent, or left to the listener.
        return true;
    }

}
