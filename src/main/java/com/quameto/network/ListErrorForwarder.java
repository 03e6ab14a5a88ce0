/*
 * Error listener for multipart uploads sent by RequestManager. It forwards a failure to the
 * ResponseCallback and skips it when either the error or the callback is null.
 */
package com.quameto.network;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class ListErrorForwarder implements ErrorListener {

    final RequestManager manager;
    final ResponseCallback callback;

    ListErrorForwarder(RequestManager manager, ResponseCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error == null || callback == null) {
            return;
        }
        callback.onError(error);
    }

}
