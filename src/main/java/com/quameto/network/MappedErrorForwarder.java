/*
 * Error listener for RequestManager.sendRequestWithHeaders. Each failure goes to the caller's
 * ResponseCallback and is ignored when that callback is null.
 */
package com.quameto.network;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class MappedErrorForwarder implements ErrorListener {

    final RequestManager manager;
    final ResponseCallback callback;

    MappedErrorForwarder(RequestManager manager, ResponseCallback callback) {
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
