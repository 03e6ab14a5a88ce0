/*
 * Handles the response to the user-info upload. On success it saves the server's uid through
 * UserPrefs, but only when the activity's userId is "0" and the errorCode is "0".
 */
package com.quameto.ui.activitys.exam;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiServerInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.network.ResponseCallback;

class ReadyToTestUserInfoCallback implements ResponseCallback<ApiServerInfo> {

    final ReadyToTestActivity activity;

    ReadyToTestUserInfoCallback(final ReadyToTestActivity readyToTestActivity) {
        this.activity = readyToTestActivity;
    }

    @Override
    public void onSuccess(ApiServerInfo result) {
        if (activity.userId.equals("0") && result.errorCode.equals("0")) {// 用户id无效并且后台有新建用户，则得到新建的接口，并且存储
            UserPrefs.saveUserId(activity.mContext, result.uid);
        }
    }

    /**
     * Errors are ignored: nothing is saved, and the activity's userId is not touched.
     */
    @Override
    public void onError(VolleyError error) {
    }
}
