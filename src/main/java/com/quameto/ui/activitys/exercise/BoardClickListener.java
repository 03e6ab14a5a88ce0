/*
 * Click listener that calls showBoard on the owning ExerciseActivity; its behavior matches
 * BoardButtonClickListener.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

class BoardClickListener implements View.OnClickListener {
    final ExerciseActivity owner;

    BoardClickListener(ExerciseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showBoard();
    }
}
