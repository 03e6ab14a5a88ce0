/*
 * Adds integer states (1 start, 2 done, 3 error, 4 offline) to DataReceiver.
 */
package com.quameto.util;

import com.quameto.ui.views.DataReceiver;

public interface StateListener<T> extends DataReceiver<T> {

    public void onStateChange(int state);
}
