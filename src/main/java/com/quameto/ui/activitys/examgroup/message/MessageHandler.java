/*
 * Main-thread handler that turns any incoming Message, whatever its content, into a change
 * notification to the receiver's observers.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
    final MessageReceiver receiver;

    MessageHandler(MessageReceiver receiver, Looper looper) {
        super(looper);
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        receiver.setChanged();
        receiver.notifyObservers();
    }
}
