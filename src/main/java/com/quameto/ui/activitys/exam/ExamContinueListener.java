/*
 * Sets the exam activity's mIsContinueExam flag to true whenever the dialog it is attached to is
 * dismissed; it never resets the flag.
 */
package com.quameto.ui.activitys.exam;

import com.quameto.ui.views.dialog.OnDialogDismissListener;

class ExamContinueListener implements OnDialogDismissListener {

    final ExamActivity activity;

    ExamContinueListener(ExamActivity examActivity) {
        this.activity = examActivity;
    }

    @Override
    public void onDismiss() {
        activity.mIsContinueExam = true;
    }
}
