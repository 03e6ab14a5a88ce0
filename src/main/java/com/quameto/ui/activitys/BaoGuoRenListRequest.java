package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.ApiBaoGuo;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

/**
 * Network model for the list request; responses are parsed as ApiBaoGuo.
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
        // The parsed class is ApiBaoGuo, not the BaoGuoRenList type parameter.
        return ApiBaoGuo.class;
    }
}
