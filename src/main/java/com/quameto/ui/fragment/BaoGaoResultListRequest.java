package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.ApiBaoGuoRenList;
import com.quameto.bean.BaoGuoRenList;

/**
 * Network model for the result report; responses are parsed as ApiBaoGuoRenList.
 */
class BaoGaoResultListRequest extends BaseNetworkModel<BaoGuoRenList, BaseRequest> {
    final BaoGaoResultFragment fragment;

    BaoGaoResultListRequest(BaoGaoResultFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected Class getModelClass() {
        return ApiBaoGuoRenList.class;
    }

}
