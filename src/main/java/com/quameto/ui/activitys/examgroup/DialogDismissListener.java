/*
 * Confirm handler that does nothing but dismiss the CommonDialog given at construction, leaving
 * the topic detail screen untouched.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

class DialogDismissListener implements OnConfirmClickListener {
    final CommonDialog dialog;
    final TopicDetailActivity activity;

    DialogDismissListener(TopicDetailActivity topicDetailActivity, CommonDialog commonDialog) {
        activity = topicDetailActivity;
        dialog = commonDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
