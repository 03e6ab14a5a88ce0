/*
 * Completes the collapse animation of a ModelView. When the animation ends, the view's height is
 * set to headerHeight and the view is refreshed; start and cancel do nothing.
 */
package com.quameto.ui.activitys.exercise;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CollapseAnimatorListener extends AnimatorListenerAdapter {
    final ModelView owner;

    CollapseAnimatorListener(ModelView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.getLayoutParams().height = owner.headerHeight;
        // Passing the params back in is what makes the view lay itself out again with the new
        // height.
        owner.setLayoutParams(owner.getLayoutParams());
        owner.refresh();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
