/*
 * Network model for the inquiry post; getModelClass tells the base model to parse each response as
 * ApiBase.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.ApiBase;

class SubmitNetWork extends BaseNetworkModel<Object, BaseRequest> {
    final FreeDriveAndLowPrice price;

    SubmitNetWork(FreeDriveAndLowPrice mainactivity, Context context) {
        super(context);
        price = mainactivity;
    }

    @Override
    protected Class getModelClass() {
        return ApiBase.class;
    }
}
