/*
 * Network model for the test-drive submission that maps responses to ApiBase and uses a plain
 * BaseRequest.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

class XunShiJiaSubmitRequest extends BaseNetworkModel<Object, BaseRequest> {
    final XunShiJiaSubmitThread parent;

    XunShiJiaSubmitRequest(XunShiJiaSubmitThread parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    protected Class getModelClass() {
        return ApiBase.class;
    }
}
