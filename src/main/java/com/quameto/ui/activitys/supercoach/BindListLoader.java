/*
 * Network model that loads bound-coach pages for a BindListActivity from a BindCoachListRequest.
 * getModelClass names BindCoachListResponse, so replies are parsed into a BindCoachList payload.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Context;

import com.quameto.bean.supercoach.BindCoachList;
import com.quameto.b.request.BaseNetworkModel;

class BindListLoader extends BaseNetworkModel<BindCoachList, BindCoachListRequest> {
    final BindListActivity activity;

    BindListLoader(BindListActivity bindlistactivity, Context context) {
        super(context);
        activity = bindlistactivity;
    }

    @Override
    protected Class getModelClass() {
        return BindCoachListResponse.class;
    }
}
