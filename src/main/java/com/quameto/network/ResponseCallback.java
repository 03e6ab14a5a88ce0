package com.quameto.network;

import com.android.a.ad;

/**
 * Receives either the parsed response or the Volley error for a request.
 */
public interface ResponseCallback<T> {

    public void onSuccess(T response);

    public void onError(ad error);
}
