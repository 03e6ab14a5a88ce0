/*
 * Confirm handler for one past result: it passes that result's id, score and time used to the
 * statistics activity's lookHis, then dismisses the dialog it was given.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.bean.ExamResoult;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

class ExamHistoryClickListener implements OnConfirmClickListener {

    final ExamOfStatisticsActivity activity;

    final ExamResoult result;

    final CommonDialog dialog;

    ExamHistoryClickListener(ExamOfStatisticsActivity examOfStatisticsActivity, ExamResoult r, CommonDialog d) {
        this.activity = examOfStatisticsActivity;
        this.result = r;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        activity.lookHis(result.id, result.score, result.use_time);
        // Dismissal comes after lookHis, so the dialog is still open while lookHis runs.
        dialog.dismiss();
    }
}
