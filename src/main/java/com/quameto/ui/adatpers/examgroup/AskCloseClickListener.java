/*
 * Handles a tap on a comment's accept button: it casts the adapter's context to
 * TopicDetailActivity and passes the comment's id to handlerAskClose, so the adapter must be
 * created with that activity as its context.
 */
package com.quameto.ui.adatpers.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.ui.activitys.examgroup.TopicDetailActivity;

class AskCloseClickListener implements View.OnClickListener{

    final CircleCommentAdapter adapter;
    final CircleCommentInfo.CommentareaEntity.CommentItem item;

    AskCloseClickListener(CircleCommentAdapter adapter,CircleCommentInfo.CommentareaEntity.CommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        TopicDetailActivity activity = (TopicDetailActivity) adapter.context;
        activity.handlerAskClose(item.getId());
    }
}
