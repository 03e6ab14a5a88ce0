/*
 * Exam variant whose questions come from QuestionDao.getNotDoneQuestions for the current car and
 * subject type; it reports VIP exam type 1.
 */
package com.quameto.ui.activitys.exam;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;

import java.util.List;

public class VIPIntelligentMoniExamActivity extends ExamActivity{

	@Override
	protected List<Question> getQuestionsFromSql() {
		return QuestionDao.getNotDoneQuestions(mContext, carType, kemuType);
	}

	@Override
	protected int getVIPEXAMType() {
		return 1;
	}

}
