/*
 * Declares the view and presenter pair for the class type detail screen: the presenter takes a
 * detail request through loadDetail, and the view receives the loaded detail through onSuccess.
 */
package com.quameto.mvp.activitys.classtype;

import com.quameto.b.request2.BaseRequest;
import com.quameto.mvp.BaseView;
import com.quameto.mvp.model.bean.ApiClassTypeDetail;

/**
 * 班型详情页和它的 presenter.
 */
public interface FeedBackScenceContract {

    interface DetailViewApi extends BaseView<DetailPresenterApi> {
        void onSuccess(ApiClassTypeDetail.ClassTypeDetail classTypeDetail);
    }

    interface DetailPresenterApi {
        /**
         * @param request 带驾校、班型的详情请求
         */
        void loadDetail(BaseRequest request);
    }
}
