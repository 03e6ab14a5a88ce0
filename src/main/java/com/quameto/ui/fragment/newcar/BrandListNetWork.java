/*
 * Network model that CarTypeFragment returns from getNetWorkModel to load the full brand list; it
 * only gives BaseNetworkModel ApiBrandList.class as its model class.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.ParamSignedRequest;
import com.quameto.bean.newcar.ApiBrandList;
import com.quameto.bean.newcar.CarBrand;

class BrandListNetWork extends BaseNetworkModel<CarBrand, ParamSignedRequest> {
    final CarTypeFragment brandFragment;

    BrandListNetWork(CarTypeFragment carTypeFragment, Context context) {
        super(context);
        this.brandFragment = carTypeFragment;
    }

    @Override
    protected Class getModelClass() {
        return ApiBrandList.class;
    }
}
