/*
 * Builds a horizontal shake lasting 500 ms: CycleInterpolator swings the view up to 10 pixels
 * either side along x, counts times, so counts 3 gives three swings.
 */
package com.quameto.util;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class ShakeAnimator {
    private static ShakeAnimator instance = null;

    public static Animation createShakeAnimation(int counts) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
        translateAnimation.setInterpolator(new CycleInterpolator((float) counts));
        translateAnimation.setDuration(500);
        return translateAnimation;
    }
}
