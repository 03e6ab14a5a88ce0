/*
 * Splits the welfare page into callbacks per data source: activities, products, the sign-in gift
 * list and the sign result. It adds signals for failure, toasts, the sign area and scrolling. The
 * presenter loads everything with loadData, refreshes only the gift list with refresh, and signs
 * in with sign.
 */
package com.quameto.mvp.activitys.welfare;

import com.quameto.bean.GetHuodongList;
import com.quameto.mvp.BaseView;
import com.quameto.mvp.model.bean.ApiGiftList;
import com.quameto.mvp.model.bean.ApiGiftReqList;
import com.quameto.mvp.model.bean.ApiWelfareProduct;

import java.util.List;

/**
 * 福利页: 金币、签到礼品、活动和商品
 */
public interface WelfareContract {

    interface WelfareView extends BaseView<Presenter> {
        /**
         * 金币信息取不到
         */
        void onFail();

        /**
         * Called with null when the activity reply has no data.
         */
        void onSucessSpecial(List<GetHuodongList.HuodongBean> specials);

        /**
         * Receives null when the request fails or the reply is empty.
         */
        void onSuccessProduct(List<ApiWelfareProduct.WelfareProduct> products);

        /**
         * 签到礼品列表
         */
        void onSuccessSign(ApiGiftList.Gift sign);

        /**
         * 签到的结果
         */
        void onSuccessSign(ApiGiftReqList.Gift sign);

        /**
         * 登录后显示签到区
         */
        void onShowSign();

        /**
         * msg may be null when the server sent no message or the request failed.
         */
        void onToastSign(String msg);

        /**
         * Sent after each accepted gift list, once the gift and sign area calls are done.
         */
        void onStartScroll();
    }

    interface Presenter {
        /**
         * @param showLoading 第一次加载时显示加载中
         */
        void loadData(boolean showLoading);

        /**
         * 只刷新和登录有关的签到礼品
         */
        void refresh();

        void sign();
    }
}
