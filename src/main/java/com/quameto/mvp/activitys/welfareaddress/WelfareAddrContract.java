/*
 * Pairs the prize address screen with its presenter: the presenter loads the saved address for a
 * goods id or submits name, mobile and address, and the view gets the address, a submit
 * confirmation or a message.
 */
package com.quameto.mvp.activitys.welfareaddress;

import com.quameto.mvp.BaseView;
import com.quameto.mvp.model.bean.WelfareAddr;

/**
 * 领取实物礼品的收货地址页和它的 presenter.
 */
public interface WelfareAddrContract {

    interface WelfareAddrView extends BaseView<WelfareAddrPresenter> {
        /**
         * 已保存的地址
         */
        void onGetSuccess(WelfareAddr value);

        void onSubmitSuccess();

        void onShowToast(String msg);
    }

    interface WelfareAddrPresenter {
        void loadAddress(String goodsid);

        void submitAddress(String goodsid, String name, String mobile, String address);
    }
}
