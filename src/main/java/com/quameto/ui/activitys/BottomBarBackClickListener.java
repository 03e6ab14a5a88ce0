/*
 * Back button of the bottom bar: steps the web view back one history entry, and does nothing when
 * there is no earlier entry.
 */
package com.quameto.ui.activitys;

import android.view.View;

class BottomBarBackClickListener implements View.OnClickListener {
    final WebViewWithBottomBarActivity activity;

    BottomBarBackClickListener(WebViewWithBottomBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.mWebview.canGoBack()) {
            this.activity.mWebview.goBack();
        }
    }
}
