/*
 * Contract that takes a P parameter and reports a T result through a ResponseCallback.
 */
package com.quameto.b.request;

public interface Request<T, P> {

    void request(P param, ResponseCallback<T> callback);

}
