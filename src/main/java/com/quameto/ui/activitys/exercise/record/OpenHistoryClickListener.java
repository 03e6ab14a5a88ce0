/*
 * Starts practice across all chapters of the current record type when the list title row is
 * tapped, by calling startErrorHisExercise.
 */
package com.quameto.ui.activitys.exercise.record;

import android.view.View;

class OpenHistoryClickListener implements View.OnClickListener {
    final BaseRecordActivity activity;

    OpenHistoryClickListener(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 stands for all chapters
        activity.startErrorHisExercise(0);
    }
}
