/*
 * Signed request parameters for ChexingDetailActivity. Its getModelClass builds a one-entry map
 * holding the user's saved city name, which it reads from UserPrefs through the activity's
 * mContext.
 */
package com.quameto.ui.activitys.newcar;

import java.util.HashMap;
import java.util.Map;

import com.quameto.dao.database.UserPrefs;
import com.quameto.b.request2.ParamSignedRequest;

class CityParamsProvider extends ParamSignedRequest {

    final ChexingDetailActivity activity;

    CityParamsProvider(ChexingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("cityName", UserPrefs.getCityName(activity.mContext));
        return params;
    }

}
