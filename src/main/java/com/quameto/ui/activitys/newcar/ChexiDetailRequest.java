/*
 * Network model for the series detail screen; it names ApiChexiDetail as the response class and is
 * typed to deliver a ChexiDetailList with a signed request.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.newcar.ApiChexiDetail;
import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.ParamSignedRequest;

class ChexiDetailRequest extends BaseNetworkModel<ChexiDetailList, ParamSignedRequest> {
    final ChexiDetailActivity activity;

    ChexiDetailRequest(ChexiDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getModelClass() {
        return ApiChexiDetail.class;
    }
}
