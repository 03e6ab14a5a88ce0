/*
 * Receives the nickname entered by the user, records a statistics event and passes the name to the
 * activity to store.
 */
package com.quameto.ui.activitys;

import com.quameto.ui.views.StringResultCallback;

class NickNameListener implements StringResultCallback {
    private final UcenterActivity activity;

    NickNameListener(UcenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String newName) {
        activity.writeToStatistical("TopicUcenterFragment_nick_name", false);
        activity.storeName(newName);
    }
}
