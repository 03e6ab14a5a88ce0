/*
 * Runs the two stages of a PK round animation on views held by PKLinearLayout, selected by message
 * code. Message 1 slides downLayoutUp into place from halfHeight and shrinks jngLayout to half
 * size; when the slide ends, PKSlideOutListener bounces the layout and posts message 3 two seconds
 * later. Message 3 shows the up and down images, hides jngLayout, slides and fades the up and down
 * layouts apart, and fades dataContainer, whose end triggers PKRoundEndListener. Every animator
 * here takes its duration from layout.duration.
 */
package com.quameto.ui.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * 该动画主要用于控制PK环节的动画展示
 */
class PKLayoutHandler extends Handler {

    final PKLinearLayout layout;

    PKLayoutHandler(PKLinearLayout pkLinearLayout) {
        this.layout = pkLinearLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Translates downLayoutUp from halfHeight to 0, so with a halfHeight of 300 it starts
            // 300 pixels below its laid-out position and ends there.
            case 1:
                ObjectAnimator animator = ObjectAnimator.ofFloat(layout.downLayoutUp, "translationY", new float[]{layout.halfHeight, 0});
                animator.setDuration(layout.duration);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.addListener(new PKSlideOutListener(PKLayoutHandler.this));

                // Both scale axes run in one AnimatorSet, so jngLayout shrinks evenly from full to
                // half size, in step with the slide because both use the same duration.
                ObjectAnimator pkScaleXAnim = ObjectAnimator.ofFloat(layout.jngLayout, "scaleX", new float[]{1, 0.5f});
                ObjectAnimator pkScaleYAnim = ObjectAnimator.ofFloat(layout.jngLayout, "scaleY", new float[]{1, 0.5f});
                AnimatorSet animator11 = new AnimatorSet();
                animator11.play(pkScaleXAnim).with(pkScaleYAnim);
                animator11.setInterpolator(new AccelerateInterpolator());

                animator11.setDuration(layout.duration);

                animator.start();
                animator11.start();
                // jngLayout is made visible after the animators start; message 3 hides it again.
                layout.jngLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                // The single-value alpha animators below fade each view from its current alpha to
                // 0.
                layout.upImage.setVisibility(View.VISIBLE);
                layout.downImage.setVisibility(View.VISIBLE);
                layout.jngLayout.setVisibility(View.GONE);

                AnimatorSet separatorAnimator = new AnimatorSet();
                ObjectAnimator dleftTranAnim = ObjectAnimator.ofFloat(layout.downLayoutUp, "translationY", new float[]{0, layout.halfHeight});
                ObjectAnimator dlaAnim = ObjectAnimator.ofFloat(layout.downLayoutUp, "alpha", new float[]{0});
                separatorAnimator.play(dleftTranAnim).with(dlaAnim);
                separatorAnimator.setInterpolator(new AccelerateInterpolator());
                separatorAnimator.setDuration(layout.duration);
                separatorAnimator.start();

                AnimatorSet leftAnimator = new AnimatorSet();
                // upLayout moves up by halfHeight while downLayout and downLayoutUp move down by
                // the same amount, so the layouts part in opposite directions.
                ObjectAnimator leftTranAnim = ObjectAnimator.ofFloat(layout.upLayout, "translationY", new float[]{0, -layout.halfHeight});
                ObjectAnimator laAnim = ObjectAnimator.ofFloat(layout.upLayout, "alpha", new float[]{0});
                leftAnimator.play(leftTranAnim).with(laAnim);
                leftAnimator.setInterpolator(new AccelerateInterpolator());
                leftAnimator.setDuration(layout.duration);
                leftAnimator.start();
                AnimatorSet rightAnimator = new AnimatorSet();
                ObjectAnimator rightTranAnim = ObjectAnimator.ofFloat(layout.downLayout, "translationY", new float[]{0, layout.halfHeight});
                ObjectAnimator raAnim = ObjectAnimator.ofFloat(layout.downLayout, "alpha", new float[]{0});
                rightAnimator.play(rightTranAnim).with(raAnim);
                rightAnimator.setInterpolator(new AccelerateInterpolator());
                rightAnimator.setDuration(layout.duration);
                rightAnimator.start();
                // Only this animator has an end listener, so the round-end work runs once, when
                // dataContainer has finished fading.
                ObjectAnimator roundAnimator = ObjectAnimator.ofFloat(layout.dataContainer, "alpha", new float[]{0});
                roundAnimator.setDuration(layout.duration);
                roundAnimator.setInterpolator(new AccelerateInterpolator());
                roundAnimator.addListener(new PKRoundEndListener(PKLayoutHandler.this));
                roundAnimator.start();
                break;
            // Any other message code is ignored.
            default:
        }
    }

}
