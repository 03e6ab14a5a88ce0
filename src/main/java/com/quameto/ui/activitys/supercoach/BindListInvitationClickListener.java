/*
 * Click handler that routes the invitation action in the BindListActivity's current data to
 * ActionRouter.
 */
package com.quameto.ui.activitys.supercoach;

import android.view.View;

import com.quameto.util.ActionRouter;

class BindListInvitationClickListener implements android.view.View.OnClickListener {
    final BindListActivity activity;

    BindListInvitationClickListener(BindListActivity bindlistactivity) {
        activity = bindlistactivity;
    }

    @Override
    public void onClick(View view) {
        // If mData, its invitation or that invitation's action is null, the click is silently
        // ignored.
        if (activity.mData != null && activity.mData.invitation != null && activity.mData.invitation.action != null) {
            ActionRouter.openAction(activity.mContext, activity.mData.invitation.action);
        }
    }
}
