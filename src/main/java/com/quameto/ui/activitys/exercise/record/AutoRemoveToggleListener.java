/*
 * Flips the stored exercise-move preference when the footer toggle image is tapped, and swaps the
 * image to match the new value.
 */
package com.quameto.ui.activitys.exercise.record;

import android.view.View;
import android.widget.ImageView;

import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

class AutoRemoveToggleListener implements View.OnClickListener {
    final ErrorQuestionActivity activity;
    final ImageView toggleImage;

    AutoRemoveToggleListener(ErrorQuestionActivity activity,ImageView toggleImage) {
        this.activity = activity;
        this.toggleImage = toggleImage;
    }

    @Override
    public void onClick(View v) {
        // The stored value is read before it is written, so both the image and the preference take
        // its inverse; e.g. a stored true shows table_off and stores false.
        boolean isMove = UserPrefs.isExerciseMove(activity.getApplicationContext());
        toggleImage.setImageResource(isMove ? R.drawable.table_off : R.drawable.table_on);
        UserPrefs.setExerciseMove(activity.getApplicationContext(), !isMove);
    }
}
