/*
 * Forwards a tap on a row of the exam result list to the fragment's showExamDetail, passing the
 * row position as the adapter reports it.
 */
package com.quameto.ui.fragment.exam;

import android.view.View;
import android.widget.AdapterView;

class ExamItemClickListener implements AdapterView.OnItemClickListener {

    final ExamOfStatisticsFragment fragment;

    ExamItemClickListener(ExamOfStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showExamDetail(position);
    }
}
