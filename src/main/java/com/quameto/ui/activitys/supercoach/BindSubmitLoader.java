/*
 * Network model used by BindCoachActivity for the bind submission. Returning the raw ApiBase class
 * means only the response envelope is parsed, with no typed payload.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Context;

import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

class BindSubmitLoader extends BaseNetworkModel<Object, BaseRequest> {
    final BindCoachActivity activity;

    BindSubmitLoader(BindCoachActivity bindcoachactivity, Context context) {
        super(context);
        activity = bindcoachactivity;
    }

    @Override
    protected Class getModelClass() {
        return ApiBase.class;
    }
}
