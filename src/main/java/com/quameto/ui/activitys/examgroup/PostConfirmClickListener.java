/*
 * Confirm handler for a dialog on the post screen: it makes the activity exit through justExit,
 * then dismisses the dialog it was created with.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

class PostConfirmClickListener implements OnConfirmClickListener {

    final GroupPostActivity activity;

    final CommonDialog dialog;

    PostConfirmClickListener(GroupPostActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.justExit();
        dialog.dismiss();
    }
}
