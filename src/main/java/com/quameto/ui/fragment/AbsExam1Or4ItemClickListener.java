/*
 * Routes taps on the practice button group of the subject 1 and 4 fragment. The BIG_BUTTON and
 * LEFT_BOTTOM buttons both go through the fragment's showChoiceOrderDialog, with codes 1 and 2.
 * The random, topic and removed-question buttons each store a title in UserPrefs and then start
 * their activity directly. A car type of 4 or more replaces SpecialActivity with
 * ChapterQuestionActivity.
 */
package com.quameto.ui.fragment;

import android.content.Intent;

import com.quameto.business.StatisticsHelper;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.ChapterQuestionActivity;
import com.quameto.ui.activitys.exercise.ExericeRandomActivity;
import com.quameto.ui.activitys.exercise.SpecialActivity;
import com.quameto.ui.activitys.exercise.record.RemoveQuestionActivity;
import com.quameto.ui.views.FloatingButtonClickListener;
import com.quameto.ui.views.FloatingButtonPosition;
import com.quameto.util.AppUtils;

class AbsExam1Or4ItemClickListener implements FloatingButtonClickListener {

    final AbsExam1Or4Fragment fragment;

    AbsExam1Or4ItemClickListener(AbsExam1Or4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(FloatingButtonPosition position) {
        switch (position) {
            case BIG_BUTTON: // 顺序练习
                fragment.writeToStatistical("OneAdapter_order ", true);
                // Code 1 here and code 2 for LEFT_BOTTOM are the only values passed;
                // showChoiceOrderDialog decides what each code does.
                fragment.showChoiceOrderDialog(1);
                break;
            case LEFT_TOP: // 随机练习
                fragment.writeToStatistical("OneAdapter_random", true);
                StatisticsHelper.onEventWithLog(fragment.mContext, "AbsExam1Or4Fragment", "random");
                UserPrefs.setTitleText(fragment.mContext, fragment.mContext.getString(R.string.action_title_random));
                Intent intent = new Intent(fragment.mContext, ExericeRandomActivity.class);
                fragment.mContext.startActivity(intent);
                break;
            case RIGHT_TOP: // 专项练习
                // Only the car type 4-or-more branch logs an event; the SpecialActivity branch
                // starts its screen without logging.
                if (fragment.mCarType >= 4) {
                    fragment.writeToStatistical("OneAdapter_chapter", true);
                    UserPrefs.setTitleText(fragment.mContext, fragment.getString(R.string.action_title_chapter));
                    fragment.startActivity(new Intent(fragment.mContext, ChapterQuestionActivity.class));// 章节练习
                } else {
                    UserPrefs.setTitleText(fragment.mContext, fragment.getString(R.string.action_title_spacial));
                    fragment.startActivity(new Intent(fragment.mContext, SpecialActivity.class));
                }
                break;
            case LEFT_BOTTOM: // 背题模式
                // Same order as in the action listener: advanced users log ZGZAdapter_beiti for
                // any subject. Otherwise subject 1 logs OneAdapter_beiti, and every other
                // mKemuType value logs FourAdapter_beiti.
                if (AppUtils.isAdvancedUser(fragment.mContext)) {
                    fragment.writeToStatistical("ZGZAdapter_beiti", false); // 中高级
                } else if (fragment.mKemuType == 1) {
                    fragment.writeToStatistical("OneAdapter_beiti", false);// 科目1
                } else {
                    fragment.writeToStatistical("FourAdapter_beiti", false);// 科目4
                }
                fragment.showChoiceOrderDialog(2);
                break;
            case RIGHT_BOTTOM: // 我移除的题目
                fragment.writeToStatistical("OneAdapter_myremove", false);
                UserPrefs.setTitleText(fragment.mContext, fragment.getString(R.string.action_title_remove));
                // Builds the intent from getActivity() rather than mContext, unlike the
                // random-practice branch.
                fragment.startActivity(new Intent(fragment.getActivity(), RemoveQuestionActivity.class));
                break;
        }
    }
}
