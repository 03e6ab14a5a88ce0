/*
 * Request parameters for the flowers screen, pairing the logged-in user's id from UserPrefs with
 * the activity's girl id.
 */
package com.quameto.ui.activitys.examgroup;

import java.util.HashMap;
import java.util.Map;

import com.quameto.b.request2.VersionedRequest;
import com.quameto.dao.database.UserPrefs;

class GetFlowersParams extends VersionedRequest {
    final GetFlowersActivity activity;

    GetFlowersParams(GetFlowersActivity getFlowersActivity) {
        activity = getFlowersActivity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", UserPrefs.getLoginId(activity.mContext));
        // Both values are read when getModelClass runs, not at construction, so a later mGirlId is
        // the one sent.
        hashMap.put("girlid", activity.mGirlId);
        return hashMap;
    }
}
