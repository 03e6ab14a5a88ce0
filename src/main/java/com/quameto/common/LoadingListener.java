package com.quameto.common;

/**
 * Told when a load starts (finished false) and when it ends.
 */
public interface LoadingListener {
    void onLoadingChanged(boolean finished);
}
