/*
 * Bridges the network layer's callback to ResponseCallback. Errors pass straight through, and a
 * parsed ApiBase reply becomes finishUpdate when its code is 0, or onError with the best message
 * found otherwise. With a null callback, every outcome is dropped.
 */
package com.quameto.b.request;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiBase;
import com.quameto.util.TextHelper;

import java.util.Map;

class ResponseAdapter implements com.quameto.network.ResponseCallback {
    final BaseNetworkModel model;
    final ResponseCallback callback;

    ResponseAdapter(BaseNetworkModel model, ResponseCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error) {
        if (callback != null) {

            callback.onError(error);
        }
    }

    public void handleResponse(ApiBase response) {
        if (callback != null) {
            if (response == null) {
                // A null reply reports a fixed error text instead of a result.
                callback.onError("出现未知错误");
                return;
            }
            if (response.getCode() == 0) {
                callback.finishUpdate(response.getResult());
            } else {
                // For a Map result such as {"result": "quota reached"}, that entry's text is
                // shown, and blank text falls back to getMsg.
                if (response.getResult() instanceof Map) {
                    String line = ((Map) response.getResult()).get("result") + "";
                    if(TextHelper.isBlank(line)) {
                        line = response.getMsg();
                    }
                    callback.onError(line);
                } else if (response.getResult() instanceof String) {
                    callback.onError((String) response.getResult());
                } else {
                    callback.onError(response.getMsg());
                }
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        // Every success object is cast to ApiBase, so any other type throws ClassCastException
        // here.
        handleResponse((ApiBase) response);
    }
}
