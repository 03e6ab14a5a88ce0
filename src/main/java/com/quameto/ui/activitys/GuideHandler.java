/*
 * Runs the guide screen's timed steps on GuideActivity. Message 1 shows a swipe hint and message 2
 * goes to the main screen. Message 3 is a one-second countdown tick that updates the skip label
 * and sends message 2 after five ticks.
 */
package com.quameto.ui.activitys;

import android.os.Handler;
import android.os.Message;

import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

class GuideHandler extends Handler {
	final GuideActivity activity;
	GuideHandler(final GuideActivity activity) {
		this.activity = activity;		
	}
	@Override
	public void handleMessage(Message msg) {
           if (msg.what == 1) {
                ToastUtil.show(activity, R.string.swapping_the_screen_to_continue);
            } else if(msg.what == 2) {
                activity.goToMain();                
                removeMessages(3);
            } else if (msg.what == 3) {
                // countdown tick: show the remaining seconds, then leave the guide once it runs out
                activity.mRemainTime += 1;
                // The label shows the seconds left; after the second tick it shows (5000 -
                // 2*1000)/1000 = 3.
                activity.tvGuideTiaoGuo.setText(activity.getString(R.string.guide_tiaoguo, (5000L - activity.mRemainTime * 1000L) / 1000L));
                if (activity.mRemainTime >= 5) {
                    if (!activity.mIsBackground) {
                        activity.mHandler.sendEmptyMessage(2);
                        activity.mHandler.removeMessages(3);
                    } else {
                        // In the background the count is held at 5, so the first tick after
                        // mIsBackground turns false sends message 2.
                        activity.mRemainTime = 5;
                    }
                }
                // The tick re-queues itself even after the removeMessages(3) above. The
                // removeMessages(3) in the message 2 branch is what ends the loop.
                sendEmptyMessageDelayed(3, 1000);
            }
	}
	
}
