/*
 * Opens the study-note screen of a comment's author when the avatar or name is tapped: it logs a
 * statistics event, reads the comment stored as the tapped view's tag and starts
 * MyStudyNoteActivity with the author's id and nickname as extras.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Intent;
import android.view.View;

import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.business.StatisticsHelper;
import com.quameto.ui.activitys.examgroup.MyStudyNoteActivity;

class CommentAuthorClickListener implements View.OnClickListener {

    CommentAuthorClickListener(CircleCommentAdapter owner) {
        this.owner = owner;
    }

    final CircleCommentAdapter owner;

    @Override
    public void onClick(View v) {
        StatisticsHelper.logEventFor(this, "Community_detail_pinglunderen", false);
        // The tag is set by CircleCommentAdapter on every bind, so it names the comment the row
        // shows now.
        CircleCommentInfo.CommentareaEntity.CommentItem tempItem = (CircleCommentInfo.CommentareaEntity.CommentItem)v.getTag();
        Intent intent = new Intent(owner.context, MyStudyNoteActivity.class);
        intent.putExtra("STUDY_USER_ID", tempItem.getUserid());
        intent.putExtra("INTENT_KEY_USERNICKNAME", tempItem.getNickname());
        owner.context.startActivity(intent);
    }
}
