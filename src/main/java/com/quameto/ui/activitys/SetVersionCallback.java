/*
 * Posts a version-check result to SetActivity's handler as message 3, where SetHandler opens the
 * update dialog. Errors are dropped.
 */
package com.quameto.ui.activitys;

import android.os.Message;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiAppVersion;
import com.quameto.network.ResponseCallback;

class SetVersionCallback implements ResponseCallback<ApiAppVersion> {

    final SetActivity activity;

    SetVersionCallback(SetActivity setactivity)
    {
        activity = setactivity;
    }

    @Override
    public void onError(VolleyError error)
    {
    }

    @Override
    public void onSuccess(ApiAppVersion apiappversion)
    {
        Message message = Message.obtain();
        message.what = 3;
        // A null apiappversion is still posted; SetHandler checks for it and skips the dialog.
        message.obj = apiappversion;
        activity.mHandler.sendMessage(message);
    }
}
