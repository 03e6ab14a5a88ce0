/*
 * When run, moves focus into the comment box as if touched, then calls the soft-input toggle with
 * 1.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.util.AppUtils;

class FocusCommentRunnable implements Runnable {

    final GroupPostActivity activity;

    FocusCommentRunnable(GroupPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.edtComment.requestFocusFromTouch();
        AppUtils.toggleSoftInput(activity.edtComment, 1);
    }

}
