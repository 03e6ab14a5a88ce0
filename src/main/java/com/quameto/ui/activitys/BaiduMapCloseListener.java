/*
 * Click handler that closes the map screen by finishing the activity it was built with.
 */
package com.quameto.ui.activitys;

import android.view.View;

class BaiduMapCloseListener implements View.OnClickListener {
    final BaiduMapActivity activity;

    BaiduMapCloseListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
