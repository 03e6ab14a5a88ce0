/*
 * Click listener that calls showBoard on the owning ExerciseActivity, the same action as
 * BoardClickListener.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

class BoardButtonClickListener implements View.OnClickListener {
    final ExerciseActivity owner;

    BoardButtonClickListener(ExerciseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showBoard();
    }
}
