package com.quameto.mvp.activitys.feedback;

import com.quameto.bean.ApiBase;
import com.quameto.bean.PhotoItem;
import com.quameto.mvp.BaseView;
import com.quameto.network.ResponseCallback;

import java.util.ArrayList;

/**
 * 提交意见反馈页和它的 presenter.
 */
public interface BrandContract {

    /**
     * The view side of the submission. The presenter never handles the response itself.
     */
    interface AddrListView extends BaseView<AddrListPresenterContract> {
        /**
         * 提交结果交给它
         */
        ResponseCallback<ApiBase> getRequestListner();
    }

    /**
     * Sends the feedback text, contact fields and local screenshots in one request.
     */
    interface AddrListPresenterContract {
        /**
         * @param sid       场景
         * @param type      问题类型, 场景没有类型时为 999
         * @param photoUrls 截图
         * @param userPhone 联系电话
         */
        void submitFeedBack(int sid, int type, ArrayList<PhotoItem> photoUrls, String question, String userPhone, int carType);
    }
}
