/*
 * Confirm-click handler that opens the exam screen matching the activity's mVIPTestType: -1 starts
 * the ordinary exam, 0 the VIP phase exam with phase and chapter indices as extras, 1 the VIP
 * intelligent mock exam and 2 the VIP expert-difficulty exam.
 */
package com.quameto.ui.activitys.exam;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.views.dialog.OnConfirmClickListener;

/**
 * 根据不同试题类型进入不同的考试页面
 */
class ExamTypeClickListener implements OnConfirmClickListener {
    final ReadyToTestActivity activity;

    ExamTypeClickListener(ReadyToTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Values other than -1, 0, 1 or 2 match no case, so the click starts nothing.
        switch (activity.mVIPTestType) {
            case -1:
                // 非VIP 普通考试
                intent = new Intent(activity, ExamActivity.class);
                activity.startActivity(intent);
                break;
            case 0:
                intent = new Intent(activity, VIPPhaseExamActivity.class);
                // Both indices are read from the activity when the user confirms, so they carry
                // whatever values it holds at that moment.
                intent.putExtra("vip_intent_phase", activity.mPhaseIndexStartFormZero);
                intent.putExtra("vip_intent_chapter", activity.mChapterIndexStartFromZero);
                activity.startActivity(intent);
                break;
            case 1:
                intent = new Intent(activity, VIPIntelligentMoniExamActivity.class);
                activity.startActivity(intent);
                break;
            case 2:
                intent = new Intent(activity, VIPExpertDifficultyExamActiivty.class);
                activity.startActivity(intent);
                break;
        }
    }
}
