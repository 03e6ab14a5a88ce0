/*
 * Timer tick that posts message code 4 to the exam handler, moving the work off the Timer thread
 * so the handler advances the machine opponent.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.os.Message;

import java.util.TimerTask;

class PKExamTimerTask extends TimerTask {
    final PKExamActivity activity;
    PKExamTimerTask(PKExamActivity activity) {
        this.activity = activity;
    }
    public void run ()
    {
        Message message = this.activity.handler.obtainMessage();
        message.what = 4;
        this.activity.handler.sendMessage(message);
    }
}
