/*
 * Saves the VIP status from a server check and then reapplies the avatar ring; errors are only
 * logged.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.util.Logger;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request.VipUtils;
import com.quameto.dao.database.UserPrefs;

class NewHomeVipStatusListener implements ResponseCallback {

    @Override
    public void onError(VolleyError e) {
        Logger.logWarn("vincent", "onError VolleyError");
    }

    @Override
    public void onError(String code) {
        Logger.logWarn("vincent", "onError code=" + code);
    }

    NewHomeVipStatusListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    final NewHomeActivity activity;

    @Override
    public void finishUpdate(Object result) {
        VIPCheckStatus vipCheckStatus = (VIPCheckStatus) result;
        updateVipStatus(vipCheckStatus);
    }

    public void updateVipStatus(VIPCheckStatus vipCheckStatus) {
        if (vipCheckStatus != null) {
            UserPrefs.setVipValidStatus(activity.mContext,vipCheckStatus.getVipstatus());
        } else {
            UserPrefs.setVipValidStatus(activity.mContext,0);
        }
        // Runs on both branches, after the status has been stored.
        VipUtils.applyVipRing(activity.mImageViewAvatar);
    }
}
