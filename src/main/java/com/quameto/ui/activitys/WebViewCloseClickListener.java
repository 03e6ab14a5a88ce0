/*
 * Close button that finishes the web page activity at once, whatever its page history holds.
 */
package com.quameto.ui.activitys;

import android.view.View;

class WebViewCloseClickListener implements View.OnClickListener {
    final WebViewNormalActivity activity;

    WebViewCloseClickListener(WebViewNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
