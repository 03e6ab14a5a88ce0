/*
 * Message 1 is the banner refresh tick. Handling it drops any other pending tick, so only one
 * refresh is queued, and then calls BannerManager.updateData.
 */
package com.quameto.data.repo.impl;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final BannerManager manager;

    BannerHandler(BannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                manager.mHandler.removeMessages(1);
                manager.updateData();
                break;
        }
    }
}
