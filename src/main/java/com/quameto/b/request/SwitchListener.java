/*
 * Callback that receives the new checked state after a switch.
 */
package com.quameto.b.request;

public interface SwitchListener {
    void onChange(boolean checked);
}
