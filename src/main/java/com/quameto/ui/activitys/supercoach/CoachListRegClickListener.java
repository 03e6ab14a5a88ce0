/*
 * Click handler that opens the reg action from the CoachListActivity's loaded data through
 * ActionRouter.
 */
package com.quameto.ui.activitys.supercoach;

import android.view.View;

import com.quameto.util.ActionRouter;

class CoachListRegClickListener implements android.view.View.OnClickListener {
    final CoachListActivity activity;

    CoachListRegClickListener(CoachListActivity coachlistactivity) {
        activity = coachlistactivity;
    }

    @Override
    public void onClick(View view) {
        // If mData, its reg entry or that entry's action is null, the tap does nothing.
        if (activity.mData != null && activity.mData.reg != null && activity.mData.reg.action != null) {
            ActionRouter.openAction(activity.mContext, activity.mData.reg.action);
        }
    }
}
