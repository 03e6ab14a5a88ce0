/*
 * Runnable wrapping the fragment's setQuestion so the call can be posted or scheduled rather than
 * made inline.
 */
package com.quameto.ui.fragment.exerices;

class SetQuestionTask implements Runnable {
    final QuestionBaseFragment fragment;

    SetQuestionTask(QuestionBaseFragment questionBaseFragment) {
        this.fragment = questionBaseFragment;
    }

    @Override
    public void run() {
        this.fragment.setQuestion();
    }
}
