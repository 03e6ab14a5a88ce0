/*
 * Cancel-button handler for a dialog on the school-setting screen; it only dismisses the dialog it
 * was given and leaves the activity untouched.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnCancelClickListener;

class CancelDialogClickListener implements OnCancelClickListener {
    private final SetSchoolActivity activity;
    private final CommonDialog dialog;

    CancelDialogClickListener(SetSchoolActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
