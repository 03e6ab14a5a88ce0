/*
 * After the start overlay fades out, it hides the overlay, shows the exam frame, turns on the
 * emotion view's machine animation and starts the exam timer.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PKStartAnimatorListener extends AnimatorListenerAdapter {
    final PKExamHandler handler;
    PKStartAnimatorListener(PKExamHandler handler) {
        this.handler = handler;
    }
    public void onAnimationEnd ( Animator animation )
    {
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.handler.activity.anim_container.setVisibility(8);
        this.handler.activity.frame_container.setVisibility(0);
        this.handler.activity.pkemotionview.setMachAnim(true);
        this.handler.activity.startTimer();
    }
}
