/*
 * Opens ExerciseErrorBeitiActivity from the error record screen when its extra entry is tapped; it
 * passes no extras and leaves the record screen open.
 */
package com.quameto.ui.activitys.exercise.record;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.exercise.ExerciseErrorBeitiActivity;

class BeitiClickListener implements View.OnClickListener {
    final ErrorQuestionActivity activity;

    BeitiClickListener(ErrorQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ExerciseErrorBeitiActivity.class));
    }
}
