/*
 * Network model that yields SendFlowersBean for a BaseRequest and tells the base class to parse
 * replies as ApiSendFlower.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.examgroup.ApiSendFlower;
import com.quameto.bean.examgroup.SendFlowersBean;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

public class SendFlowersRequest extends BaseNetworkModel<SendFlowersBean, BaseRequest> {


    public SendFlowersRequest(Context context) {
        super(context);
    }

    @Override
    protected Class getModelClass() {
        return ApiSendFlower.class;
    }


}
