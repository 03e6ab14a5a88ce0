/*
 * One generic view contract, typed by the page's result T, lets every community list share
 * AddrListPresenter.
 */
package com.quameto.mvp.activitys.examgroup;

import com.quameto.mvp.BaseView;

/**
 * 社区的列表页(话题、评论、达人、问答...)和它们共用的 presenter: 取回的一页交给 showData, 失败交给 showError.
 */
public interface BrandContract {

    interface AddrListPresenterContract<T> extends BaseView<AddrListPresenter> {
        void showData(T data);

        void showError(String error);
    }
}
