package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.examgroup.ApiGetFlower;
import com.quameto.bean.examgroup.GetFlowersBean;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

/**
 * Network loader whose replies are parsed as ApiGetFlower.
 */
public class FlowerLoader extends BaseNetworkModel<GetFlowersBean, BaseRequest> {
    public FlowerLoader(Context context) {
        super(context);
    }

    @Override
    protected Class getModelClass() {
        return ApiGetFlower.class;
    }
}
