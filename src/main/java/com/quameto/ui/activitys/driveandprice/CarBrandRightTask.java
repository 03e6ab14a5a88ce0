/*
 * Network model owned by SelectCarSeries, with CarBrandRight as its data type and responses mapped
 * to ApiCarBrandRight. Unlike the brand and type tasks, it takes a plain BaseRequest instead of a
 * signed one.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.newcar.ApiCarBrandRight;
import com.quameto.bean.newcar.CarBrandRight;

class CarBrandRightTask extends BaseNetworkModel<CarBrandRight, BaseRequest> {
    final SelectCarSeries series;

    CarBrandRightTask(SelectCarSeries series, Context context) {
        super(context);
        this.series = series;
    }

    @Override
    protected Class getModelClass() {
        return ApiCarBrandRight.class;
    }

}
