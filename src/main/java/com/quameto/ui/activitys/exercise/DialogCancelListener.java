/*
 * Cancel-button handler for a CommonDialog shown from QuestionBaseActivity; clicking it only
 * dismisses the dialog it was built with.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnCancelClickListener;

class DialogCancelListener implements OnCancelClickListener {

    final QuestionBaseActivity mActivity;
    final CommonDialog mDialog;

    @Override
    public void onClick(View view) {
        mDialog.dismiss();
    }

    DialogCancelListener(QuestionBaseActivity activity, CommonDialog dialog) {
        mActivity = activity;
        mDialog = dialog;
    }
}
