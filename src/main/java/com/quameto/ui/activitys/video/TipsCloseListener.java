/*
 * Fades the tips panel out over half a second when its close icon is tapped, and hands the end of
 * the fade to TipsAnimationListener.
 */
package com.quameto.ui.activitys.video;

import android.view.View;
import android.view.animation.AlphaAnimation;

class TipsCloseListener implements View.OnClickListener {
    final ExamVideoActivity activity;

    TipsCloseListener(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        activity.mTipsContainer.startAnimation(animation);
        // Setting the listener just after startAnimation still works, because the animation begins
        // only on the next drawn frame.
        animation.setAnimationListener(new TipsAnimationListener(this));
    }
}
