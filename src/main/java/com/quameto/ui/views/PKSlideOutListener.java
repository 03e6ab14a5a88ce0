/*
 * Once downLayoutUp's slide-in ends, plays a short bounce and schedules the second PK stage.
 */
package com.quameto.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;

/**
 * 最后弹动一下再缩回去
 */
class PKSlideOutListener extends AnimatorListenerAdapter {

    final PKLayoutHandler handler;

    PKSlideOutListener(PKLayoutHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AnimatorSet s1 = new AnimatorSet();
        // Moves from 0 to 30 pixels down, then from 30 back to -1, in sequence. setDuration on the
        // set gives each child 30 ms, about 60 ms in total.
        ObjectAnimator leftAnim1 = ObjectAnimator.ofFloat(handler.layout.downLayoutUp, "translationY", new float[]{0, 30});
        ObjectAnimator leftAnim2 = ObjectAnimator.ofFloat(handler.layout.downLayoutUp, "translationY", new float[]{30, -1});
        s1.play(leftAnim1).before(leftAnim2);
        s1.setInterpolator(new AccelerateInterpolator());
        s1.setDuration(30);
        s1.start();
        // Posts message 3 to the layout's handler two seconds later, which starts the separation
        // animation in PKLayoutHandler.
        handler.layout.handler.sendEmptyMessageDelayed(3, 2000);
    }


}
