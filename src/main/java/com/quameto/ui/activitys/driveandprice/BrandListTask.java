/*
 * Network model typed on CarBrand with a ParamSignedRequest. It builds its response as
 * ApiBrandList and keeps a reference to the SelectCarBrand screen that owns it.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.ParamSignedRequest;
import com.quameto.bean.newcar.ApiBrandList;
import com.quameto.bean.newcar.CarBrand;

/**
 * 请求品牌列表的异步任务
 *
 *
 */
class BrandListTask extends BaseNetworkModel<CarBrand, ParamSignedRequest> {

    /*package*/ final SelectCarBrand brand;

     /*package*/ BrandListTask(SelectCarBrand brand, Context context) {
        super(context);
        this.brand = brand;
    }

    @Override
    protected Class getModelClass() {
        // The parsed bean is ApiBrandList rather than the CarBrand type argument.
        return ApiBrandList.class;
    }

}
