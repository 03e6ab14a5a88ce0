/*
 * Error listener for RequestManager.sendGetRequest. It relays each failure to the caller's
 * ResponseCallback and skips it when the callback is null.
 */
package com.quameto.network;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class UrlErrorForwarder implements ErrorListener {

    final RequestManager manager;
    final ResponseCallback callback;

    UrlErrorForwarder(RequestManager manager, ResponseCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

}
