/*
 * Cancel handler for the submit dialog. Closing the dialog is its only action, so no result is
 * shown and the activity reference goes unused.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnCancelClickListener;

class ExamSubmitCancelListener implements OnCancelClickListener {

    final ExamActivity activity;

    final CommonDialog dialog;

    ExamSubmitCancelListener(ExamActivity examActivity, CommonDialog d) {
        this.activity = examActivity;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        // 取消，不提交
        dialog.dismiss();
    }
}
