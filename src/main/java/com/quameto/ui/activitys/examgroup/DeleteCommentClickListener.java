/*
 * Tap handler on a comment's delete control: it checks login, then asks for confirmation before
 * DeleteConfirmListener sends the delete through the activity.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity.CommentItem;
import com.quameto.business.StatisticsHelper;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.ui.views.dialog.CommonDialog;

/**
 * 删除评论
 */
class DeleteCommentClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    DeleteCommentClickListener(TopicDetailActivity topicDetailActivity) {
        activity = topicDetailActivity;
    }

    @Override
    public void onClick(final View view) {
        if (AccountManager.getInstance(activity.mContext).checkLogin()) {
            StatisticsHelper.logEventFor(this, "Community_detail_shanchupinglun", false);

            // The tapped view must carry its CommentItem as its tag; the item is captured here, so
            // the confirm handler acts on the comment that was tapped when the dialog opened.
            final CommentItem commentItem = (CommentItem) view.getTag();
            final CommonDialog commonDialog = new CommonDialog(activity.mContext, true);
            commonDialog.setTitle(R.string.alart_title);
            commonDialog.setSubtitle("评论删除后将无法恢复，确定删除吗？");
            commonDialog.setConfirmText("确定");
            commonDialog.setCancelText(android.R.string.cancel);
            commonDialog.setConfirmListener(new DeleteConfirmListener(this, commentItem));
            commonDialog.show();
        } else {
            // Without login no dialog appears, and the login page opens instead.
            AccountManager.getInstance(activity.mContext).openLoginPage();
        }
    }
}
