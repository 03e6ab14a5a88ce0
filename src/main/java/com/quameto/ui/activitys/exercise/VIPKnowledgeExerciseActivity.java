/*
 * Exercise screen whose questions are selected by a mark string from the
 * "intent_vip_question_mark" extra, filtered by carType and kemuType. It opens at go_index, which
 * starts at 0, and saves no question index. Reaching the end shows a last-question toast.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;
import com.quameto.kmer.R;
import com.quameto.dao.database.QuestionDao;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.List;

/**
 * 理论知识刷题
 * 
 */
public class VIPKnowledgeExerciseActivity extends ExerciseActivity {

	int go_index = 0;

	@Override
	protected int getIndex() {
		return go_index;
	}

	@Override
	protected void onCheckLastQuestion(boolean isLastQuestion) {
		// The toast is shown regardless of the isLastQuestion value.
		ToastUtil.show(this.mContext, mContext.getString(R.string.last_question));
	}

	@Override
	protected void getIntentData() {
		if (getIntent() != null) {
			mStrQuestionMark = getIntent().getStringExtra(
					"intent_vip_question_mark");
		}

	}

	@Override
	protected List<Question> getQuestionsFromSql() {
		return QuestionDao.getQuestionsByMark(
				this, mStrQuestionMark, carType, kemuType);
	}

	/**
	 * Empty by default. getIntentData replaces it, with null when the extra is absent.
	 */
	private String mStrQuestionMark = "";

	@Override
	public boolean isShowStickyHeader() {
		return false;
	}

	@Override
	protected void setPaichuVisible() {
	}

	@Override
	protected void saveQuestionIndexs(int position) {
		// do not save
	}
}
