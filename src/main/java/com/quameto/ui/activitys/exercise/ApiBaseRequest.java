/*
 * Network model that tells its base class to parse responses into ApiBase; it is built with a
 * Context and the owning AnalysisList.
 */
package com.quameto.ui.activitys.exercise;

import android.content.Context;

import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

class ApiBaseRequest extends BaseNetworkModel<ApiBase, BaseRequest> {
    final AnalysisList owner;

    ApiBaseRequest(AnalysisList owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected Class getModelClass() {
        return ApiBase.class;
    }
}
