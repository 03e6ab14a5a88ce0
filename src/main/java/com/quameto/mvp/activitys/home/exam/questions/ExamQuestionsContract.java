/*
 * Pairs the home-page question stats view, which shows exercise progress, best mock-exam score and
 * wrong-question count, with a presenter that loads each figure separately by car type and
 * subject.
 */
package com.quameto.mvp.activitys.home.exam.questions;

import com.quameto.mvp.BaseView;

/**
 * 首页练习进度/最好成绩/错题数模块
 */
public interface ExamQuestionsContract {

    interface QuestionsView extends BaseView<Presenter> {
        /**
         * @param progress 已做题的百分比, -1 表示还没练习
         */
        void showExerciseProgress(int progress);

        /**
         * @param score 模拟考试最高分, -1 表示还没考试
         */
        void showMaxScore(int score);

        void showErrorCount(Integer count);
    }

    interface Presenter {
        void loadExerciseProgress(int carType, int kemuType);

        void loadMaxScore(int carType, int kemuType);

        void loadErrorCount(int carType, int kemuType);
    }
}
