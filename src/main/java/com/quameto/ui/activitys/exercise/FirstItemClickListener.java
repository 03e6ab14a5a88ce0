/*
 * Confirm-button handler that moves the owning ExerciseActivity back to its first item through
 * setCurrentItem(0).
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.ui.views.dialog.OnConfirmClickListener;

class FirstItemClickListener implements OnConfirmClickListener {
    final ExerciseActivity owner;

    FirstItemClickListener(ExerciseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setCurrentItem(0);
    }
}
