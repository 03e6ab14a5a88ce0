/*
 * Builds the parameters for a send-flowers request: the logged-in user id, the chosen gift id and
 * the recipient id held by the activity.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.b.request2.VersionedRequest;
import com.quameto.dao.database.UserPrefs;

import java.util.HashMap;
import java.util.Map;

class SendFlowersParams extends VersionedRequest {

    final GetFlowersActivity activity;

    /**
     * 送花id
     */
    final String giftId;

    SendFlowersParams(GetFlowersActivity activity, String giftId) {
        super();

        this.activity = activity;
        this.giftId = giftId;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", UserPrefs.getLoginId(activity.mContext));
        params.put("giftid", "" + this.giftId);
        // girlid is read from the activity each time the parameters are built, not when this
        // object is created.
        params.put("girlid", activity.mGirlId);

        return params;
    }

}
