/*
 * A question fragment for PK play. It checks each answer, reports whether it was wrong to an
 * optional listener, then moves to the next screen and updates the stored question.
 */
package com.quameto.ui.fragment.jiakaopk;

import com.quameto.b.request.Selectable;
import com.quameto.data.repo.impl.NonCachingLoader;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;

public class PKFragment extends QuestionBaseFragment {

    private OnCheckQuestionListener mListener;
    private Selectable mCurModel;

    @Override
    protected Selectable mGetNightModel() {
        // The NonCachingLoader is created lazily on the first call, and that same instance is
        // reused afterwards.
        if (mCurModel == null) {
            mCurModel = new NonCachingLoader(mContext);
        }
        return mCurModel;
    }

    @Override
    protected void onCheckQuestion() {
        setMyAnswer();
        showResult();
        mQuestion.is_show_in_wrong = mQuestion.isWrong();

        // The listener is optional: with none set, the check still records, advances and updates.
        if (mListener != null) {
            mListener.onCheckQuestion(mQuestion.isWrong());
        }
        onGoNextScreen();
        updateSqliteQuestion();
        super.onCheckQuestion();
    }

    @Override
    protected void onSetQuestion() {
        super.onSetQuestion();
        showResult();
    }

    public void setListener(OnCheckQuestionListener listener) {
        this.mListener = listener;
    }

}
