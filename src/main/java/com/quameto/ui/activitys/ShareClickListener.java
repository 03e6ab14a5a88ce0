/*
 * Click handler that starts the web page activity's share flow through its share method.
 */
package com.quameto.ui.activitys;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final WebViewNormalActivity activity;

    ShareClickListener(WebViewNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.share();
    }
}
