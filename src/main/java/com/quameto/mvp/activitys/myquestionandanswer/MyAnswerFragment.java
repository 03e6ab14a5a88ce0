/*
 * Configures the shared question-and-answer list page for questions the user has answered: request
 * type "2", a fresh MyQuestionAdapter and the empty-list message.
 */
package com.quameto.mvp.activitys.myquestionandanswer;

/**
 * 我回答过的问题
 */
public class MyAnswerFragment extends MyQuestionAndAnswerBaseFragment {

    @Override
    protected String getType() {
        return "2";
    }

    @Override
    protected MyQuestionAdapter getAdapter() {
        return new MyQuestionAdapter(getContext());
    }

    @Override
    protected String getEmptyString() {
        return "你还没有回答过问题";
    }
}
