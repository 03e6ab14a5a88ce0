/*
 * Shows either the wrong questions or the undone questions for the current car and kemu type,
 * always starting at index 0 and saving no position.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;

import java.util.List;

public class ExerciseErrorUndoActivity extends ExerciseActivity {


    @Override
    protected int getIndex() {
        return 0;
    }

    @Override
    protected void saveQuestionIndexs(int index) {
    }

    @Override
    public boolean isShowStickyHeader() {
        return false;
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        // A "type" extra of 0, or no extra at all, picks the wrong list; any other value picks the
        // undone list.
        int type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            return QuestionDao.getWrongQuestionList(mContext, carType, kemuType);
        } else {
            return QuestionDao.getUndoneQuestions(mContext, carType, kemuType);
        }
    }
}
