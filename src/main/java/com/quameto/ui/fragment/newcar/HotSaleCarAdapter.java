/*
 * Network model that produces HotCarType data over a BaseRequest and reports ApiHotSaleCarList as
 * its model class. The HotSaleFragment reference is kept but not read in this class.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.banner.ApiHotSaleCarList;
import com.quameto.bean.newcar.HotCarType;

class HotSaleCarAdapter extends BaseNetworkModel<HotCarType, BaseRequest> {
    final HotSaleFragment fragment;

    HotSaleCarAdapter(HotSaleFragment hotSaleFragment, Context context) {
        super(context);
        this.fragment = hotSaleFragment;
    }

    @Override
    protected Class getModelClass() {
        // This class object is the only behavior this subclass adds to the base.
        return ApiHotSaleCarList.class;
    }
}
