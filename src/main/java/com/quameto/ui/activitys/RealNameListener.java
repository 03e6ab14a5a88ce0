/*
 * Receives the real name entered by the user, records a statistics event, then hands the name to
 * the activity to store.
 */
package com.quameto.ui.activitys;

import com.quameto.ui.views.StringResultCallback;

class RealNameListener implements StringResultCallback {

    private final UcenterActivity activity;

    RealNameListener(UcenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String realName) {
        activity.writeToStatistical("TopicUcenterFragment_ture_name", false);
        activity.storeRealName(realName);
    }
}
