/*
 * Builds the query for one page of a picture list. The line and picture-type ids come from the
 * activity's picListParams, and page and pageSize come from its fields as they stand when the map
 * is built.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.b.request2.ParamSignedRequest;

import java.util.HashMap;
import java.util.Map;

class CarPicListParams extends ParamSignedRequest {
    final CarPicListActivity activity;

    CarPicListParams(CarPicListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        HashMap map = new HashMap();
        map.put("lineId", this.activity.picListParams.getLineid());
        map.put("picTypeId", this.activity.picListParams.getPicTypeId());
        map.put("page", this.activity.page + "");
        map.put("pageSize", this.activity.pageSize + "");
        return map;
    }
}
