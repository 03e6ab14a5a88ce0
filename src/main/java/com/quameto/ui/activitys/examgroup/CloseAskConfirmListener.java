/*
 * Confirm handler that carries the chosen comment's id and, on click, passes it to
 * TopicDetailActivity.doCloseAsk.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.OnConfirmClickListener;

/**
 * 确认问题已解决: 以选中的回答关闭提问
 */
class CloseAskConfirmListener implements OnConfirmClickListener {
    final TopicDetailActivity activity;
    final String commentId;

    CloseAskConfirmListener(TopicDetailActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void onClick(View view) {
        activity.doCloseAsk(commentId);
    }
}
