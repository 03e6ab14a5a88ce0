/*
 * Handles the reply to storing the chosen school: a result is logged and the screen closed, while
 * errors only show toasts.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.util.Logger;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class SchoolStoreCallback implements ResponseCallback {
    private final SetSchoolActivity activity;

    SchoolStoreCallback(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finishUpdate(Object obj) {
        Logger.logInfo(activity.TAG, obj.toString());
        // The screen closes only after the server replies, not when the store is started.
        activity.doFinish();
    }

    @Override
    public void onError(VolleyError error) {
        // A network error toasts only when its message is missing or equals "0x01"; other network
        // errors are silent.
        if (error.getMessage() == null || error.getMessage().equals("0x01")) {
            ToastUtil.show(activity,
                    "当前网络不可用，请您设置网络连接");
        }
    }

    @Override
    public void onError(String status) {
        ToastUtil.show(activity, status);
    }
}
