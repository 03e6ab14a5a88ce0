/*
 * Animates the round start countdown. It steps the activity's progress up to 101 every 20 ms,
 * updates the round bar, and changes the shown number from 4 down to 1 at each quarter. When
 * progress reads 100 at the top of a pass, it posts message 1 so the handler fades out the
 * overlay.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.os.Message;

class RoundProgressRunnable implements Runnable {
    final PKExamActivity activity;

    RoundProgressRunnable(PKExamActivity activity) {
        this.activity = activity;
    }
    public void run()
    {
        // The loop makes one more pass at 100, so message 1 goes out once and progress ends at
        // 101.
        while (this.activity.progress <= 100) {
            if(this.activity.progress == 100) {
                Message message = this.activity.handler.obtainMessage();
                message.what = 1;
                this.activity.handler.sendMessage(message);
            }
            this.activity.progress += 1;
            this.activity.roundProgressBar.setProgress(this.activity.progress);
            switch(this.activity.progress) {
                case 25: {
                    this.activity.roundProgressBar.setPercent(4);
                    break;
                }
                case 50: {
                    this.activity.roundProgressBar.setPercent(3);
                    break;
                }
                case 75: {
                    this.activity.roundProgressBar.setPercent(2);
                    break;
                }
                case 100: {
                    this.activity.roundProgressBar.setPercent(1);
                    break;
                }
            }
            try {
                // Starting from 0 this takes 101 steps, about 2 s.
                Thread.sleep(20);
            }
            catch(InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
