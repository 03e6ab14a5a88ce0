/*
 * Toasts the server message when a verification reply has code 0 or 1. Other codes and network
 * errors show nothing.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiBase;
import com.quameto.network.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class SaiboVerifyCallback implements ResponseCallback<ApiBase> {

    final SaiboCheckInfoActivity activity;

    SaiboVerifyCallback(SaiboCheckInfoActivity saiboactivity)
    {
        activity = saiboactivity;
    }

    @Override
    public void onError(VolleyError error)
    {
    }

    @Override
    public void onSuccess(ApiBase apibase)
    {
        // Both shown codes call getMsg().toString(), so a reply with code 0 or 1 must carry a
        // non-null message.
        if(apibase.getCode() == 0)
            ToastUtil.show(activity.mContext, apibase.getMsg().toString());
        else
        if(apibase.getCode() == 1)
            ToastUtil.show(activity.mContext, apibase.getMsg().toString());
    }
}
