/*
 * Holds a row view and its title, description and extra text views, tied to a
 * SpecialExerciseAdapter.
 */
package com.quameto.ui.adatpers;

import android.view.View;
import android.widget.TextView;

class StudyGuideViewHolder {
    final SpecialExerciseAdapter adapter;

    StudyGuideViewHolder(SpecialExerciseAdapter specialExerciseAdapter) {
        adapter=specialExerciseAdapter;
    }

    View itemView;

    TextView titleText;

    TextView descText;

    TextView extraText;
}
