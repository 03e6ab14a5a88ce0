/*
 * Unwraps the VIP price response: code 0 passes the VIPGetPrice result to finishUpdate, while
 * nonzero codes and network errors go to onError.
 */
package com.quameto.vip.pay;

import com.android.volley.VolleyError;
import com.quameto.bean.vip.ApiVIPGetPrice;
import com.quameto.bean.vip.VIPGetPrice;
import com.quameto.b.request.ResponseCallback;

class VipPriceCallback implements com.quameto.network.ResponseCallback<ApiVIPGetPrice> {
    final VipPriceService parent;
    final ResponseCallback callback;

    VipPriceCallback(VipPriceService service, ResponseCallback cb) {
        parent = service;
        callback = cb;
    }

    @Override
    public void onError(VolleyError error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(ApiVIPGetPrice price) {
        // Any code other than 0, such as 1, is reported as the string 1.
        if (price.getCode() == 0) {
            VIPGetPrice result = price.getResult();
            callback.finishUpdate(result);
        } else {
            callback.onError(price.getCode()+"");
        }
    }
}
