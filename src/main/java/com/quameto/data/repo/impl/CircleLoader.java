/*
 * Declares a BaseNetworkModel for circles whose model class is ApiCircleInfo, while its result
 * type parameter is CircleInfo.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.examgroup.ApiCircleInfo;
import com.quameto.bean.examgroup.CircleInfo;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

public class CircleLoader extends BaseNetworkModel<CircleInfo, BaseRequest> {


    public CircleLoader(Context context) {
        super(context);
    }

    @Override
    protected Class getModelClass() {
        return ApiCircleInfo.class;
    }
}
