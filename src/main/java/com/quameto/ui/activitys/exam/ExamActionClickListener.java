package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.OnConfirmClickListener;

/**
 * Hands the exam in: action 0 (all answered) and any other value (that many left unanswered) both
 * show the result, where unanswered questions count as not right.
 */
class ExamActionClickListener implements OnConfirmClickListener {

    final ExamActivity activity;

    final int action;

    ExamActionClickListener(final ExamActivity examActivity, int action) {
        this.activity = examActivity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (this.action == 0) {
            activity.showResoult();
        } else {
            activity.showResoult();
        }
    }
}
