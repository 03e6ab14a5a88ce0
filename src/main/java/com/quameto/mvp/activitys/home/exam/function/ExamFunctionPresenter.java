/*
 * Queries the local question database for the wrong-question count of the given car type and
 * subject. The value goes straight to the view, synchronously on the calling thread.
 */
package com.quameto.mvp.activitys.home.exam.function;

import com.quameto.App;
import com.quameto.dao.database.QuestionDao;

/**
 * 错题数来自本地题库的做题记录
 */
public class ExamFunctionPresenter implements ExamFunctionContract.Presenter {
    private ExamFunctionContract.FunctionView mView;

    public ExamFunctionPresenter(ExamFunctionContract.FunctionView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadErrorCount(int carType, int kemuType) {
        mView.showErrorCount(QuestionDao.countWrongQuestions(App.getInstance(), carType, kemuType));
    }
}
