/*
 * Click handler that sends a tap through GetFlowersActivity's onBackPressed, so it behaves like
 * the system back key.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GetFlowersActivity activity;

    BackClickListener(GetFlowersActivity getFlowersActivity) {
        activity = getFlowersActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
