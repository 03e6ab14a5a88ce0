package com.quameto.ui.views;

import android.view.animation.Animation;

/**
 * Empty AnimationListener, so listeners override only the callbacks they need.
 */
abstract class AnimationEndAdapter implements Animation.AnimationListener {

    /**
     * Abstract although every method has a body, so it is only used through subclasses.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
