/*
 * Makes the share item it was given (share_qq in ShareAnimationRunnable) visible once its entrance
 * animation ends.
 */
package com.quameto.ui.views;

import android.view.View;
import android.view.animation.Animation;

class QqAnimationEndListener extends AnimationEndAdapter {

    final ShareAnimationRunnable owner;
    final View view;

    QqAnimationEndListener(ShareAnimationRunnable owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }
}
