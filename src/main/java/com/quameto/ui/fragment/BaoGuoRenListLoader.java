package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.bean.ApiBaoGuo;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

/**
 * BaoGaoShareFragment类的加载器
 */
class BaoGuoRenListLoader extends BaseNetworkModel<BaoGuoRenList, BaseRequest>{
    final BaoGaoShareFragment fragment;

    BaoGuoRenListLoader(BaoGaoShareFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Builds a BaoGuoRenList, but the class returned here is ApiBaoGuo, which is what the
     * base model is handed as the class of the response.
     */
    @Override
    protected Class getModelClass() {
        return ApiBaoGuo.class;
    }
}
