/*
 * Handles the response to the save-user request sent after a successful login. A response with
 * error code "0" stores the returned uid, starts the VIP status check, syncs user data, shows a
 * success toast and closes the login screen. Any other response changes nothing.
 */
package com.quameto.ui.activitys.account;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.bean.ApiServerInfo;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.network.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class LoginResultCallback implements ResponseCallback<ApiServerInfo> {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        // Only an error whose message equals exactly "0x01" shows the network toast, and every
        // other failure is silent. Null checks come first, so a null error or message cannot
        // throw.
        if (error != null && (error.getMessage()!= null) && error.getMessage().equals("0x01")) {
            ToastUtil.show(activity.mContext, R.string.network_disable);
        }
    }

    @Override
    public void onSuccess(ApiServerInfo response) {
        if (response != null && response.errorCode != null && response.errorCode
                .equals("0")) {
            // The uid is saved before the VIP check and the sync start, and the activity finishes
            // last.
            UserPrefs.saveUserId(activity.mContext, response.uid);
            activity.updateVipStatus();
            AccountManager.getInstance(App.getInstance()).syncUserData();
            ToastUtil.show(activity.mContext, R.string.login_success);
            activity.finish();
        }
    }
}
