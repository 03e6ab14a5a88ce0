/*
 * Network model that yields AdorersBean for a BaseRequest and tells the base class to parse
 * replies as ApiAdorers.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.examgroup.AdorersBean;
import com.quameto.bean.examgroup.ApiAdorers;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

public class AdorersRequest extends BaseNetworkModel<AdorersBean, BaseRequest> {


    public AdorersRequest(Context context) {
        super(context);
    }

    /**
     * The base class uses the returned class to parse each reply.
     */
    @Override
    protected Class getModelClass() {
        return ApiAdorers.class;
    }
}
