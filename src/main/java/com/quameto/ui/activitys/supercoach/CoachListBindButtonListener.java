/*
 * Click handler that hands the tap straight to CoachListActivity.doBindAction, ignoring which view
 * was clicked.
 */
package com.quameto.ui.activitys.supercoach;

import android.view.View;

class CoachListBindButtonListener implements android.view.View.OnClickListener {
    final CoachListActivity activity;

    CoachListBindButtonListener(CoachListActivity coachlistactivity) {
        activity = coachlistactivity;
    }

    @Override
    public void onClick(View view) {
        activity.doBindAction();
    }
}
