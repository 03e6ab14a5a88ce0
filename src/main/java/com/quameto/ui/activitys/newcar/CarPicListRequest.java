/*
 * Network model for the picture-list screen; it names ApiCarPicList as the response class and is
 * typed to deliver a CarPicList with a signed request.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.newcar.ApiCarPicList;
import com.quameto.bean.newcar.CarPicList;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.ParamSignedRequest;

class CarPicListRequest extends BaseNetworkModel<CarPicList, ParamSignedRequest> {
    final CarPicListActivity activity;

    CarPicListRequest(CarPicListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getModelClass() {
        return ApiCarPicList.class;
    }
}
