/*
 * Pairs the activity-banner view, which receives the server's activity list, with a presenter that
 * requests it by city, car type and page index.
 */
package com.quameto.mvp.activitys.home.exam.huodong;

import com.quameto.bean.GetHuodongList;
import com.quameto.mvp.BaseView;

/**
 * 首页活动图片模块
 */
public interface ExamHuodongContract {

    interface ContentView extends BaseView<Presenter> {
        void showContent(GetHuodongList data);
    }

    interface Presenter {
        void loadHuodong(String cityId, int carType, int pageIndex);
    }
}
