/*
 * Declares a network model that loads detail data. Its results are typed Detail and its parameters
 * DetailParams, and getModelClass gives the base class ApiDetail as the model type.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.detail.ApiDetail;
import com.quameto.bean.detail.Detail;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.DetailParams;

public class DetailSource extends BaseNetworkModel<Detail, DetailParams> {

    public DetailSource(Context context) {
        super(context);
    }

    @Override
    protected Class getModelClass() {
        return ApiDetail.class;
    }

}
