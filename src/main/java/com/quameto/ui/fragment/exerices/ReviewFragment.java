package com.quameto.ui.fragment.exerices;

import android.annotation.SuppressLint;

/**
 * 复习测试页面
 */
@SuppressLint("ValidFragment")
public class ReviewFragment extends QuestionBaseFragment {

	@Override
	public void onSelectedQuestion() {
		showExplain();
	}

	@Override
	protected void onCheckQuestion() {
		// review mode does not check the selected answer
	}

	@Override
	protected void onSetQuestion() {
		super.onSetQuestion();
		showResult();
		setAllAnswerEnable(false);
	}
}
