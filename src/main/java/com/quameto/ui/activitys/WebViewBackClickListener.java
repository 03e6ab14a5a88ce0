/*
 * Back button of the web page screen: goes back in the page history when possible, otherwise
 * closes the activity.
 */
package com.quameto.ui.activitys;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {
    final WebViewNormalActivity activity;

    WebViewBackClickListener(WebViewNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.mCommonWebView.goBackIfPossible()) {
            this.activity.finish();
        }
    }
}
