/*
 * When the animator it listens to ends, starts a one-second bounce on the activity's pass-rate
 * text by scaling it on both axes. This chains a second effect after whatever animation it is
 * registered on.
 */
package com.quameto.ui.activitys.vip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

/**
 * 通过率文字的弹跳缩放动画
 */

class PassRateAnimationListener extends AnimatorListenerAdapter {
    final VIPActivity activity;

    PassRateAnimationListener(VIPActivity vipactivity) {
        super();
        activity = vipactivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Keyframes are fractions of the 1000 ms: scale 1 at 0 ms, 2 at 200 ms, 1 at 500 ms, 0.5
        // at 750 ms, and 1 at the end, so the text finishes at normal size.
        Keyframe keyframe = Keyframe.ofFloat(0.0F, 1.0F);
        Keyframe keyframe1 = Keyframe.ofFloat(0.2F, 2.0F);
        Keyframe keyframe2 = Keyframe.ofFloat(0.5F, 1.0F);
        Keyframe keyframe3 = Keyframe.ofFloat(0.75F, 0.5F);
        Keyframe keyframe4 = Keyframe.ofFloat(1.0F, 1.0F);
        // X and Y share the same keyframes, so the text scales evenly.
        PropertyValuesHolder propertyvaluesholder = PropertyValuesHolder.ofKeyframe("scaleX", new Keyframe[]{keyframe, keyframe1, keyframe2, keyframe3, keyframe4});
        PropertyValuesHolder propertyvaluesholder1 = PropertyValuesHolder.ofKeyframe("scaleY", new Keyframe[]{keyframe, keyframe1, keyframe2, keyframe3, keyframe4});
        ObjectAnimator.ofPropertyValuesHolder(activity.mTVPassRate, new PropertyValuesHolder[]{propertyvaluesholder, propertyvaluesholder1}).setDuration(1000L).start();
    }
}
