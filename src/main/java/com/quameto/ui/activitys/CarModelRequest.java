/*
 * Builds the request for car models, ten per page, advancing the activity's page counter each time
 * the parameters are built.
 */
package com.quameto.ui.activitys;

import com.quameto.b.request2.BaseRequest;
import com.quameto.network.RequestManager;
import com.quameto.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class CarModelRequest extends BaseRequest {
    final CarModelActivity activity;

    public CarModelRequest(CarModelActivity activity) {
        this.activity = activity;
    }

    /**
     * Besides returning the map, it also registers the same values as POST parameters.
     */
    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        // Each call moves on to the next page.
        CarModelActivity carModelActivity = this.activity;
        CarModelActivity carModelActivity2 = this.activity;
        // With mPageIndex at 0 the counter becomes 1 and pageNum is "1"; a second build asks for
        // "2".
        int i = carModelActivity.mPageIndex + 1;
        carModelActivity2.mPageIndex = i;
        params.put("pageNum", String.valueOf(i));
        params.put("productid", "21");
        setPostParams(params);
        return params;
    }

    @Override
    public String buildUrl() {
        return RequestManager.appendParams(AppUtils.buildApiUrl("thirdplat/loadcarmodels?", activity), getModelClass());
    }
}
