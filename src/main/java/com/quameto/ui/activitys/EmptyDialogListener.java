/*
 * Dismiss listener for the school-setting screen whose onDismiss body is empty, so closing the
 * dialog triggers nothing.
 */
package com.quameto.ui.activitys;

import com.quameto.ui.views.dialog.OnDialogDismissListener;

class EmptyDialogListener implements OnDialogDismissListener {
    private final SetSchoolActivity activity;

    EmptyDialogListener(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {

    }
}
