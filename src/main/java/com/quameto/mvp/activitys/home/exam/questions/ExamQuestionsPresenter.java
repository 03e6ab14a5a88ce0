/*
 * Computes three stats from the local question database on the calling thread and pushes each one
 * to the view as soon as it is computed.
 */
package com.quameto.mvp.activitys.home.exam.questions;

import com.quameto.App;
import com.quameto.bean.ExamResoult;
import com.quameto.dao.database.QuestionDao;

/**
 * 数字都来自本地题库的做题和考试记录
 */
public class ExamQuestionsPresenter implements ExamQuestionsContract.Presenter {
    private ExamQuestionsContract.QuestionsView mView;

    public ExamQuestionsPresenter(ExamQuestionsContract.QuestionsView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadExerciseProgress(int carType, int kemuType) {
        int total = QuestionDao.countQuestions(App.getInstance(), carType, kemuType);
        // The done count is the total minus the undone questions.
        int done = total - QuestionDao.countUndoneQuestions(App.getInstance(), carType, kemuType);
        // Progress is an integer percent, rounded down: 37 done of 500 gives 7. When nothing is
        // done, -1 is sent instead, which also avoids dividing by a zero total.
        mView.showExerciseProgress(done <= 0 ? -1 : done * 100 / total);
    }

    @Override
    public void loadMaxScore(int carType, int kemuType) {
        // Starting at -1 means an empty result list reports that no exam was taken.
        int max = -1;
        for (ExamResoult result : QuestionDao.getExamResults(App.getInstance(), carType, kemuType)) {
            max = Math.max(max, result.score);
        }
        mView.showMaxScore(max);
    }

    @Override
    public void loadErrorCount(int carType, int kemuType) {
        mView.showErrorCount(QuestionDao.countWrongQuestions(App.getInstance(), carType, kemuType));
    }
}
