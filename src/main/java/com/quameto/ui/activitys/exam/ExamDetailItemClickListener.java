/*
 * Forwards a list item click to the statistics activity's showExamDetail, passing the clicked
 * position rather than the row id.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;
import android.widget.AdapterView;

class ExamDetailItemClickListener implements AdapterView.OnItemClickListener {

    final ExamOfStatisticsActivity activity;

    ExamDetailItemClickListener(ExamOfStatisticsActivity examOfStatisticsActivity) {
        this.activity = examOfStatisticsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        activity.showExamDetail(which);
    }
}
