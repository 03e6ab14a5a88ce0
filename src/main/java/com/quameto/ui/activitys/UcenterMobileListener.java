/*
 * Receives the mobile number entered in a dialog and passes it unchanged to the activity to store.
 */
package com.quameto.ui.activitys;

import com.quameto.ui.views.StringResultCallback;

class UcenterMobileListener implements StringResultCallback {
    final UcenterActivity activity;

    UcenterMobileListener(UcenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        this.activity.storeMobile(result);
    }
}
