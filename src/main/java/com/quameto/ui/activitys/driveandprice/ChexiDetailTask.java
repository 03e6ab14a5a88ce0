/*
 * Network model owned by SelectCarType. Its responses map to ApiChexiDetail, its data type is
 * ChexiDetailList, and it takes a ParamSignedRequest.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.ParamSignedRequest;
import com.quameto.bean.newcar.ApiChexiDetail;
import com.quameto.bean.newcar.ChexiDetailList;

class ChexiDetailTask extends BaseNetworkModel<ChexiDetailList, ParamSignedRequest> {

    final SelectCarType type;

    ChexiDetailTask(SelectCarType type, Context context) {
        super(context);
        this.type = type;
    }

    @Override
    protected Class getModelClass() {
        return ApiChexiDetail.class;
    }

}
