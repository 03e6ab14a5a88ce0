/*
 * Network model for one brand's series list, used by CarTypeFragment.onBrandClick with a tail URL
 * built per brand; it only gives BaseNetworkModel ApiCarBrandRight.class as its model class.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.newcar.ApiCarBrandRight;
import com.quameto.bean.newcar.CarBrandRight;

class BrandRightNetWork extends BaseNetworkModel<CarBrandRight, BaseRequest> {

    final CarTypeFragment brandFragment;

    BrandRightNetWork(CarTypeFragment carTypeFragment, Context context) {
        super(context);
        this.brandFragment = carTypeFragment;
    }

    @Override
    protected Class getModelClass() {
        return ApiCarBrandRight.class;
    }
}
