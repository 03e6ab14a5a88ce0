/*
 * Hides a LinearLayout once its animation finishes, using GONE so the layout no longer takes up
 * space. The start and repeat callbacks are empty.
 */
package com.quameto.ui.views;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class HideAnimationListener implements Animation.AnimationListener {

    final PKEmotionView emotionView;
    final LinearLayout layout;

    HideAnimationListener(PKEmotionView emotionView, LinearLayout layout) {
        this.emotionView = emotionView;
        this.layout = layout;
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Setting GONE at the end rather than at the start lets the hide animation play out
        // visibly first.
        layout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


}
