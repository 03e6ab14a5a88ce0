/*
 * Drives AutoTextView's text rotation: each handled message shows the next text, then queues
 * another after the view's interval.
 */
package com.quameto.ui.views;

import android.os.Handler;
import android.os.Message;

class AutoTextHandler extends Handler {
    final AutoTextView textView;

    AutoTextHandler(AutoTextView view) {
        this.textView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        textView.showNextText();
        textView.handler.sendEmptyMessageDelayed(0, textView.interval);
    }
}
