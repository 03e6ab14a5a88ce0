/*
 * Network model bound to BaoGaoResultFragment for the result report. The Context goes to
 * BaseNetworkModel and the fragment is kept, while getModelClass names the parse class and results
 * are typed BaoGuoRenList.
 */
package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.ApiBaoGuo;
import com.quameto.bean.BaoGuoRenList;

/**
 * Network model for the result report; responses are parsed as ApiBaoGuo.
 */
class BaoGaoResultListRequest extends BaseNetworkModel<BaoGuoRenList, BaseRequest> {
    final BaoGaoResultFragment fragment;

    BaoGaoResultListRequest(BaoGaoResultFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected Class getModelClass() {
        return ApiBaoGuo.class;
    }

}
