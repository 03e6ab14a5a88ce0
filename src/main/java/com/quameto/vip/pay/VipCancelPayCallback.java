/*
 * Turns a cancel-payment response into the app's generic callback: code 0 delivers the result, and
 * any other code is passed as an error string.
 */
package com.quameto.vip.pay;

import com.android.volley.VolleyError;
import com.quameto.bean.vip.ApiVIPCancelPay;
import com.quameto.b.request.ResponseCallback;

/**
 * 取消支付
 */
class VipCancelPayCallback implements com.quameto.network.ResponseCallback<ApiVIPCancelPay> {
    final VipCancelPayService parent;
    final ResponseCallback callback;

    VipCancelPayCallback(VipCancelPayService service, ResponseCallback cb) {
        parent = service;
        callback = cb;
    }

    @Override
    public void onError(VolleyError error) {
        // Network failures are passed on unchanged as the VolleyError.
        callback.onError(error);
    }

    @Override
    public void onSuccess(ApiVIPCancelPay info) {
        if (info.getCode() == 0) {
            callback.finishUpdate(info.getResult());
        } else {
            // The numeric code is turned into text, so code 7 reaches the callback as the string
            // 7.
            callback.onError(info.getCode() + "");
        }
    }
}
