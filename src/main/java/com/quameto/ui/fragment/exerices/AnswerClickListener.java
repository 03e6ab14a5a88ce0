/*
 * Records a tapped view's String tag as the fragment's answer; for type 3 questions, commit
 * enables only once the multi-choice answer passes one character, otherwise the answer is checked
 * at once.
 */
package com.quameto.ui.fragment.exerices;

import android.view.View;

class AnswerClickListener implements View.OnClickListener {
    final QuestionBaseFragment fragment;

    AnswerClickListener(QuestionBaseFragment questionBaseFragment) {
        this.fragment = questionBaseFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.addAnswer((String) v.getTag());
        if (this.fragment.mQuestion.type == 3) {
            this.fragment.mBtnCommit.setEnabled(this.fragment.mQuestion.multiChoiceanswer.length() > 1);
        } else {
            this.fragment.onCheckQuestion();
        }
    }
}
