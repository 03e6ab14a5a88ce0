/*
 * Opens StudyGuideActivity from the exam video screen without any extras; the activity attaches it
 * to the tv_more_jiqiao text.
 */
package com.quameto.ui.activitys.video;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.StudyGuideActivity;

class StudyGuideClickListener implements View.OnClickListener {
    final ExamVideoActivity activity;

    StudyGuideClickListener(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, StudyGuideActivity.class);
        activity.startActivity(intent);
    }
}
