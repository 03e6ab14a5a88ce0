/*
 * Callback that reports a status as an integer index.
 */
package com.quameto.b.request;

public interface BaoguoStatusListener {
    void sendBaoguoStatus(int index);
}
