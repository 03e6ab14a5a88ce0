/*
 * Closes the owning EvaluateDialog, then creates a FeedbackAgent on its context, stores it in the
 * owner's field and opens the feedback screen.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

class EvaluateReportListener implements View.OnClickListener {
    final EvaluateDialog owner;

    EvaluateReportListener(EvaluateDialog evaluateDialog) {
        owner = evaluateDialog;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        owner.feedbackAgent = new FeedbackAgent(owner.context);
        owner.feedbackAgent.startFeedbackActivity();
    }
}
