/*
 * Callback a caller implements to receive either the parsed response or the Volley error for one
 * request.
 */
package com.quameto.network;

import com.android.volley.VolleyError;

public interface ResponseCallback<T> {

    public void onSuccess(T response);

    public void onError(VolleyError error);
}
