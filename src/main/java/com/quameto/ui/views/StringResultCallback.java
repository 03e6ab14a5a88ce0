/*
 * Callback that delivers a single string result.
 */
package com.quameto.ui.views;

public interface StringResultCallback {
    void onResult(String source);
}
