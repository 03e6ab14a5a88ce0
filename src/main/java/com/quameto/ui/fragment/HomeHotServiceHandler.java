/*
 * Handler that refreshes HomeHotServiceFragment's second tools section on message code 0.
 */
package com.quameto.ui.fragment;

import android.os.Handler;
import android.os.Message;

class HomeHotServiceHandler extends Handler {
    final HomeHotServiceFragment fragment;

    HomeHotServiceHandler(HomeHotServiceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Overriding dispatchMessage bypasses posted Runnables and any Handler.Callback; only the what
     * code is read.
     */
    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.updateToolsSecond();
                break;
            default:
                break;
        }
    }
}
