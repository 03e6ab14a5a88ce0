/*
 * Pairs the home-page function view, which displays a wrong-question count, with a presenter that
 * loads the count by car type and subject.
 */
package com.quameto.mvp.activitys.home.exam.function;

import com.quameto.mvp.BaseView;

/**
 * 首页错题/收藏/未做/排除模块
 */
public interface ExamFunctionContract {

    interface FunctionView extends BaseView<Presenter> {
        void showErrorCount(Integer count);
    }

    interface Presenter {
        void loadErrorCount(int carType, int kemuType);
    }
}
