/*
 * Defines the car-buying page's view, which receives each section through its own call, and its
 * presenter, which has start, reload and destroy steps plus the call that clears the hot-brand
 * marker.
 */
package com.quameto.mvp.activitys.buycar;

import com.quameto.bean.banner.BannerData;
import com.quameto.bean.buycar.CarBrandBean;
import com.quameto.bean.buycar.CarSelectBean;
import com.quameto.mvp.BaseView;

import java.util.List;

/**
 * 买车页: 广告、快速选车、标签、热门品牌和全部品牌
 */
public interface CarBuyingContract {

    interface CarBuyingView extends BaseView<CarBuyingPresenter> {
        void showBrandList(List<List<CarBrandBean>> brandList, List<String> letters);

        /**
         * Receives the same letters that label the brand groups, as an array.
         */
        void showSideBar(String[] indexs);

        void showQuickFind(List<CarSelectBean> tags);

        void showSelectTag(List<CarSelectBean> tags);

        /**
         * @param clearPotIndex 带红点的热门品牌, -1 表示没有
         */
        void showHotCar(List<CarBrandBean> hotCars, int clearPotIndex);

        void showBanner(List<BannerData> banners);

        void hideBanner();

        /**
         * 页面已关闭, 结果不再显示
         */
        boolean isFinish();
    }

    interface CarBuyingPresenter {
        void start();

        void reload();

        /**
         * 点过带红点的热门品牌, 以后不再显示红点
         */
        void clearHotBrand();

        void destroy();
    }
}
