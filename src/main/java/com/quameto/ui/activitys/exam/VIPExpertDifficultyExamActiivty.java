/*
 * Exam variant whose questions come from QuestionDao.getHardQuestions for the current car and
 * subject type; it reports VIP exam type 2.
 */
package com.quameto.ui.activitys.exam;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;

import java.util.List;

public class VIPExpertDifficultyExamActiivty extends ExamActivity{
	@Override
	protected List<Question> getQuestionsFromSql() {
		return QuestionDao.getHardQuestions(mContext, carType, kemuType);
	}

	@Override
	protected int getVIPEXAMType() {
		return 2;
	}

}
