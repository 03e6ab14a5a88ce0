/*
 * Forward button of the bottom bar: moves the web view one history entry forward, and does nothing
 * when there is none.
 */
package com.quameto.ui.activitys;

import android.view.View;

class BottomBarForwardClickListener implements View.OnClickListener {
    final WebViewWithBottomBarActivity activity;

    BottomBarForwardClickListener(WebViewWithBottomBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.mWebview.canGoForward()) {
            this.activity.mWebview.goForward();
        }
    }
}
