/*
 * Network model for a BindCoachActivity call whose reply carries no typed payload. Because
 * getModelClass returns the raw ApiBase class, only the common response envelope is parsed.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Context;

import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

class BindCoachLoader extends BaseNetworkModel<Object, BaseRequest> {
    final BindCoachActivity activity;

    BindCoachLoader(BindCoachActivity bindcoachactivity, Context context) {
        super(context);
        activity = bindcoachactivity;
    }

    @Override
    protected Class getModelClass() {
        return ApiBase.class;
    }
}
