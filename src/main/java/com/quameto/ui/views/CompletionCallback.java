/*
 * Single-method callback signalling that some operation has finished.
 */
package com.quameto.ui.views;

public interface CompletionCallback {
    void onComplete();
}
