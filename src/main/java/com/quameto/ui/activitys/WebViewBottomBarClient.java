/*
 * Page events for the bottom-bar web view: links are never taken over, and after each page
 * finishes the two arrow images are redrawn from the web view's history.
 */
package com.quameto.ui.activitys;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.quameto.kmer.R;
import com.quameto.ui.views.WebViewListener;

class WebViewBottomBarClient implements WebViewListener {
    final WebViewWithBottomBarActivity activity;

    WebViewBottomBarClient(WebViewWithBottomBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Each arrow switches to its "on" drawable while the history check tested for it holds,
        // and back to the plain one otherwise.
        this.activity.iv_left.setBackgroundResource(this.activity.mWebview.canGoForward() ? R.drawable.wsq_left_on : R.drawable.wsq_left);
        this.activity.iv_right.setBackgroundResource(this.activity.mWebview.canGoBack() ? R.drawable.wsq_right_on : R.drawable.wsq_right);
    }
}
