/*
 * Reacts to focus changes on the comment box: losing focus calls the soft-input toggle with 0,
 * while gaining focus hides the group container.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.util.AppUtils;

class CommentFocusListener implements View.OnFocusChangeListener {

    final GroupPostActivity activity;

    CommentFocusListener(GroupPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            AppUtils.toggleSoftInput(activity.edtComment, 0);
        } else {
            activity.showGroupContainer(false);
        }

    }
}
