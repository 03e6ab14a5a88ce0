/*
 * Timer tick: posts message 0 for a display refresh, then increments the activity's count on the
 * Timer thread.
 */
package com.quameto.ui.activitys.exam;

import java.util.TimerTask;

class ExamTimerTask extends TimerTask {

    final ExamActivity activity;

    ExamTimerTask(ExamActivity examActivity) {
        this.activity = examActivity;
    }

    @Override
    public void run() {
        activity.sendMessage(0);
        activity.count++;
    }
}
