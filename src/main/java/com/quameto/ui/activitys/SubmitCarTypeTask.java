/*
 * Network model for the car wish submission, which only supplies ApiBase as the reply class; the
 * rest of its behavior comes from BaseNetworkModel.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.ApiBase;

/**
 * Posts one wished car; the response is parsed as ApiBase.
 */
class SubmitCarTypeTask extends BaseNetworkModel<Object, BaseRequest> {
    final BuyCarWishActivity activity;

    SubmitCarTypeTask(BuyCarWishActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getModelClass() {
        return ApiBase.class;
    }
}
