/*
 * Passes the home ad reply to the caller's callback unchanged, with no code check, and passes
 * network errors on too; a null callback makes both do nothing.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiHomeAD;
import com.quameto.network.ResponseCallback;

class HomeAdCallback implements ResponseCallback<ApiHomeAD> {
    final HomeAdRepository owner;
    final com.quameto.b.request.ResponseCallback callback;

    HomeAdCallback(HomeAdRepository owner,
                   com.quameto.b.request.ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * A null response is passed on as is.
     */
    @Override
    public void onSuccess(ApiHomeAD response) {
        if (callback != null) {
            callback.finishUpdate(response);
        }
    }
}
