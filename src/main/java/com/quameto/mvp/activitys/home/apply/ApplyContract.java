/*
 * Declares the view for the city and school summary at the top of the sign-up page, and the
 * presenter that loads it.
 */
package com.quameto.mvp.activitys.home.apply;

import com.quameto.mvp.BaseView;

/**
 * 报名页顶部: 所在城市和同城驾校概况
 */
public interface ApplyContract {

    interface ApplyView extends BaseView<ApplyPresenter> {
        void showCityView(String cityName);

        void showSchoolInfo(String avgFeeStr, String scNumStr);
    }

    interface ApplyPresenter {
        void loadData();
    }
}
