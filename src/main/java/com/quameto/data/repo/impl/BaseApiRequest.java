/*
 * Network model for calls whose reply is parsed as ApiBase and carries no data payload, hence the
 * Void data type.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

public class BaseApiRequest extends BaseNetworkModel<Void, BaseRequest> {


    public BaseApiRequest(Context context) {
        super(context);
    }

    @Override
    protected Class getModelClass() {
        return ApiBase.class;
    }
}
