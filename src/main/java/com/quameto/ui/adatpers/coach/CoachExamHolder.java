/*
 * Caches the views of one exam row for CoachExamAdapter, including the plain view used as a
 * coloured dot.
 */
package com.quameto.ui.adatpers.coach;

import android.view.View;
import android.widget.TextView;

class CoachExamHolder {
    TextView timeView;
    TextView notifyView;
    TextView subjectView;
    View pointView;
}
