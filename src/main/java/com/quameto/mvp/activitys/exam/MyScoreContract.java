/*
 * Contract for the my-scores screen. For a car type and kemu, the presenter loads the best score,
 * the undone, wrong and right question counts and the score list. Each result goes to the matching
 * show method. After detachView, no further results reach the view.
 */
package com.quameto.mvp.activitys.exam;

import com.quameto.bean.ExamResoult;

import java.util.List;

/**
 * 我的成绩: 页面和它的presenter.
 */
public interface MyScoreContract {

    interface MyScoreView {
        void setPresenter(MyScorePresenterContract presenter);

        /** A negative score means no exam was taken yet. */
        void showMaxScore(int maxScore);

        void showUndoCount(int count);

        void showErrorCount(int count);

        void showRightCount(int count);

        void showMyScores(List<ExamResoult> examResoults);
    }

    interface MyScorePresenterContract {
        void loadMaxScore(int carType, int kemuType);

        void loadQuestionCounts(int carType, int kemuType);

        void loadScores(int carType, int kemuType);

        void detachView();
    }
}
