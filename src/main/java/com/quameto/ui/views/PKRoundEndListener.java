/*
 * After the round's final fade, calls setRount on the hosting activity and hides dataContainer.
 * The layout's context must be a PKExamActivity, or the cast throws ClassCastException.
 */
package com.quameto.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quameto.ui.activitys.jiakaopk.PKExamActivity;

/**
 * 一轮PK结束
 */
class PKRoundEndListener extends AnimatorListenerAdapter {

    final PKLayoutHandler handler;

    PKRoundEndListener(PKLayoutHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((PKExamActivity) handler.layout.context).setRount();
        handler.layout.dataContainer.setVisibility(View.GONE);
    }


}
