/*
 * Retry click handler that runs the activity's network controller again, repeating the screen's
 * network request.
 */
package com.quameto.ui.activitys;

import android.view.View;

class BaseNetWorkRetryListener implements View.OnClickListener {
    final BaseNetWorkActivity activity;

    BaseNetWorkRetryListener(BaseNetWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.mNetWorkController.execute();
    }
}
