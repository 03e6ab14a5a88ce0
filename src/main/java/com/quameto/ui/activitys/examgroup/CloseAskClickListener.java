/*
 * Confirm-button handler for a dialog on the topic detail screen; it keeps the ask id given at
 * construction and passes it to the activity's doCloseAsk when confirmed.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.OnConfirmClickListener;

class CloseAskClickListener implements OnConfirmClickListener {
    final String askId;
    final TopicDetailActivity activity;

    CloseAskClickListener(TopicDetailActivity topicDetailActivity, String str) {
        activity = topicDetailActivity;
        askId = str;
    }

    @Override
    public void onClick(View view) {
        activity.doCloseAsk(askId);
    }
}
