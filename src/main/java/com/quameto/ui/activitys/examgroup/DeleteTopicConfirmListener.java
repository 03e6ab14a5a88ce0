/*
 * Confirm handler for deleting one's own topic, which on click calls
 * TopicDetailActivity.doOperation with the arguments 0 and 1.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.OnConfirmClickListener;

/**
 * 确认删除自己的话题
 */
class DeleteTopicConfirmListener implements OnConfirmClickListener {
    final TopicDetailActivity activity;

    DeleteTopicConfirmListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doOperation(0, 1);
    }
}
