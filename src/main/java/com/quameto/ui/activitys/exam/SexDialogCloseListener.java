/*
 * Close-button handler for the sex-selection dialog: it dismisses the dialog without storing a
 * choice and logs a sex_close statistics event under ReadyToTestActivity.
 */
package com.quameto.ui.activitys.exam;

import android.app.Dialog;
import android.view.View;

import com.quameto.business.StatisticsHelper;

class SexDialogCloseListener implements View.OnClickListener {
    final ReadyToTestActivity activity;
    final Dialog dialog;

    SexDialogCloseListener(ReadyToTestActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        StatisticsHelper.onEventWithLog(activity, "ReadyToTestActivity", "sex_close");
    }
}
