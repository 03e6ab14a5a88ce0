/*
 * Confirm-button handler for an exam-result dialog. It asks the fragment to show that result's
 * history by id, score and time used, then dismisses the dialog.
 */
package com.quameto.ui.fragment.exam;

import android.view.View;

import com.quameto.bean.ExamResoult;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

class ExamDetailConfirmListener implements OnConfirmClickListener {

    final ExamOfStatisticsFragment fragment;

    final ExamResoult result;

    final CommonDialog dialog;

    ExamDetailConfirmListener(ExamOfStatisticsFragment fragment, ExamResoult result, CommonDialog dialog) {
        this.fragment = fragment;
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.lookHis(result.id, result.score, result.use_time);
        dialog.dismiss();
    }
}
