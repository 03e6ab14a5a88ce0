package com.quameto.ui.activitys.supercoach;

import android.os.CountDownTimer;

import com.quameto.kmer.R;

/**
 * Drives the get-code label during the resend wait and re-enables the button at the end.
 */
class CodeCountDownTimer extends CountDownTimer {
    final BindCoachActivity activity;

    CodeCountDownTimer(BindCoachActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The flag is set before setButtonClickable, so that check sees the wait has ended.
        activity.mCountDownFinished = true;
        activity.mGetCodeView.setText(R.string.login_message_identification_code);
        activity.setButtonClickable();
    }

    @Override
    public void onTick(long time) {
        // Time is in milliseconds and the division truncates, so 59,400 ms shows 59.
        activity.mGetCodeView.setText(time / 1000 + "秒后重新获取");
    }
}
