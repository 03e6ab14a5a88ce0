/*
 * Network model bound to BaoGaoResultApplyFragment. The Context is passed to BaseNetworkModel and
 * the fragment reference is kept, while getModelClass names the parse class and the result type
 * stays BaoGuoRenList.
 */
package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.ApiBaoGuo;
import com.quameto.bean.BaoGuoRenList;

/**
 * Network model for the result apply request; responses are parsed as ApiBaoGuo.
 */
class BaoGaoResultApplyListRequest extends BaseNetworkModel<BaoGuoRenList, BaseRequest> {
    final BaoGaoResultApplyFragment fragment;

    BaoGaoResultApplyListRequest(BaoGaoResultApplyFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected Class getModelClass() {
        return ApiBaoGuo.class;
    }

}
