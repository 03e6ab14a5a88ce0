/*
 * Network model for the test-drive screen that maps responses to ApiBase and uses a plain
 * BaseRequest.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

class XunShiJiaRequest extends BaseNetworkModel<Object, BaseRequest> {
    final XunShiJiaActivity activity;

    XunShiJiaRequest(XunShiJiaActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getModelClass() {
        return ApiBase.class;
    }
}
