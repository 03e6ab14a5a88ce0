/*
 * Builds the paged query for a car detail list from fields the activity holds when the map is
 * built; the first key is taken from the activity's param_k rather than fixed, and the page size
 * is always 20.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.b.request2.ParamSignedRequest;

import java.util.HashMap;
import java.util.Map;

class CarDetailListParams extends ParamSignedRequest {
    final CarDetailListActivity activity;

    CarDetailListParams(CarDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        HashMap map = new HashMap();
        map.put(this.activity.param_k, this.activity.param);
        map.put("pageIndex", this.activity.pageIndex + "");
        map.put("pageSize", "20");
        return map;
    }
}
