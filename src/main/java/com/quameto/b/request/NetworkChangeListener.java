/*
 * Callback fired when the network state changes.
 */
package com.quameto.b.request;

public interface NetworkChangeListener {
    void onNetworkChange();
}
