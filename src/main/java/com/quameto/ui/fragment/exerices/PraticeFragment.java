/*
 * Practice screen: a check records the answer, shows the result, updates the wrong-list and upload
 * flags, saves, then runs the base check; explanation display follows each question's explainshow
 * flag.
 */
package com.quameto.ui.fragment.exerices;

import android.annotation.SuppressLint;

import com.quameto.dao.database.UserPrefs;

@SuppressLint("ValidFragment")
public class PraticeFragment extends QuestionBaseFragment {

	@Override
	protected void onCheckQuestion() {
		setMyAnswer();
		showResult();
		if (mQuestion.isWrong()) {
			if (mSettingModel.isHomeEnter())
				showExplain();
			mQuestion.is_show_in_wrong = true;
			mQuestion.upload_flag = 0;
		} else {
			if (UserPrefs.isExerciseMoveEnabled(getActivity())) {
				// upload_flag resets to 0 only when a question actually leaves the wrong list.
				if (mQuestion.is_show_in_wrong) {
					mQuestion.upload_flag = 0;
				}
				mQuestion.is_show_in_wrong = false;
			}
			if (mSettingModel.isShowInput()) {
				onGoNextScreen();
			}
		}
		updateSqliteQuestion();
		super.onCheckQuestion();
	}

	@Override
	protected void onSetQuestion() {
		super.onSetQuestion();
		showResult();
	}

	@Override
	public void onSelectedQuestion() {
		if (!mQuestion.explainshow) {
			hideExplain();
		} else {
			showExplain();
		}
	}
}
