/*
 * Click handler that behaves like the system back key by calling the activity's onBackPressed.
 */
package com.quameto.ui.activitys;

import android.view.View;

class BottomBarBackPressedListener implements View.OnClickListener {
    final WebViewWithBottomBarActivity activity;

    BottomBarBackPressedListener(WebViewWithBottomBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
