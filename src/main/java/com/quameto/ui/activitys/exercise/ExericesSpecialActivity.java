/*
 * Opens a special practice list chosen by the "specialtype" extra and remembers the position for
 * each list in UserPrefs. Type 0 searches questions by the "specialtitle" extra and keys the
 * position by that title. Types 1 and 2 load fixed lists and key positions by a string resource
 * title. Any other type falls back to the parent's loading and index, and saves nothing.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

import java.util.List;

/*
* 查看专项练习
* */
public class ExericesSpecialActivity extends ExerciseActivity {

    int specialType = 0; // 0 按专项标题，1 易错题，2 冲突题
    String specialTitle = null;

    @Override
    protected int getIndex() {
        // specialType is set only in getQuestionsFromSql, so before loading this reads type 0 with
        // a null title.
        switch (specialType) {
            case 0:
                return UserPrefs.getSpecialIndex(mContext, carType, kemuType, specialTitle);

            case 1:
                return UserPrefs.getSpecialIndex(this, carType, kemuType, getString(R.string.action_title_easy_wrong));

            case 2:
                return UserPrefs.getSpecialIndex(this, carType, kemuType, getString(R.string.action_title_conflict));
            default:
                break;
        }
        return super.getIndex();
    }

    @Override
    protected void saveQuestionIndexs(int index) {

        switch (specialType) {
            case 0:

                UserPrefs.setSpecialIndex(mContext, carType, kemuType, specialTitle, index);
                break;

            // For example, specialtype 1 loads getBestAnswerQuestions and saves its position under
            // the text of action_title_easy_wrong.
            case 1:
                UserPrefs.setSpecialIndex(mContext, carType, kemuType, getString(R.string.action_title_easy_wrong), index);
                break;

            case 2:
                UserPrefs.setSpecialIndex(mContext, carType, kemuType, getString(R.string.action_title_conflict), index);
                break;
            default:
                break;
        }
    }

    @Override
    protected List<Question> getQuestionsFromSql() {

        specialType = getIntent().getIntExtra("specialtype", 0);
        specialTitle = getIntent().getStringExtra("specialtitle");

        List<Question> questions;
        switch (specialType) {
            case 0:
                questions = QuestionDao.searchQuestions(mContext, specialTitle, carType, kemuType);

                break;

            case 1:
                questions = QuestionDao.getBestAnswerQuestions(mContext, carType, kemuType);
                break;

            case 2:
                questions = QuestionDao.getKeyQuestions(mContext, carType, kemuType);
                break;

            default:
                questions = super.getQuestionsFromSql();
                break;
        }

        return questions;

    }

    @Override
    public boolean isShowStickyHeader() {
        return false;
    }


}
