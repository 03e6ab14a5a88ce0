/*
 * Network model for the picture-group screen; it names ApiPicGroup as the response class and is
 * typed to deliver a CarPicGroup with a signed request.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.newcar.ApiPicGroup;
import com.quameto.bean.newcar.CarPicGroup;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.ParamSignedRequest;

class CarPicGroupRequest extends BaseNetworkModel<CarPicGroup, ParamSignedRequest> {
    final CarPicGroupActivity activity;

    CarPicGroupRequest(CarPicGroupActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getModelClass() {
        return ApiPicGroup.class;
    }
}
