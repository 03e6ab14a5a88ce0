package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.OnConfirmClickListener;

/**
 * Action 0 shows the result. Any other action value marks the current question unanswered.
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
            activity.setUnaswer();
        }
    }
}
