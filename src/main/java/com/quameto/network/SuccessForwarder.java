/*
 * Success listener for sendRequest. It passes the parsed response to the caller's ResponseCallback
 * unless none was given.
 */
package com.quameto.network;

import com.android.volley.Response.Listener;

class SuccessForwarder implements Listener {

    final RequestManager manager;
    final ResponseCallback callback;

    SuccessForwarder(RequestManager manager, ResponseCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
