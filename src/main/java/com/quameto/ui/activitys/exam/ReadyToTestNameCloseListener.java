/*
 * Logs the ReadyToTestActivity_name_close statistics event each time the name dialog is dismissed;
 * it changes no other state.
 */
package com.quameto.ui.activitys.exam;

import com.quameto.ui.views.dialog.OnDialogDismissListener;

class ReadyToTestNameCloseListener implements OnDialogDismissListener {

    final ReadyToTestActivity activity;

    ReadyToTestNameCloseListener(final ReadyToTestActivity readyToTestActivity) {
        this.activity = readyToTestActivity;
    }

    @Override
    public void onDismiss() {
        activity.writeToStatistical("ReadyToTestActivity_name_close", false);
    }
}
