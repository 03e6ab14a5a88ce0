/*
 * Success listener for sendGetRequest. It hands the parsed response to the ResponseCallback when
 * one exists.
 */
package com.quameto.network;

import com.android.volley.Response.Listener;

class UrlSuccessForwarder implements Listener {

    final RequestManager manager;
    final ResponseCallback callback;

    UrlSuccessForwarder(RequestManager manager, ResponseCallback callback) {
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
