/*
 * Handles the reply to a coach-binding submission for a BindCoachActivity. On success it shows a
 * fixed message, sets task state 4 on the LocationProvider singleton, reports RESULT_OK and closes
 * the screen. Either error path only shows a toast and leaves the form open for another try.
 */
package com.quameto.ui.activitys.supercoach;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.quameto.provider.LocationProvider;
import com.dortefen.android.lib.commons.ToastUtil;

class BindCoachCallback implements ResponseCallback<Object> {
    final BindCoachActivity activity;

    BindCoachCallback(BindCoachActivity bindCoachActivity) {
        activity = bindCoachActivity;
    }

    @Override
    public void finishUpdate(Object obj) {
        ToastUtil.show(activity.mContext, "\u7ed1\u5b9a\u6210\u529f!");
        LocationProvider.getInstance().setTaskState(4);
        // -1 is Activity.RESULT_OK, which the screen that started this one for a result receives
        // once finish() runs.
        activity.setResult(-1);
        activity.finish();
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(activity.mContext, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");

    }

    @Override
    public void onError(String s) {
        // Shows the server's error text exactly as received.
        ToastUtil.show(activity.mContext, s);
    }


}
