/*
 * Result sink with two error forms, a VolleyError or a message text, and finishUpdate for success.
 */
package com.quameto.b.request;

import com.android.volley.VolleyError;

public interface ResponseCallback<T> {
    void onError(VolleyError error);

    void onError(String msg);

    void finishUpdate(T result);
}
