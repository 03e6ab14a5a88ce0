package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.ApiBaoGuoRenList;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

/**
 * Network model for the list request; responses are parsed as ApiBaoGuoRenList.
 */
class BaoGuoRenListRequest extends BaseNetworkModel<BaoGuoRenList, BaseRequest> {

    final NewHomeActivity activity;

    BaoGuoRenListRequest(NewHomeActivity newhomeactivity, Context context)
    {
        super(context);
        activity = newhomeactivity;
    }

    @Override
    protected Class getModelClass()
    {
        // The parsed class is ApiBaoGuoRenList, not the BaoGuoRenList type parameter.
        return ApiBaoGuoRenList.class;
    }
}
