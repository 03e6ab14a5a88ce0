/*
 * Hides the exam video tips panel when its fade-out ends, reaching the panel through the close
 * listener's activity; start and repeat events are ignored.
 */
package com.quameto.ui.activitys.video;

import android.view.View;
import android.view.animation.Animation;

class TipsAnimationListener implements Animation.AnimationListener {
    final TipsCloseListener tipsListener;

    TipsAnimationListener(TipsCloseListener tipsListener) {
        this.tipsListener = tipsListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the panel stops taking space in the layout.
        tipsListener.activity.mTipsContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
