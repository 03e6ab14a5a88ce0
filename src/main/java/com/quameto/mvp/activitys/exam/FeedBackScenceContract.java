/*
 * Contract between the exam result screen and its presenter. The view is handed its presenter
 * through setPresenter. The presenter loads the best score and a car offer for a paper and pushes
 * them to showMaxScore and showBuyCar; it also records chapter progress.
 */
package com.quameto.mvp.activitys.exam;

import android.content.Context;

import com.quameto.bean.ResultBuyCar;

/**
 * 考试结果页和它的presenter.
 */
public interface FeedBackScenceContract {

    interface DetailViewApi {
        void setPresenter(DetailPresenterApi presenterApi);

        void showMaxScore(int maxScore);

        void showBuyCar(ResultBuyCar.BuyCar buyCar);
    }

    interface DetailPresenterApi {
        void loadResult(int carType, int kemuType);

        void loadMaxScore(int kemuType);

        void loadBuyCar(String paperId);

        void loadChapterPage(Context context, int phase, int chapter, int carType, int kemuType);
    }
}
