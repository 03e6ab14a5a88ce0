/*
 * Reviews the questions of one finished exam, chosen by the examId extra, and can show either only
 * the wrong questions or all of them. getQuestionsFromSql loads both lists and sets mIsErrorOnly
 * and its stored preference. getQuestions then returns the list that flag selects, so every
 * inherited pager and panel call sees the current mode. A negative onModelSelected value rereads
 * the preference and refreshes the pager. The first top button restarts the test, and once loading
 * finishes the bottom panel shows the right and wrong counts.
 */
package com.quameto.ui.activitys.exam;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.QuestionBaseActivity;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;
import com.quameto.ui.fragment.exerices.ReviewFragment;

import java.util.List;

public class ExamReviewActivity extends QuestionBaseActivity {

    List<Question> mErrorQuestion = null; // 当前试卷的错题

    List<Question> mQuestions = null; // 当前试卷的试题

    /**
     * Chooses which list getQuestions returns; it is reset during loading and by onModelSelected.
     */
    boolean mIsErrorOnly = true;


    @Override
    protected void updateUI() {
        super.updateUI();

    }

    @Override
    public void onModelSelected(int k) {
        // A negative k means the review mode changed; any other value is handled by the base
        // class.
        if (k < 0) {
            mIsErrorOnly = UserPrefs.isOnlyErrorQuestions(mContext);
            getmQuestionPager().getAdapter().notifyDataSetChanged();
        } else {
            super.onModelSelected(k);
        }
    }

    @Override
    protected void setUpPanel(QuestionBaseFragment fragment, int k) {
        // The second top button reflects the current question's collect state: selected, green and
        // labelled as cancel when collected, otherwise unselected with a colour span over the
        // collect label.
        if (getCurQuestion().collect) {
            getTvUp()[1].setSelected(true);
            getTvUp()[1].setTextColor(getResources().getColor(getRes(R.color.base_green)));
            getTvUp()[1].setText(getResources().getString(R.string.exam_cancel_collect));
        } else {
            String collect = getResources().getString(R.string.exam_collect);
            SpannableString ss = new SpannableString(collect);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_buttom_text)), 0, collect.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            getTvUp()[1].setSelected(false);
            getTvUp()[1].setText(ss);

        }
        // The pager index is zero-based, so one is added to give the position the user sees.
        setBottomCurrentQuestionIndex(getmQuestionPager().getCurrentItem() + 1, getQuestions().size());
    }

    @Override
    protected void initUpPanel() {
        super.initUpPanel();
        // Button 0 becomes the retake button with its own icon, button 3 becomes settings, and
        // button 2 and btn_third are hidden.
        getTvUp()[0].setText("重考");
        getTvUp()[0].setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_examin_chongkao), null, null);
        getTvUp()[3].setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_examin_shezhi), null, null);
        getTvUp()[3].setText(getResources().getString(R.string.setting));
        getTvUp()[2].setVisibility(View.GONE);
        findViewById(R.id.btn_third).setVisibility(View.GONE);

    }

    @Override
    protected boolean isNeedBottomPanel() {
        return true;
    }

    @Override
    public List<Question> getQuestions() {
        // Returns null if the lists have not been loaded yet.
        return mIsErrorOnly ? mErrorQuestion : mQuestions;
    }

    @Override
    protected boolean modelShowHeader() {
        return true;
    }

    @Override
    public boolean isShowStickyHeader() {
        return false;
    }

    @Override
    protected int getModelType() {
        return 2;
    }


    @Override
    protected boolean isNeedHideSettingDialogNoUseItem() {
        return true;
    }


    @Override
    protected List<Question> getQuestionsFromSql() {
        Intent intent = getIntent();
        // examId defaults to 0 when the extra is missing.
        int examId = intent.getIntExtra("examId", 0);
        mErrorQuestion = QuestionDao.getExamWrongQuestions(mContext, examId, carType, kemuType);
        mQuestions = QuestionDao.getExamQuestions(mContext, examId, carType, kemuType);
        // An empty wrong-question list switches the mode to all questions. A non-empty one
        // switches it to error-only, even if it was off before. In both cases the stored
        // preference is updated to match.
        if (mIsErrorOnly && mErrorQuestion == null || mErrorQuestion.size() <= 0) {
            mIsErrorOnly = false;
            UserPrefs.setOnlyErrorQuestions(mContext, false);
        } else {
            mIsErrorOnly = true;
            UserPrefs.setOnlyErrorQuestions(mContext, true);
        }
        // The full list is returned whatever the mode; getQuestions is what applies the flag.
        return mQuestions;
    }

    @Override
    protected String getPageName() {
        return "ExamReviewActivity";
    }

    @Override
    protected QuestionBaseFragment getQuestionFragment() {
        return new ReviewFragment();
    }

    @Override
    protected String getSubTitle() {
        return "试题回顾";
    }

    @Override
    protected void onQuestionsFromSqlFinished() {
        // The display mode is set up first, then the right and wrong counts are filled in for the
        // list that mode selects.
        lookModel();
        setRightWrongQuestionNumInfo();
    }


    private void setBottomCurrentQuestionIndex(int position, int count) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_first:
                // Logs a statistics event, opens ReadyToTestActivity with CLEAR_TOP and closes
                // this review.
                writeToStatistical("SimulateTestActivity_submit", false);
                Intent intent = new Intent(mContext, ReadyToTestActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void setRightWrongQuestionNumInfo() {
        // Index 0 counts right answers and index 1 counts wrong ones. A question with a null
        // my_answer counts in neither, so answers A/A, B/C and null give {1, 1}. The counts cover
        // only the list for the current mode.
        int[] statistical = {0, 0};
        if (getQuestions() != null && getQuestions().size() > 0) {
            for (Question question : getQuestions()) {
                if (question.my_answer != null) {
                    if (question.my_answer.equals(question.answerTrue)) {
                        statistical[0]++;
                    } else {
                        statistical[1]++;
                    }
                }

            }
            // The counts are only set when the current list is non-empty.
            setBottomNumColorText(statistical[0], statistical[1]);
        }
    }

}
