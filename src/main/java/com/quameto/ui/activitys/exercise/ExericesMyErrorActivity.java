/*
 * Lists wrongly answered questions, either all of them or one category chosen by the "mid" extra,
 * always starting at index 0 and saving no position.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;

import java.util.List;

/*
* 查看我做错的题目
* */
public class ExericesMyErrorActivity extends ExerciseActivity {

    @Override
    protected int getIndex() {
        return 0;
    }

    @Override
    protected void saveQuestionIndexs(int index) {
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        int mid = getIntent().getIntExtra("mid", 0);
        // mid 0, which is also the default, takes the full wrong list; any other value takes only
        // the wrong questions of that mid.
        if (mid == 0) {
            return QuestionDao.getWrongQuestionList(mContext, carType, kemuType);
        } else {
            return QuestionDao.getWrongQuestionsByType(mContext, mid, carType, kemuType);
        }
    }

    @Override
    protected void setPaichuVisible() {

    }


    @Override
    public boolean isShowStickyHeader() {
        return false;
    }
}
