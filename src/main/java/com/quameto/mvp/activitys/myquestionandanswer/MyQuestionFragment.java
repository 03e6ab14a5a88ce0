/*
 * Configures the shared question-and-answer list page for questions the user has asked: request
 * type "1", a fresh MyQuestionAdapter and the empty-list message.
 */
package com.quameto.mvp.activitys.myquestionandanswer;

/**
 * 我的提问
 */
public class MyQuestionFragment extends MyQuestionAndAnswerBaseFragment {

    @Override
    protected String getType() {
        return "1";
    }

    @Override
    protected MyQuestionAdapter getAdapter() {
        return new MyQuestionAdapter(getContext());
    }

    @Override
    protected String getEmptyString() {
        return "你还没有提过问题";
    }
}
