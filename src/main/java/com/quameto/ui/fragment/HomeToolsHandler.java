/*
 * Handler that, on message code 0, refreshes all three tools sections of HomeToolsFragment and
 * then tells the new-flag listener whether any new-flag tip remains.
 */
package com.quameto.ui.fragment;

import android.os.Handler;
import android.os.Message;

class HomeToolsHandler extends Handler {
    final HomeToolsFragment fragment;

    HomeToolsHandler(HomeToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.updateToolsFirst();
                fragment.updateToolsSecond();
                fragment.updateToolsThird();
                // The listener is optional, and flag state is reported only after all three
                // sections have been refreshed.
                if (fragment.mINewFlagListener != null) {
                    fragment.mINewFlagListener.onNewFlagChange(!fragment.isAllNotNewFlagTip());
                }
                break;
            default:
                break;
        }
    }
}
