/*
 * Turns a click on a vote CheckBox into toggleLike(1) when the box becomes checked and
 * toggleLike(-1) when it becomes unchecked.
 */
package com.quameto.ui.views;

import android.view.View;
import android.widget.CheckBox;

class DetailCommentItemVoteListener implements View.OnClickListener {

    final DetailCommentItem item;

    DetailCommentItemVoteListener(DetailCommentItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        // A CheckBox toggles itself before it calls click listeners, so isChecked already holds
        // the new state.
        if (cb.isChecked()) {
            item.toggleLike(1);
        } else {
            item.toggleLike(-1);
        }
    }
}
