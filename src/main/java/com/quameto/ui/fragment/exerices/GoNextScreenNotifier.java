/*
 * Runnable that calls onGoNextScreen on every observer in the fragment's mObservers, in iteration
 * order, when run.
 */
package com.quameto.ui.fragment.exerices;

class GoNextScreenNotifier implements Runnable {
    final QuestionBaseFragment fragment;

    GoNextScreenNotifier(QuestionBaseFragment questionBaseFragment) {
        this.fragment = questionBaseFragment;
    }

    @Override
    public void run() {
        for (ExerciseObserver ob : this.fragment.mObservers) {
            ob.onGoNextScreen();
        }
    }
}
