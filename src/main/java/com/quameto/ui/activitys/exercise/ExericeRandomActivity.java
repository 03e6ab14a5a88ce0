/*
 * Shows a random question set and opens at the first question not marked right, saving no
 * position; getIndex returns the position found while loading.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;

import java.util.List;

public class ExericeRandomActivity extends ExerciseActivity {

    @Override
    public boolean isShowStickyHeader() {

        return false;
    }

    @Override
    protected void saveQuestionIndexs(int index) {

    }

    int go_index = 0;

    @Override
    protected int getIndex() {

        return go_index;
    }


    @Override
    protected List<Question> getQuestionsFromSql() {
        List<Question> questions = QuestionDao.getRandomQuestions(mContext, carType, kemuType);

        // The first is_right other than 1 wins, so values 1,1,0,1 give go_index 2; if there is
        // none, go_index keeps its earlier value.
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).is_right != 1) {
                go_index = i;
                break;
            }
        }

        return questions;
    }
}
