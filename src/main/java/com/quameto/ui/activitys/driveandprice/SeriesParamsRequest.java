/*
 * Signed request held by SelectCarSeries. It contributes no parameters, because getModelClass
 * returns an immutable empty map, and unlike BrandParamsRequest it sets no URL tail in its
 * constructor.
 */
package com.quameto.ui.activitys.driveandprice;

import com.quameto.b.request2.ParamSignedRequest;

import java.util.Collections;
import java.util.Map;

class SeriesParamsRequest extends ParamSignedRequest {
    final SelectCarSeries series;

     /*package*/ SeriesParamsRequest(SelectCarSeries activity) {
        this.series = activity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        return Collections.emptyMap();
    }
}
