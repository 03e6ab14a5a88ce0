/*
 * Reuses the beiti mode's fragment and selection counting on the wrong-question list, always
 * opening at the first question and never saving a position.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;

import java.util.List;

public class ExerciseErrorBeitiActivity extends ExerciseBeitiActivity {


    @Override
    protected int getModelType() {
        return 4;
    }

    @Override
    protected int getIndex() {
        return 0;
    }

    @Override
    protected void saveQuestionIndexs(int index) {
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        return QuestionDao.getWrongQuestionList(mContext, carType, kemuType);
    }

    /**
     * The empty override means the parent's setPaichuVisible body does not run here.
     */
    @Override
    protected void setPaichuVisible() {

    }
}
