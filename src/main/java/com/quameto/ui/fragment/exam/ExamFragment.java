/*
 * Exam-mode question page that shows the result once a question is set; checking records the
 * answer, flags wrong ones, moves on and updates the stored question.
 */
package com.quameto.ui.fragment.exam;

import android.annotation.SuppressLint;

import com.quameto.ui.fragment.exerices.QuestionBaseFragment;

@SuppressLint("ValidFragment")
public class ExamFragment extends QuestionBaseFragment {

	@Override
	protected void onSetQuestion() {
		super.onSetQuestion();
		showResult();
	}

	@Override
	protected void onCheckQuestion() {
		setMyAnswer();
		showResult();
		mQuestion.is_show_in_wrong = mQuestion.isWrong();
		onGoNextScreen();
		updateSqliteQuestion();
		super.onCheckQuestion();
	}

}
