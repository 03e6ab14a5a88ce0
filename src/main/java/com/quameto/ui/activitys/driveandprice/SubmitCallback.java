/*
 * Handles the answer to the inquiry submit. On success it saves the phone and name to prefs, so
 * the next initView prefills them, and opens XunShiJiaSuccess with mQueryType under "INTNET_FROM".
 * A Volley error shows one of two toasts, chosen by its message.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.newcar.XunShiJiaSuccess;
import com.dortefen.android.lib.commons.ToastUtil;

class SubmitCallback implements ResponseCallback<Object> {
    final FreeDriveAndLowPrice activity;
    final String phone;
    final String userName;

    SubmitCallback(FreeDriveAndLowPrice freeDriveAndLowPrice, String phone, String userName) {
        activity = freeDriveAndLowPrice;
        this.phone = phone;
        this.userName = userName;
    }

    @Override
    public void finishUpdate(Object data) {

        UserPrefs.setXundijiaPhoneNum(activity, phone);
        UserPrefs.setXundijiaCommitUser(activity, userName);

        Intent intent = new Intent(activity, XunShiJiaSuccess.class);
        intent.putExtra("INTNET_FROM", activity.mQueryType);
        activity.startActivity(intent);
    }

    @Override
    public void onError(VolleyError error) {

        // A non-null message other than "0x01" gives the submit-error toast; a null message or
        // "0x01" gives the network-unavailable toast.
        if (error.getMessage() != null && !error.getMessage().equals("0x01")) {
            ToastUtil.show(activity, R.string.baoguo_submit_error);

        } else {
            ToastUtil.show(activity, "当前网络不可用，请您设置网络连接");
        }

    }

    /**
     * String errors show nothing to the user.
     */
    @Override
    public void onError(String error) {
    }
}
