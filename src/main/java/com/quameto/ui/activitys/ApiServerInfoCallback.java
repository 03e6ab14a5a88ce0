/*
 * Handles the server-info response for the school-setting screen; a network error is ignored, and
 * a success may store a user id.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiServerInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.network.ResponseCallback;

class ApiServerInfoCallback implements ResponseCallback<ApiServerInfo> {
    private final SetSchoolActivity activity;

    ApiServerInfoCallback(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onSuccess(ApiServerInfo obj) {
        // The returned uid is saved only when the activity's user id is still "0" and the
        // response's error code is "0".
        if (activity.userId.equals("0") && obj.errorCode.equals("0")) {
            UserPrefs.saveUserId(activity.mContext, obj.uid);
        }
    }
}
