/*
 * Handles the click entries on the VIP stats page. Each click except the valid-time check logs an
 * analytics event, then starts an activity. The exam and expert-course intents read the kemu type
 * and the synced phase and chapter. These should be set through setKemuType and updateSyncValue
 * before any click; until then they stay 0.
 */
package com.quameto.mvp.activitys.vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quameto.analytics.Analytics;
import com.quameto.mvp.activitys.exam.ReadyToExamActivity;
import com.quameto.ui.activitys.vip.ClassificationExerciseActivity;
import com.quameto.ui.activitys.vip.VIPExpertCourseActivity;
import com.quameto.ui.activitys.vip.VIPValidInfoActivity;

/**
 * VIP 统计页上各入口的点击(布局里的 vipOnclick)
 */
public class AddrListPresenter {
    private final Context mContext;
    private int mKemuType;
    private int mSyncPhaseId;
    private int mSyncChapterId;

    public AddrListPresenter(Context context) {
        mContext = context;
    }

    public void setKemuType(int kemuType) {
        mKemuType = kemuType;
    }

    /**
     * 服务端同步来的专家课程阶段和章节, 打开专家课程时带上
     */
    public void updateSyncValue(int phaseId, int chapterId) {
        mSyncPhaseId = phaseId;
        mSyncChapterId = chapterId;
    }

    public void onExpertCourseClick(View view) {
        Analytics.onEvent("VIP", "zhuanjiakecheng");
        Intent intent = new Intent(mContext, VIPExpertCourseActivity.class);
        // Both extras carry the values last given to updateSyncValue, or 0 if it was never called.
        intent.putExtra(VIPExpertCourseActivity.VIP_SERVER_PHASE, mSyncPhaseId);
        intent.putExtra(VIPExpertCourseActivity.VIP_SERVER_CHAPTER, mSyncChapterId);
        mContext.startActivity(intent);
    }

    public void onClassifyExerciseClick(View view) {
        Analytics.onEvent("VIP", "fenlei");
        mContext.startActivity(new Intent(mContext, ClassificationExerciseActivity.class));
    }

    public void onIntelligentExamClick(View view) {
        Analytics.onEvent("VIP", "zhineng");
        // Analytics is logged first, then the exam screen opens with test type 1.
        startExam(1);
    }

    public void onExpertDifficultyClick(View view) {
        Analytics.onEvent("VIP", "zhuanjiakaoshi");
        startExam(2);
    }

    public void onCheckValidTimeClick(View view) {
        mContext.startActivity(new Intent(mContext, VIPValidInfoActivity.class));
    }

    /**
     * @param testType 1 智能模考, 2 专家难点特训
     */
    private void startExam(int testType) {
        Intent intent = new Intent(mContext, ReadyToExamActivity.class);
        // The exam screen gets the test type and the kemu type from setKemuType under these keys.
        intent.putExtra("vip_test_type", testType);
        intent.putExtra("kemuType", mKemuType);
        mContext.startActivity(intent);
    }
}
