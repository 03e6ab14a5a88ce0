/*
 * Unwraps the pay-channel response: code 0 forwards the VIPGetPayChannelInfo result, and any other
 * code is sent to onError as text.
 */
package com.quameto.vip.pay;

import com.android.volley.VolleyError;
import com.quameto.bean.vip.ApiVIPGetPayChannelInfo;
import com.quameto.bean.vip.VIPGetPayChannelInfo;
import com.quameto.b.request.ResponseCallback;

class VipPayChannelCallback implements com.quameto.network.ResponseCallback<ApiVIPGetPayChannelInfo> {
    final VipPayChannelService parent;
    final ResponseCallback callback;

    VipPayChannelCallback(VipPayChannelService service, ResponseCallback cb) {
        parent = service;
        callback = cb;
    }

    @Override
    public void onError(VolleyError error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(ApiVIPGetPayChannelInfo info) {
        if (info.getCode() == 0) {
            VIPGetPayChannelInfo result = info.getResult();
            callback.finishUpdate(result);
        } else {
            // Code 4, for example, arrives at the callback as the string 4.
            callback.onError(info.getCode()+"");
        }
    }
}
