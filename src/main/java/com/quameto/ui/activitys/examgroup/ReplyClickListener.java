/*
 * Tap handler on a comment's reply control on the topic detail screen.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity.CommentItem;
import com.quameto.b.account.AccountManager;

/**
 * 回复评论
 */
class ReplyClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    ReplyClickListener(TopicDetailActivity topicDetailActivity) {
        activity = topicDetailActivity;
    }

    @Override
    public void onClick(View view) {
        if (AccountManager.getInstance(activity.mContext).checkLogin()) {
            CommentItem commentItem = (CommentItem) view.getTag();
            activity.edtComment.setHint("回复" + commentItem.getNickname() + ":");
            // The tapped view must carry the CommentItem as its tag; it is copied to the post
            // button's tag as the reply target, and for the nickname abc the hint reads 回复abc:.
            activity.btnPost.setTag(commentItem);
            activity.setInputVisibleAndShowKeybord(true);
            return;
        }
        AccountManager.getInstance(activity.mContext).openLoginPage();
    }
}
