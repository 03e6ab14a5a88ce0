/*
 * Network model for the hot-sale car list; it names ApiHotSaleCarList as the response class and
 * delivers a HotCarType using a plain BaseRequest rather than a signed one.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Context;

import com.quameto.bean.banner.ApiHotSaleCarList;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

class HotCarListRequest extends BaseNetworkModel<HotCarType, BaseRequest> {
    final CarDetailListActivity activity;

    HotCarListRequest(CarDetailListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getModelClass() {
        return ApiHotSaleCarList.class;
    }
}
