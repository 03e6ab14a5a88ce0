/*
 * Pairs the chat page view, which shows connect errors or the connected RongIM user id, with a
 * presenter whose load starts a connection.
 */
package com.quameto.mvp.activitys.rongyun;

import com.quameto.mvp.BaseView;

/**
 * 会话页和它重连融云的 presenter.
 */
public interface BrandContract {

    interface AddrListView extends BaseView<AddrListPresenterContract> {
        void showError(String errorMsg);

        /**
         * 已连上, userId 为融云中的当前用户
         */
        void onSucess(String userId);
    }

    interface AddrListPresenterContract {
        void load(boolean showError);
    }
}
