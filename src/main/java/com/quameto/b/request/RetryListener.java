/*
 * Callback invoked when an action should be retried.
 */
package com.quameto.b.request;

public interface RetryListener {
    void onRetry();
}
