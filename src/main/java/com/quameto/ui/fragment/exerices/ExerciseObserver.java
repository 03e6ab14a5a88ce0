/*
 * Callbacks for observers of an exercise: checking, moving to the next screen, and explanation
 * visibility.
 */
package com.quameto.ui.fragment.exerices;

public interface ExerciseObserver {
    void onCheckQuestion();

    void onGoNextScreen();

    void onShowExplain(boolean show);
}
