/*
 * Adapts the network layer's callback to the request-layer ResponseCallback. A VolleyError goes to
 * onError, and a parsed ApiAppVersion goes unchanged to finishUpdate. Both are dropped when no
 * callback was given.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiAppVersion;
import com.quameto.b.request.ResponseCallback;

class AppVersionCallback implements com.quameto.network.ResponseCallback<ApiAppVersion> {
    final AppVersionSource source;
    final ResponseCallback callback;

    AppVersionCallback(AppVersionSource source, ResponseCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onSuccess(ApiAppVersion response) {
        if (callback != null) {
            callback.finishUpdate(response);
        }
    }
}
