/*
 * Handler that reloads HomeFoundFragment's found data when it gets message code 100 and ignores
 * every other code.
 */
package com.quameto.ui.fragment;

import android.os.Handler;
import android.os.Message;

class HomeFoundHandler extends Handler {
    final HomeFoundFragment fragment;

    HomeFoundHandler(HomeFoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                fragment.initFoundData();
                break;
        }
    }
}
