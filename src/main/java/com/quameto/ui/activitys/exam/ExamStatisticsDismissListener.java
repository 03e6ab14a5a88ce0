/*
 * Cancel handler for a statistics dialog. Its click only dismisses the dialog it was given, and
 * the activity reference it holds is not used there.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnCancelClickListener;

class ExamStatisticsDismissListener implements OnCancelClickListener {

    final ExamOfStatisticsActivity activity;

    final CommonDialog dialog;

    ExamStatisticsDismissListener(ExamOfStatisticsActivity examOfStatisticsActivity, CommonDialog d) {
        this.activity = examOfStatisticsActivity;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
