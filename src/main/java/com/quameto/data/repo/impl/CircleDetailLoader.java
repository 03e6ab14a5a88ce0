/*
 * Declares a BaseNetworkModel for circle detail, using ApiCircleDetailInfo both as the result type
 * parameter and as the model class it returns.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.examgroup.ApiCircleDetailInfo;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

public class CircleDetailLoader extends BaseNetworkModel<ApiCircleDetailInfo, BaseRequest>{

    public CircleDetailLoader(Context context) {
        super(context);
    }

    @Override
    protected Class getModelClass() {
        return ApiCircleDetailInfo.class;
    }
}
