/*
 * Pairs the training-site list view, which receives one ApiAddrList.Addr result, with a presenter
 * that loads it by school id.
 */
package com.quameto.mvp.activitys.jxaddr;

import com.quameto.mvp.BaseView;
import com.quameto.mvp.model.bean.ApiAddrList;

/**
 * 驾校训练场列表页和它的 presenter.
 */
public interface BrandContract {

    interface AddrListView extends BaseView<AddrListPresenterContract> {
        void onSuccess(ApiAddrList.Addr data);
    }

    interface AddrListPresenterContract {
        /**
         * @param jxid 驾校 id
         */
        void load(String jxid);
    }
}
