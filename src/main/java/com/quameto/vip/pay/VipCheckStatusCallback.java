/*
 * Unwraps the VIP status response: code 0 passes the VIPCheckStatus result to finishUpdate, while
 * any other code or a network error goes to onError.
 */
package com.quameto.vip.pay;

import com.android.volley.VolleyError;
import com.quameto.bean.vip.ApiVIPCheckStatus;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.b.request.ResponseCallback;

class VipCheckStatusCallback implements com.quameto.network.ResponseCallback<ApiVIPCheckStatus> {
    final VipCheckStatusService parent;
    final ResponseCallback callback;

    VipCheckStatusCallback(VipCheckStatusService service, ResponseCallback cb) {
        parent = service;
        callback = cb;
    }

    @Override
    public void onError(VolleyError error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(ApiVIPCheckStatus status) {
        // Only code 0 counts as success. A nonzero code, for example 2, is reported as the string
        // 2.
        if (status.getCode() == 0) {
            VIPCheckStatus result = status.getResult();
            callback.finishUpdate(result);
        } else {
            callback.onError(status.getCode() + "");
        }
    }
}
