/*
 * Network model for ChexingDetailActivity that is typed on ChexingDetailList but reports
 * ApiChexingDetail as its model class. It passes the Context to BaseNetworkModel and keeps the
 * activity reference.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.newcar.ApiChexingDetail;
import com.quameto.bean.newcar.ChexingDetailList;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

class ChexingDetailRequest extends BaseNetworkModel<ChexingDetailList, BaseRequest> {

    final ChexingDetailActivity activity;

    ChexingDetailRequest(ChexingDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getModelClass() {
        return ApiChexingDetail.class;
    }

}
