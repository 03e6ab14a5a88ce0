/*
 * Routes taps on the exam button group of the subject 1 and 4 fragment to the matching screen.
 * Each button may log a statistics event, may write a title into UserPrefs, and then starts an
 * activity through either the fragment or its mContext. The fragment's mCarType and mKemuType
 * choose the branch. A car type of 4 or more swaps the LEFT_TOP VIP flow for an error-undo screen
 * and the LEFT_BOTTOM screen for a locally built action. The listener keeps no state of its own
 * beyond the fragment reference.
 */
package com.quameto.ui.fragment;

import android.content.Intent;

import com.quameto.bean.Action;
import com.quameto.business.ActionFactory;
import com.quameto.business.StatisticsHelper;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaoGuoBaseActivity;
import com.quameto.ui.activitys.RankActivity;
import com.quameto.ui.activitys.exam.ExamOfStatisticsActivity;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.activitys.exercise.ExerciseErrorUndoActivity;
import com.quameto.ui.activitys.vip.VIPActivity;
import com.quameto.ui.activitys.vip.VIPExeedLimitActivity;
import com.quameto.ui.activitys.vip.VIPNotOpenActivity;
import com.quameto.ui.views.FloatingButtonClickListener;
import com.quameto.ui.views.FloatingButtonPosition;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.b.account.AccountManager;

/**
 * Reads mContext, mCarType and mKemuType from the fragment on every click, so a change to those
 * fields takes effect on the next tap without building a new listener.
 */
class AbsExam1Or4ActionListener implements FloatingButtonClickListener {

    final AbsExam1Or4Fragment fragment;

    AbsExam1Or4ActionListener(AbsExam1Or4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(FloatingButtonPosition position) {
        switch (position) {
            case BIG_BUTTON: // 考试按钮
                fragment.writeToStatistical("OneAdapter_test ", true);
                fragment.mContext.startActivity(new Intent(fragment.mContext, ReadyToTestActivity.class));
                break;
            case LEFT_TOP: // VIP 按钮
                // Car type 4 or above skips login and VIP checks entirely and opens
                // ExerciseErrorUndoActivity with extra type set to 1.
                if (fragment.mCarType >= 4) {
                    // The title is stored before startActivity, so it is already in place when the
                    // next screen starts.
                    UserPrefs.setTitleText(fragment.mContext, fragment.getString(R.string.practice_of_statistics_undo));
                    Intent intent = new Intent(fragment.getActivity(), ExerciseErrorUndoActivity.class);
                    intent.putExtra("type", 1);
                    fragment.startActivity(intent);
                } else {
                    // Only subjects 1 and 4 log an event; any other mKemuType logs nothing but
                    // still goes on to the login check.
                    switch (fragment.mKemuType) {
                        case 1:
                            StatisticsHelper.logEventFor(fragment.mContext, "OneAdapter_VIP", false);
                            break;
                        case 4:
                            StatisticsHelper.logEventFor(fragment.mContext, "FourAdapter_VIP", false);
                            break;
                    }

                    // VIP
                    boolean isLogined = AccountManager.getInstance(fragment.mContext).checkLogin();
                    // A user who is not logged in only gets the login page; no VIP screen starts,
                    // so the button has to be tapped again after logging in.
                    if (!isLogined) {
                        AccountManager.getInstance(fragment.mContext).openLoginPage();
                    } else {
                        int level = AccountManager.getInstance(fragment.mContext).getLoginLevel();
                        // Level 0 opens VIPNotOpenActivity, 1 opens VIPActivity and 3 opens
                        // VIPExeedLimitActivity; any other level, such as 2, matches no case and
                        // nothing starts. Each return ends onClick just as the break below would.
                        switch (level) {
                            case 0:
                                fragment.mContext.startActivity(new Intent(fragment.mContext, VIPNotOpenActivity.class));
                                return;
                            case 1:
                                fragment.mContext.startActivity(new Intent(fragment.mContext, VIPActivity.class));
                                return;
                            case 3:
                                fragment.mContext.startActivity(new Intent(fragment.mContext, VIPExeedLimitActivity.class));
                                return;
                        }
                    }
                }
                break;
            case RIGHT_TOP: // 成绩统计
                switch (fragment.mKemuType) {
                    case 1:
                        StatisticsHelper.logEventFor(fragment.mContext, "OneAdapter_chengjitongji", false);
                        break;
                    case 4:
                        StatisticsHelper.logEventFor(fragment.mContext, "FourAdapter_chengjitongji", false);
                        break;
                }
                // The title is set first, and mKemuType travels in the intent under
                // ExamOfStatisticsActivity.Intent_KEMU_TYPE.
                UserPrefs.setTitleText(fragment.mContext, fragment.getString(R.string.action_title_statistic));
                Intent intent = new Intent(fragment.mContext, ExamOfStatisticsActivity.class);
                intent.putExtra(ExamOfStatisticsActivity.Intent_KEMU_TYPE, fragment.mKemuType);
                fragment.mContext.startActivity(intent);
                break;
            case RIGHT_BOTTOM: // 名次
                // This button logs twice, once through the fragment's writeToStatistical and once
                // through StatisticsHelper.onEventWithLog.
                fragment.writeToStatistical("OneAdapter_examorder", false);
                StatisticsHelper.onEventWithLog(fragment.mContext, "AbsExam1Or4Fragment", "examorder");
                // The extra key here is lowercase kemutype, while the LEFT_BOTTOM branch uses
                // kemuType; keys are case-sensitive, so each target screen must read its own
                // spelling.
                Intent intent2 = new Intent();
                intent2.putExtra("kemutype", fragment.mKemuType);
                intent2.setClass(fragment.getActivity(), RankActivity.class);
                fragment.mContext.startActivity(intent2);
                break;
            case LEFT_BOTTOM: // 包过
                // For car type 4 or more, ActionFactory builds a local Action for that car type
                // and ActionRouter opens it in place of BaoGuoBaseActivity.
                if (fragment.mCarType >= 4) {
                    Action actionLocal = ActionFactory.createLocalAction(fragment.mContext, fragment.mCarType);
                    ActionRouter.openAction(fragment.mContext, actionLocal);
                } else {
                    // The advanced-user check comes first, so an advanced user logs
                    // ZGZAdapter_baoguo whatever mKemuType is. Otherwise subject 1 logs
                    // OneAdapter_baoguo, and every other value, not only 4, logs
                    // FourAdapter_baoguo.
                    if (AppUtils.isAdvancedUser(fragment.mContext)) {
                        fragment.writeToStatistical("ZGZAdapter_baoguo", false);
                    } // 中高级
                    else if (fragment.mKemuType == 1) {
                        fragment.writeToStatistical("OneAdapter_baoguo", false);
                    } // 科目一
                    else {
                        fragment.writeToStatistical("FourAdapter_baoguo", false);
                    } // 科目四
                    Intent intent1 = new Intent(fragment.getActivity(), BaoGuoBaseActivity.class);
                    intent1.putExtra("kemuType", fragment.mKemuType);
                    fragment.startActivity(intent1);
                }
                break;
        }
    }
}
