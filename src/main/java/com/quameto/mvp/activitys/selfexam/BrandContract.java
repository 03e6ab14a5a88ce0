/*
 * Pairs the self-study exam city picker view, which receives the opened cities, with a presenter
 * that loads them.
 */
package com.quameto.mvp.activitys.selfexam;

import com.quameto.mvp.BaseView;
import com.quameto.mvp.model.bean.SelfExamCity;

import java.util.List;

/**
 * 自学直考的城市选择页和它的 presenter.
 */
public interface BrandContract {

    interface AddrListView extends BaseView<AddrListPresenterContract> {
        void onSucess(List<SelfExamCity.City> cityList);
    }

    interface AddrListPresenterContract {
        void loadCities();
    }
}
