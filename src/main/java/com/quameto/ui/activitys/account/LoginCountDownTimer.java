/*
 * Drives the login screen's resend countdown, writing the remaining seconds into the get-code
 * button label on each tick.
 */
package com.quameto.ui.activitys.account;

import android.os.CountDownTimer;

import com.quameto.kmer.R;

class LoginCountDownTimer extends CountDownTimer {
    final LoginActivity activity;
    LoginCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The flag is set before setButtonClickable runs, because that method reads it to decide
        // whether to re-enable the button.
        activity.mCountDownFinished = true;
        activity.mBtnGetCode.setText(R.string.login_message_identification_code);
        activity.setButtonClickable();
    }

    @Override
    public void onTick(long time) {
        // Integer division drops the fraction, so for example 59400 ms remaining shows 59 before
        // the fixed suffix.
        activity.mBtnGetCode.setText(time/1000+"秒后重新获取");
    }
}
