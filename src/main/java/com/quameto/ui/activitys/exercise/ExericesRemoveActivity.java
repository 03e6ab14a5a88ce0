/*
 * Lists removed questions, either all of them or one "mid" category, and reworks the upper panel.
 * The second label reads "恢复本题" with its own icon, clicks on tv_second call doDelete, the collect
 * text is left unchanged, and the first label shows only the position.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;

import java.util.List;

/*
* 查看我移除的题目
* */
public class ExericesRemoveActivity extends ExerciseActivity {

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
        if (mid == 0) {
            return QuestionDao.getRemovedQuestions(mContext, carType, kemuType);
        } else {
            return QuestionDao.getRemovedQuestionsByType(mContext, mid, carType, kemuType);
        }
    }

    @Override
    protected void initUpPanel() {
        super.initUpPanel();

        // These calls run after super.initUpPanel, so their text and icon are applied last.
        getTvUp()[1]
                .setText("恢复本题");

        getTvUp()[1]
                .setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.icon_examin_qxpaichu),
                        null, null);

    }

    @Override
    protected void updateCollectText() {

    }

    @Override
    protected void setUpPanel(QuestionBaseFragment paperExercisesFragment, int position) {
        // Replaces the parent's panel update with a 1-based position over the list size, so item 0
        // of 12 reads "1/12".
        getTvUp()[0].setText((getmQuestionPager().getCurrentItem() + 1) + "/"
                + getQuestions().size()
        );
    }

    @Override
    public boolean isShowStickyHeader() {
        return false;
    }


    @Override
    public void onClick(View v) {
        // Only tv_second is handled here; every other id goes to the parent's onClick.
        switch (v.getId()) {
            case R.id.tv_second:
                doDelete();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void setPaichuVisible() {

    }
}
