/*
 * Finds the first question whose my_answer is null, moves the activity to that index and dismisses
 * the shared submit dialog. If every question is answered, nothing happens and the dialog stays
 * open.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.bean.Question;
import com.quameto.ui.views.dialog.SubmitAnswerDialogHelper;

class ExamUnansweredClickListener implements View.OnClickListener {

    final ExamActivity activity;

    ExamUnansweredClickListener(ExamActivity examActivity) {
        this.activity = examActivity;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.getQuestions().size(); i++) {
            Question q = activity.getQuestions().get(i);
            if (q.my_answer == null) {
                activity.setCurrentItem(i);
                SubmitAnswerDialogHelper.dialog.dismiss();
                break;
            }
        }
    }
}
