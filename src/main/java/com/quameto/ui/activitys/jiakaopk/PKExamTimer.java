/*
 * Counts down a PKExamActivity's exam. Each tick checks the network, showing a toast and finishing
 * the activity when offline, then writes the whole seconds left into mLeftTime and the mTimer
 * label. Reaching zero calls finishExam.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.os.CountDownTimer;

import com.dortefen.android.lib.network.NetworkUtils;
import com.dortefen.android.lib.commons.ToastUtil;

class PKExamTimer extends CountDownTimer {
    final PKExamActivity activity;

    PKExamTimer(PKExamActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finishExam();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!NetworkUtils.isNetworkAvailable(activity.mContext)) {
            ToastUtil.show(activity.mContext, "网络连接已断开");
            activity.finish();
        }
        // Integer division truncates, so 9,800 ms shows as 9.
        activity.mLeftTime = (int) (millisUntilFinished / 1000);
        activity.mTimer.setText("" + activity.mLeftTime);
    }
}
