/*
 * Pairs the brand picker view, which receives grouped brands with their index letters, with the
 * presenter that loads them.
 */
package com.quameto.mvp.activitys.buycar;

import com.quameto.bean.buycar.CarBrandBean;
import com.quameto.mvp.BaseView;

import java.util.List;

/**
 * 选品牌页和它的 presenter.
 */
public interface BrandContract {

    interface AddrListView extends BaseView<Object> {
        /**
         * @param list        按首字母分组的品牌
         * @param indexLetter 各组的字母
         */
        void showBrandList(List<List<CarBrandBean>> list, List<String> indexLetter);
    }

    interface AddrListPresenterContract {
        void loadBrandList();
    }
}
