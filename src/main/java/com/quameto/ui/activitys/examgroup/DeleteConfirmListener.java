/*
 * Confirm handler of the delete-comment dialog; it reaches the activity through the owning
 * DeleteCommentClickListener and asks it to delete the stored comment.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity.CommentItem;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

/**
 * 确认删除
 */
class DeleteConfirmListener implements OnConfirmClickListener {
    final DeleteCommentClickListener owner;
    final CommentItem item;

    DeleteConfirmListener(DeleteCommentClickListener deleteCommentClickListener, CommentItem commentItem) {
        owner = deleteCommentClickListener;
        item = commentItem;
    }

    @Override
    public void onClick(View arg0) {
        // Only the comment id is passed here; the text argument is null.
        owner.activity.doComment(false, item.getId(), null);
    }
}
