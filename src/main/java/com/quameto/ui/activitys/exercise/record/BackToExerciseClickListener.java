/*
 * Closes the current record screen and opens the exercise screen when the random-enter button is
 * pressed.
 */
package com.quameto.ui.activitys.exercise.record;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.exercise.ExerciseActivity;

class BackToExerciseClickListener implements View.OnClickListener {
    final BaseRecordActivity activity;

    BackToExerciseClickListener(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // finish only schedules the close, so startActivity still runs with this activity as its
        // context.
        activity.finish();
        activity.startActivity(new Intent(activity.mContext, ExerciseActivity.class));
    }
}
