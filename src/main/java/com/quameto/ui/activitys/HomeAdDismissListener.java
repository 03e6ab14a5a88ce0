/*
 * Removes a dismissed full-screen home ad view from its container and clears the activity's
 * reference to it, so NewHomeAdListener can later create a fresh one.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.view.ViewGroup;

import com.quameto.ui.views.PopupDismissListener;

class HomeAdDismissListener implements PopupDismissListener {
    final NewHomeAdListener parentListener;
    final ViewGroup container;
    HomeAdDismissListener(NewHomeAdListener parentListener, ViewGroup container) {
        this.parentListener = parentListener;
        this.container = container;
    }


    @Override
    public void onDismiss(View v) {
        container.removeView(v);
        parentListener.activity.mFullScreenADView = null;
    }
}
