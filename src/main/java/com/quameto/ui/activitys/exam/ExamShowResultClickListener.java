/*
 * Confirm handler that only asks the exam activity to show its result; unlike the submit confirm
 * listener, it dismisses no dialog itself.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.OnConfirmClickListener;

class ExamShowResultClickListener implements OnConfirmClickListener {

    final ExamActivity activity;

    ExamShowResultClickListener(final ExamActivity examActivity) {
        this.activity = examActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showResoult();
    }
}
