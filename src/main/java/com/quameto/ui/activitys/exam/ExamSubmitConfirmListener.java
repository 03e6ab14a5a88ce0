/*
 * Confirm handler for the submit dialog. It dismisses the dialog first and then calls the exam
 * activity's showResoult, so the dialog is closed before the result code runs.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

class ExamSubmitConfirmListener implements OnConfirmClickListener {

    final ExamActivity activity;

    final CommonDialog dialog;

    ExamSubmitConfirmListener(ExamActivity examActivity, CommonDialog d) {
        this.activity = examActivity;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        // 确认，直接提交
        dialog.dismiss();
        activity.showResoult();
    }
}
