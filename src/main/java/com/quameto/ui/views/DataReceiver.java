/*
 * Generic callback that hands one value of type T to its receiver.
 */
package com.quameto.ui.views;

public interface DataReceiver<T> {
    void onReceiveData(T data);
}
