package com.quameto.b.request;

import com.android.a.ad;

/**
 * Receives either a network error, a server message, or a parsed result.
 */
public interface ResponseCallback<T> {
    void onError(ad error);

    void onError(String msg);

    void finishUpdate(T result);
}
