/*
 * Passes car model responses on to a com.quameto.b.request callback. Errors go straight through,
 * and a null response becomes an error with a fixed message. Code 0 delivers the content through
 * finishUpdate, while any other code reports the response's message. Nothing happens when the
 * wrapped callback is null.
 */
package com.quameto.b.request2;

import com.android.volley.VolleyError;
import com.quameto.bean.CarModelContent;
import com.quameto.network.ResponseCallback;

class CarModelCallback implements ResponseCallback<CarModelContent> {

    final CarModelRequest request;

    final com.quameto.b.request.ResponseCallback callback;

    CarModelCallback(CarModelRequest request, com.quameto.b.request.ResponseCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onSuccess(CarModelContent response) {
        if (callback != null) {
            if (response == null) {
                callback.onError("出现未知错误");
                return;
            }
            if (response.getCode() == 0) {
                callback.finishUpdate(response);
            } else {
                callback.onError(response.getMsg());
            }
        }
    }
}
