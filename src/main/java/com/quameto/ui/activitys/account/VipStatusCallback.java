/*
 * Receives the VIP check result requested by LoginActivity.updateVipStatus and writes the VIP
 * status into UserPrefs. Both error callbacks leave the stored value unchanged.
 */
package com.quameto.ui.activitys.account;

import com.android.volley.VolleyError;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.b.request.ResponseCallback;
import com.quameto.dao.database.UserPrefs;

class VipStatusCallback implements ResponseCallback {
    final LoginActivity activity;
    VipStatusCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {
        
    }

    public void applyVipStatus(VIPCheckStatus vipCheckStatus) { 
        // A null result stores 0 rather than keeping any earlier value. finishUpdate casts its
        // argument, so an object of another type throws ClassCastException.
        if (vipCheckStatus != null) {
            UserPrefs.setVipValidStatus(activity.mContext,vipCheckStatus.getVipstatus());
        } else {
            UserPrefs.setVipValidStatus(activity.mContext,0);
        }
    }
        
    @Override
    public void finishUpdate(Object object) {
        applyVipStatus((VIPCheckStatus)object);
    }

    @Override
    public void onError(String message) {
        
    }
    
}
