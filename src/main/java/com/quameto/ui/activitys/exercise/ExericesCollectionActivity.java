/*
 * Lists collected questions, either all of them or one category chosen by the "mid" extra, and
 * drops a question from the pager when its collection is toggled.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;

import java.util.List;

/*
 * 查看收藏的题目
 * */
public class ExericesCollectionActivity extends ExerciseActivity {


    @Override
    protected int getIndex() {
        return 0;
    }

    @Override
    protected void saveQuestionIndexs(int index) {

    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        //判断是按章节查看还是所有
        int mid = getIntent().getIntExtra("mid", 0);

        // mid 0, which is also the default, loads getAllQuestions; any other value filters
        // collected questions by that mid.
        if (mid == 0) {
            return QuestionDao.getAllQuestions(mContext, carType, kemuType);
        } else {
            return QuestionDao.getCollectedQuestionsByType(mContext, mid, carType, kemuType);
        }
    }

    @Override
    protected void setPaichuVisible() {
    }

    @Override
    public void doCollection() {
        super.doCollection();
        // After the parent toggles collection, the current page is removed; if pages remain,
        // onFragmentSelected runs again for the page now at the current position.
        removeItem(getCurrentItem());
        if (getQuestions().size() <= 0) { //移除最后一个时，finish
            finish();
        } else {
            onFragmentSelected(getCurQuestionFragment(), getCurrentItem());
        }
    }

    @Override
    public boolean isShowStickyHeader() {
        return false;
    }

}
