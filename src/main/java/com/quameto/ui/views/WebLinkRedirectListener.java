/*
 * Page listener for WebViewPopupLayout. Any link the page navigates to opens in
 * WebViewWithBottomBarActivity, with the popup's title and show_ad set to false, and the popup is
 * then dismissed.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.quameto.ui.activitys.WebViewWithBottomBarActivity;

class WebLinkRedirectListener implements WebViewListener {

    final WebViewPopupLayout popupView;
    final Context context;
    final String title;

    WebLinkRedirectListener(WebViewPopupLayout popupView, Context context, String title) {
        this.popupView = popupView;
        this.context = context;
        this.title = title;
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        Intent intent = new Intent(context, WebViewWithBottomBarActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("show_ad", false);
        intent.putExtra("url", url);
        context.startActivity(intent);
        popupView.dismiss();
        // Returns true for every URL, with no scheme filter, so each navigation leaves the popup.
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Page start and finish events are ignored.
        ;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        ;
    }


}
