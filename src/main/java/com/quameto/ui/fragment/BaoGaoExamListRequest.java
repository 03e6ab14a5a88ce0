/*
 * Binds the exam report network model to BaoGaoExamFragment. The Context goes to BaseNetworkModel,
 * the fragment is kept in a field, and getModelClass names the class used for parsing.
 */
package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.ApiBaoGuo;
import com.quameto.bean.BaoGuoRenList;

/**
 * Network model for the exam report; responses are parsed as ApiBaoGuo.
 */
class BaoGaoExamListRequest extends BaseNetworkModel<BaoGuoRenList, BaseRequest> {
    final BaoGaoExamFragment fragment;

    BaoGaoExamListRequest(BaoGaoExamFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected Class getModelClass() {
        return ApiBaoGuo.class;
    }

}
