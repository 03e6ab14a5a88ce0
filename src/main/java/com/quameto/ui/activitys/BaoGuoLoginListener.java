/*
 * Reacts to account state changes by rebuilding the pass-data request parameters for the current
 * subject type and reloading the data. A login takes the signed-in user id from the account
 * manager, while logout and refresh both fall back to the user id "-1".
 */
package com.quameto.ui.activitys;

import android.util.Log;

import com.quameto.b.account.AccountListener;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.SurePassParams;

class BaoGuoLoginListener implements AccountListener {
    final BaoGuoBaseActivity activity;

    BaoGuoLoginListener(BaoGuoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepare() {
        Log.d("BaoGuoBaseActivity", "onLogin");
        // mUserId must be set first, since the new params are built from it.
        this.activity.mUserId = AccountManager.getInstance(this.activity.mContext).getUserId();
        this.activity.mParams = new SurePassParams(this.activity.mKemuType, this.activity.mUserId);
        this.activity.setParamsAndUpdateData(this.activity.mParams);
    }

    @Override
    public void onLogout() {
        Log.d("BaoGuoBaseActivity", "onLogout");
        this.activity.mUserId = "-1";
        this.activity.mParams = new SurePassParams(this.activity.mKemuType, this.activity.mUserId);
        this.activity.setParamsAndUpdateData(this.activity.mParams);
    }

    @Override
    public void onRefresh() {
        Log.d("BaoGuoBaseActivity", "onTokenExpired");
        this.activity.mUserId = "-1";
        this.activity.mParams = new SurePassParams(this.activity.mKemuType, this.activity.mUserId);
        this.activity.setParamsAndUpdateData(this.activity.mParams);
    }
}
