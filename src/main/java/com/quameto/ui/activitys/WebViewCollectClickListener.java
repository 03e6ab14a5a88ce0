/*
 * Favorite button: once the page has supplied share info, it calls collect and plays the favorite
 * animation; without that info the click does nothing.
 */
package com.quameto.ui.activitys;

import android.view.View;

class WebViewCollectClickListener implements View.OnClickListener {
    final WebViewNormalActivity activity;

    WebViewCollectClickListener(WebViewNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.mInfo != null) {
            this.activity.collect();
            this.activity.mCollectView.startFavoriteAnimation();
        }
    }
}
