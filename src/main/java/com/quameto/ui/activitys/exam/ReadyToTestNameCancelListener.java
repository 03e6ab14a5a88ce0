/*
 * Cancel handler for the name input dialog. It logs the ReadyToTestActivity_name_cancel statistics
 * event, then dismisses the dialog without storing or uploading any name.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnCancelClickListener;

class ReadyToTestNameCancelListener implements OnCancelClickListener {

    final ReadyToTestActivity activity;

    final CommonDialog dialog;

    ReadyToTestNameCancelListener(ReadyToTestActivity readyToTestActivity, CommonDialog d) {
        this.activity = readyToTestActivity;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        activity.writeToStatistical("ReadyToTestActivity_name_cancel", false);
        dialog.dismiss();
    }
}
