/*
 * Retry button of the bottom bar, whose action depends on whether a network is available.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.dortefen.android.lib.network.NetworkUtils;

class BottomBarRetryClickListener implements View.OnClickListener {
    final WebViewWithBottomBarActivity activity;

    BottomBarRetryClickListener(WebViewWithBottomBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a network the activity's onCreate runs again with a null state bundle; with a
        // network only the current page is reloaded.
        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            this.activity.onCreate(null);
        } else {
            this.activity.mWebview.reload();
        }
    }
}
