package com.quameto.network;

import com.android.a.ad;
import com.android.a.x;

/**
 * Forwards a Volley error to the callback; a null callback is ignored.
 */
class ErrorForwarder implements x {

    final RequestManager manager;
    final ResponseCallback callback;

    ErrorForwarder(RequestManager manager, ResponseCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a(ad error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

}
