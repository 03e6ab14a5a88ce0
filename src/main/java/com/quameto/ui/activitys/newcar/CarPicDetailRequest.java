/*
 * Network model for the picture-detail screen; it names ApiCarPicList as the response class and is
 * typed so that results arrive as a CarPicList with a signed request.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.newcar.ApiCarPicList;
import com.quameto.bean.newcar.CarPicList;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.ParamSignedRequest;

class CarPicDetailRequest extends BaseNetworkModel<CarPicList, ParamSignedRequest> {
    final CarPicDetail detail;

    CarPicDetailRequest(CarPicDetail detail, Context context) {
        super(context);
        this.detail = detail;
    }

    @Override
    protected Class getModelClass() {
        return ApiCarPicList.class;
    }
}
