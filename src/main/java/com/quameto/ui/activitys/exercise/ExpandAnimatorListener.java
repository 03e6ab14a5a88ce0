/*
 * Prepares a ModelView for its expand animation. As soon as the animation starts, the view's
 * height is set to fullHeight minus 100 dp, converted to pixels; end and cancel do nothing.
 */
package com.quameto.ui.activitys.exercise;

import com.dortefen.android.lib.commons.DensityUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ExpandAnimatorListener extends AnimatorListenerAdapter {
    final ModelView owner;

    ExpandAnimatorListener(ModelView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Example: with fullHeight 1920 px and density 3, 100 dp becomes 300 px, so the height is
        // set to 1620 px.
        owner.getLayoutParams().height = owner.fullHeight - DensityUtil.dip2px(owner.context, 100);
        owner.setLayoutParams(owner.getLayoutParams());
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
