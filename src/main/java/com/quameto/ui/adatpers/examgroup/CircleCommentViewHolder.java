/*
 * Caches the views of one comment row for CircleCommentAdapter; the accept and best-answer buttons
 * are filled only while accept handling is on.
 */
package com.quameto.ui.adatpers.examgroup;

import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.ui.views.RingDraweeView;

class CircleCommentViewHolder {

    final CircleCommentAdapter owner;

    CircleCommentViewHolder(CircleCommentAdapter owner) {
        this.owner = owner;
    }

    RingDraweeView avatarView;
    TextView nameView;
    TextView dateView;
    TextView contentView;
    ImageView replyButton;
    ImageView deleteButton;
    ImageView acceptButton;
    ImageView bestAnswerButton;
}
