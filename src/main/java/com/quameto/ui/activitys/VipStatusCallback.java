/*
 * Receives the VIP check response for the user center, saves the VIP status in user prefs and
 * refreshes the avatar ring. Both error callbacks only write a log line.
 */
package com.quameto.ui.activitys;

import android.util.Log;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request.VipUtils;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.dao.database.UserPrefs;

class VipStatusCallback implements ResponseCallback {
    final UcenterActivity activity;

    VipStatusCallback(UcenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finishUpdate(Object object) {
        // The response object must be a VIPCheckStatus or the cast throws.
        handleVipStatus((VIPCheckStatus) object);
    }

    @Override
    public void onError(VolleyError error) {
        Log.i("tester", "onError VolleyError");
    }

    @Override
    public void onError(String errorCode) {
        Log.i("tester", "onError code=" + errorCode);
    }

    public void handleVipStatus(VIPCheckStatus info) {
        // A null status stores 0 and leaves the avatar ring untouched.
        if (info != null) {
            UserPrefs.setVipValidStatus(this.activity.mContext, info.getVipstatus());
            VipUtils.applyVipRing(this.activity.ivFaceRight);
            return;
        }
        UserPrefs.setVipValidStatus(this.activity.mContext, 0);
    }
}
