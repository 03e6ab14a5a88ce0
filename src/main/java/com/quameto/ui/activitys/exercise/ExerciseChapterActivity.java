/*
 * Runs one chapter's question list. The chapter id and position come from the "cid" and "pos"
 * intent extras, questions are loaded by chapter id, and the saved position is stored in UserPrefs
 * under the chapter position.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;

import java.util.List;

public class ExerciseChapterActivity extends ExerciseActivity {

    int id = 0;
    int pos = 0;


    @Override
    protected int getIndex() {
        return UserPrefs.getChapterIndex(mContext, carType, kemuType, pos);
    }

    @Override
    protected void saveQuestionIndexs(int index) {
        UserPrefs.setChapterIndex(mContext, carType, kemuType, pos, index);
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        id = getIntent().getIntExtra("cid", 0);
        // pos is set only here, so getIndex and saveQuestionIndexs use key 0 until the questions
        // have been loaded.
        pos = getIntent().getIntExtra("pos", 0);
        return QuestionDao.getPracticeQuestions(mContext, id, kemuType, carType);
    }

    @Override
    public boolean isShowStickyHeader() {
        return false;
    }

}
