package com.quameto.ui.views;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 makes the opponent answer with a random emotion from the right side.
 */
class PKEmotionHandler extends Handler {

    /**
     * Held strongly, so the view stays reachable while messages are queued.
     */
    final PKEmotionView view;

    PKEmotionHandler(PKEmotionView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == 1) {
            view.addRightEmotion(1);
        }
    }
}
