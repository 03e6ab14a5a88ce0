/*
 * Pulls exam results and question counts for one car type and kemu synchronously from QuestionDao
 * and hands them to the view on the calling thread. The constructor registers the presenter with
 * the view through setPresenter. Each load call first checks the view, so any call after
 * detachView returns without touching QuestionDao or the cleared context.
 */
package com.quameto.mvp.activitys.exam;

import android.content.Context;

import com.quameto.bean.ExamResoult;
import com.quameto.dao.database.QuestionDao;

import java.util.List;

/**
 * Reads the scores and the question counts of a car type and kemu from QuestionDao.
 */
public class MyScorePresenter implements MyScoreContract.MyScorePresenterContract {

    private Context mContext;
    private MyScoreContract.MyScoreView mView;

    public MyScorePresenter(Context context, MyScoreContract.MyScoreView view) {
        mContext = context;
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void loadMaxScore(int carType, int kemuType) {
        if (mView == null) {
            return;
        }
        // Starting at -1 makes an empty result list report -1, the view's sign that no exam was
        // taken; scores 80 and 92 report 92.
        int max = -1;
        for (ExamResoult result : QuestionDao.getExamResults(mContext, carType, kemuType)) {
            max = Math.max(max, result.score);
        }
        mView.showMaxScore(max);
    }

    /**
     * Right is what is neither wrong nor undone.
     */
    @Override
    public void loadQuestionCounts(int carType, int kemuType) {
        if (mView == null) {
            return;
        }
        int total = QuestionDao.countQuestions(mContext, carType, kemuType);
        int error = QuestionDao.countWrongQuestions(mContext, carType, kemuType);
        int undo = QuestionDao.countUndoneQuestions(mContext, carType, kemuType);
        mView.showUndoCount(undo);
        mView.showErrorCount(error);
        // With 500 questions, 40 wrong and 100 undone, the view shows 360 right.
        mView.showRightCount(total - error - undo);
    }

    @Override
    public void loadScores(int carType, int kemuType) {
        if (mView == null) {
            return;
        }
        List<ExamResoult> results = QuestionDao.getExamResults(mContext, carType, kemuType);
        mView.showMyScores(results);
    }

    @Override
    public void detachView() {
        // Clearing both references turns every later load call into an early return.
        mView = null;
        mContext = null;
    }
}
