package com.quameto.mvp.activitys.vip;

import com.quameto.mvp.BaseView;

/**
 * 一个科目的 VIP 统计页和它的 presenter: presenter 先用各个 setter 放入数字, 再调 updateView 显示.
 */
public interface BrandContract {

    interface AddrListView extends BaseView<AddrListPresenterContract> {
        void updateView();

        /**
         * 服务端同步来的专家课程进度: score 为章节, num 为阶段
         */
        void showSyncValue(int score, int num);

        /**
         * Rates are percents. For example, 27 of 60 chapters done gives 45.0.
         */
        void setExerciseFinishedRate(float exerciseFinishedRate);

        void setExamPassedTimes(int examPassedTimes);

        void setExamAverScore(int examAverScore);

        void setEvaluatePassRate(float evaluatePassRate);

        void setIsShowPassRate(boolean isShowPassRate);
    }

    interface AddrListPresenterContract {
        /**
         * 用本地记录重新计算
         */
        void refresh();

        /**
         * 先向服务端同步, 再计算
         */
        void loadFromServer();
    }
}
