/*
 * Phase exam variant. It reads a zero-based phase from the vip_intent_phase extra, draws random
 * questions for subject phase + 1 and reports VIP exam type 0.
 */
package com.quameto.ui.activitys.exam;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;

import java.util.List;

public class VIPPhaseExamActivity extends ExamActivity{

	private int mPhaseStartFromZero = 0;
	@Override
	protected void getIntentData() {
		if(getIntent() != null){
			mPhaseStartFromZero = getIntent().getIntExtra("vip_intent_phase", 0);
			// SUPPRESS CHECKSTYLE
			if(mPhaseStartFromZero < 0 || mPhaseStartFromZero > 4){
				mPhaseStartFromZero = 0;
			}
		}
	}
	@Override
	protected List<Question> getQuestionsFromSql() {
		return QuestionDao.getRandomQuestionsFromSubject(mContext, 1 + mPhaseStartFromZero,carType, kemuType);
	}
	@Override
	protected int getVIPEXAMType() {
		return 0;
	}
	
}
