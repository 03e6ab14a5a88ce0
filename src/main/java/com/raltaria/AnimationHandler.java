package com.raltaria;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

/**
 * Handles the timing pulse that is shared by all active ValueAnimators, so that all
 * animations share the same times for calculating their values.
 */
class AnimationHandler extends Handler {
    /**
     * Message 0 starts pending animations and then runs one frame. Message 1 runs a frame only.
     * Any other message is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        boolean callAgain = true;
        ArrayList<ValueAnimator> animations = ValueAnimator.animations.get();
        ArrayList<ValueAnimator> delayedAnims = ValueAnimator.delayedAnims.get();
        switch (msg.what) {
            case 0:
                ArrayList<ValueAnimator> pendingAnimations = ValueAnimator.pendingAnimations.get();
                // If animations were already active or delayed, a frame chain is already
                // scheduled. Scheduling another here would double the frame rate, so callAgain is
                // false.
                callAgain = (animations.size() <= 0 && delayedAnims.size() <= 0);
                // Starting an animation may queue more pending ones. The list is copied and
                // cleared each pass, and the loop repeats until it stays empty.
                while (pendingAnimations.size() > 0) {
                    ArrayList<ValueAnimator> pending =
                            (ArrayList<ValueAnimator>) pendingAnimations.clone();
                    pendingAnimations.clear();
                    int count = pending.size();
                    for (int i = 0; i < count; ++i) {
                        ValueAnimator anim = pending.get(i);
                        // If the animation has a non-zero startDelay, place it on the delayed list
                        if (anim.startDelay == 0) {
                            anim.startAnimation();
                        } else {
                            delayedAnims.add(anim);
                        }
                    }
                }
                break;
            case 1:
                break;
            default:
                return;
        }
        int count;
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        ArrayList<ValueAnimator> readyAnimations = ValueAnimator.readyAnims.get();
        ArrayList<ValueAnimator> finishedAnimations = ValueAnimator.endingAnims.get();
        // First, process animations currently sitting on the delayed queue, adding
        // them to the active animations if they are ready
        count = delayedAnims.size();
        // Ready animations are collected first and removed afterwards, so delayedAnims isn't
        // changed while it is being iterated.
        for (int i = 0; i < count; ++i) {
            ValueAnimator anim = delayedAnims.get(i);
            if (anim.delayedAnimationFrame(currentTime)) {
                readyAnimations.add(anim);
            }
        }
        count = readyAnimations.size();
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                ValueAnimator anim = readyAnimations.get(i);
                anim.startAnimation();
                anim.running = true;
                delayedAnims.remove(anim);
            }
            readyAnimations.clear();
        }
        // Now process all active animations. The return value from animationFrame()
        // tells the handler whether it should now be ended
        count = animations.size();
        int i = 0;
        while (i < count) {
            ValueAnimator anim = animations.get(i);
            if (anim.animationFrame(currentTime)) {
                finishedAnimations.add(anim);
            }
            // If the list shrank, this animation removed itself. The same index now holds the next
            // one. It was already ended, so it is dropped from finishedAnimations.
            if (animations.size() == count) {
                ++i;
            } else {
                // An animation might be canceled or ended by client code
                // during the animation frame. Check to see if this happened by
                // seeing whether the list size is the same as it was before
                // calling animationFrame().
                --count;
                finishedAnimations.remove(anim);
            }
        }
        if (finishedAnimations.size() > 0) {
            // The size is re-read every pass, because endAnimation may change the list.
            for (i = 0; i < finishedAnimations.size(); ++i) {
                finishedAnimations.get(i).endAnimation();
            }
            finishedAnimations.clear();
        }
        // Schedule next event
        if (callAgain) {
            if (!animations.isEmpty() || !delayedAnims.isEmpty()) {
                // The next frame comes frameDelay after this frame began. For example, with
                // frameDelay 10 and 3 ms spent, the delay is 7. It is never negative.
                sendEmptyMessageDelayed(1, Math.max(0, ValueAnimator.frameDelay -
                        (AnimationUtils.currentAnimationTimeMillis() - currentTime)));
            }
        }
    }
}
