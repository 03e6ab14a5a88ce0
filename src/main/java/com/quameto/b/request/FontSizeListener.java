/*
 * Callback notified whenever the font size changes.
 */
package com.quameto.b.request;

public interface FontSizeListener {
    void onSizeChange();
}
