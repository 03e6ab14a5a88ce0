package com.quameto.ui.fragment.exerices;

import android.annotation.SuppressLint;

@SuppressLint("ValidFragment")
public class BeitiFragment extends QuestionBaseFragment {

	@Override
	protected void onSetQuestion() {
		// The base setup runs first, so the answer copied below overwrites whatever it loaded.
		super.onSetQuestion();
		// Recitation mode: the correct answer is shown as the chosen one
		mQuestion.my_answer = mQuestion.answerTrue;
		showResult();
	}

	@Override
	public void onSelectedQuestion() {
		// The explanation follows the auto-show setting each time this question is selected.
		if(!mSettingModel.isHomeEnter()){
			hideExplain();
		}else{
			showExplain();
		}
	}

}
