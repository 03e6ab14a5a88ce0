/*
 * Cancel-button handler for a CommonDialog shown by ExamOfStatisticsFragment; a tap only dismisses
 * the dialog, and the fragment reference is not read.
 */
package com.quameto.ui.fragment.exam;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnCancelClickListener;

class DialogCancelListener implements OnCancelClickListener {

    final ExamOfStatisticsFragment fragment;

    final CommonDialog dialog;

    DialogCancelListener(ExamOfStatisticsFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
