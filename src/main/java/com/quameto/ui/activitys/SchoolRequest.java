/*
 * Request for the school list of one place: its parameters carry the activity's province and city
 * ids, and buildUrl turns them into the request address.
 */
package com.quameto.ui.activitys;

import com.quameto.network.RequestManager;
import com.quameto.util.AppUtils;
import com.quameto.b.request2.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class SchoolRequest extends BaseRequest {
    private final SetSchoolActivity activity;

    SchoolRequest(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        // Both ids are read from the activity when the request is built, so they must be set
        // first; a new map is made on each call.
        Map<String, String> map = new HashMap<String, String>();
        map.put("proid", activity.proid);
        map.put("cityid", activity.cityid);
        return map;
    }

    @Override
    public String buildUrl() {
        // The parameters are appended to the school list's address on the app's server as a query.
        return RequestManager.appendParams(AppUtils.buildApiUrl("mobile/jx.asp", activity), getModelClass());
    }
}
