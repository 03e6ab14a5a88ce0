/*
 * Click handler that forwards any click to CoachListActivity.doBindAction without looking at the
 * view.
 */
package com.quameto.ui.activitys.supercoach;

import android.view.View;

class CoachListBindClickListener implements android.view.View.OnClickListener {
    final CoachListActivity activity;

    CoachListBindClickListener(CoachListActivity coachlistactivity) {
        activity = coachlistactivity;
    }

    @Override
    public void onClick(View view) {
        activity.doBindAction();
    }
}
