/*
 * Click handler that opens the invitation action from the BindListActivity's loaded data through
 * ActionRouter.
 */
package com.quameto.ui.activitys.supercoach;

import android.view.View;

import com.quameto.util.ActionRouter;

class BindListInvitationActionListener implements android.view.View.OnClickListener {
    final BindListActivity activity;

    BindListInvitationActionListener(BindListActivity bindlistactivity) {
        activity = bindlistactivity;
    }

    @Override
    public void onClick(View view) {
        // Every link from mData down to action is null-checked, so a tap before data loads, or
        // when there is no invitation, does nothing.
        if (activity.mData != null && activity.mData.invitation != null && activity.mData.invitation.action != null) {
            ActionRouter.openAction(activity.mContext, activity.mData.invitation.action);
        }
    }
}
