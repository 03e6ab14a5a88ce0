/*
 * Handles the reply to a test-drive submission. On success it stores the two values in UserPrefs,
 * opens XunShiJiaSuccess with the form's query type and closes the form. On failure it shows a
 * toast chosen by the kind of error.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;

import com.quameto.b.request.ResponseCallback;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

class XunShiJiaSubmitCallback implements ResponseCallback<Object> {
    final XunShiJiaActivity activity;
    final String firstValue;
    final String secondValue;

    XunShiJiaSubmitCallback(XunShiJiaActivity activity, String firstValue,
            String secondValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void finishUpdate(Object denominator) {
        // The first value is stored through the phone-number setter and the second through the
        // commit-user setter, so the constructor arguments must be passed in that order.
        UserPrefs.setXundijiaPhoneNum(activity, firstValue);
        UserPrefs.setXundijiaCommitUser(activity, secondValue);
        Intent intent = new Intent(activity, XunShiJiaSuccess.class);
        intent.putExtra("INTNET_FROM", activity.mQueryType);
        activity.startActivity(intent);
        // Finishing the form means Back from the success screen does not return to the submitted
        // form.
        activity.finish();
    }

    @Override
    public void onError(com.android.volley.VolleyError netError) {
        // A null message or "0x01" leads to the network-unavailable toast; any other message shows
        // the submit-error string.
        if (netError.getMessage() != null && !netError.getMessage().equals("0x01")) {
            ToastUtil.show(this.activity, R.string.baoguo_submit_error);
            return;
        }
        ToastUtil.show(this.activity, "当前网络不可用，请您设置网络连接");
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(this.activity, message);
    }
}
