/*
 * Confirm handler for deleting the topic from the detail screen.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.business.StatisticsHelper;
import com.quameto.b.account.AccountManager;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

/**
 * 删除
 */
class DeleteClickListener implements OnConfirmClickListener {
    final TopicDetailActivity activity;

    DeleteClickListener(TopicDetailActivity topicDetailActivity) {
        activity = topicDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // For a logged-in user, the delete event is logged and the action runs as operation type 0
        // with index 0; anyone else is sent to the login page and nothing is deleted.
        if (AccountManager.getInstance(activity.mContext).checkLogin()) {
            StatisticsHelper.logEventFor(this, "Community_detail_delete", false);
            activity.doOperation(0, 0);
            return;
        }
        AccountManager.getInstance(activity.mContext).openLoginPage();
    }
}
