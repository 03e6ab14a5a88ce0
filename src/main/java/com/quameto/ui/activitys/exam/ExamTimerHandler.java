/*
 * Receives the exam timer's messages on the thread whose looper it was created on. A message with
 * what 0 calls updateTextView, and any other code is ignored.
 */
package com.quameto.ui.activitys.exam;

import android.os.Handler;
import android.os.Message;

class ExamTimerHandler extends Handler {
    final ExamActivity activity;

    ExamTimerHandler(ExamActivity examActivity) {
        this.activity = examActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.updateTextView();
                break;
            default:
                break;
        }
    }
}
