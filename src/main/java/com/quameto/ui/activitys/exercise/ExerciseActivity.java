/*
 * Sequential practice over every question of the current subject and licence type, with the
 * reading position saved per subject and type. The first load goes through LoadQuestionsTask.
 * Later loads run getQuestionObservable on an io thread and swap the list in place. showQuestions
 * keeps the pager and the answer board in step. At the last question a dialog offers to return to
 * the first question or to review only the wrong answers. mErrorReview stops onPause from saving
 * the position while that shorter list is shown.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.exerices.PraticeFragment;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnCancelClickListener;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 顺序练习, and the base of the other practice screens. Subclasses change the question source
 * (getQuestionsFromSql or getQuestionObservable), the saved position (getIndex and
 * saveQuestionIndexs), the fragment and the panels. The answer board is the model panel.
 */
public class ExerciseActivity extends QuestionBaseActivity {

    /** True while only the wrong answers of the list are shown; no position is saved then. */
    boolean mErrorReview = false;

    @Override
    protected String getPageName() {
        return "ExerciseActivity";
    }

    @Override
    protected int getModelType() {
        return 0;
    }

    @Override
    protected QuestionBaseFragment getQuestionFragment() {
        // Each page of the pager is a PraticeFragment.
        return new PraticeFragment();
    }

    @Override
    public boolean isShowStickyHeader() {
        return true;
    }

    /**
     * Runs on LoadQuestionsTask's worker thread.
     */
    @Override
    protected List<Question> getQuestionsFromSql() {
        // toBlocking().first() runs the callable on the calling thread and waits for its list, so
        // this must not run on the main thread.
        return getQuestionObservable().toBlocking().first();
    }

    /**
     * Both load paths use this source, so a subclass that overrides it changes the first load and
     * every reload.
     */
    protected Observable<List<Question>> getQuestionObservable() {
        return Observable.fromCallable(new Callable<List<Question>>() {
            @Override
            public List<Question> call() {
                return QuestionDao.getOrderQuestions(mContext, carType, kemuType);
            }
        });
    }

    @Override
    protected int getIndex() {
        // The saved position is keyed by subject and licence type, so each pair resumes
        // separately.
        return UserPrefs.getOrderIndex(mContext, kemuType, carType);
    }

    protected void saveQuestionIndexs(int index) {
        UserPrefs.setOrderIndex(mContext, kemuType, carType, index);
    }

    /**
     * Loads the questions again, for example after the order/random switch, and keeps the pager
     * and its fragments.
     */
    protected void loadData() {
        // With no pager adapter yet, the full first-load path builds it. The code below only
        // replaces the question list.
        if (mAdapter == null) {
            new LoadQuestionsTask(this).execute();
            return;
        }
        // A reload leaves error review, so onPause saves positions again.
        mErrorReview = false;
        // The DAO query runs on the io scheduler and the result is delivered on the main thread,
        // where the views are touched.
        getQuestionObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Question>>() {
                    @Override
                    public void call(List<Question> questions) {
                        // A null or empty result keeps the current questions on screen, but
                        // onLoadDataFinish is still called.
                        if (questions != null && questions.size() > 0) {
                            setQuestions(questions);
                            // The pager jumps to the saved position for the new list.
                            showQuestions(getIndex());
                        }
                        onLoadDataFinish(questions);
                    }
                });
    }

    final void showQuestions(int index) {
        // The pager is refreshed first, then the board gets the same list and index, then the page
        // is selected, so the board and the pager agree on the current item.
        mAdapter.notifyDataSetChanged();
        mModel.adapter.setQuestions(getQuestions(), index);
        setCurrentItem(index);
    }

    @Override
    protected void onQuestionsFromSqlFinished() {
        onLoadDataFinish(getQuestions());
    }

    protected void onLoadDataFinish(List<Question> questions) {
        // The swipe tip shows only when questions loaded and a subclass turns tips on.
        if (questions != null && questions.size() > 0 && isShowExerciseTips()) {
            ToastUtil.show(mContext, "左右滑动切换题目，点击题号打开答题卡");
        }
    }

    protected boolean isShowExerciseTips() {
        return false;
    }

    @Override
    protected void initUpPanel() {
        super.initUpPanel();
        // The first bottom button shows the position and opens the answer board.
        tvBottom[0].setOnClickListener(new BoardButtonClickListener(this));
        setPaichuVisible();
        // The title bar hosts a panel that subclasses may fill with their own title.
        FrameLayout panel = new FrameLayout(this);
        // The panel fills the title bar and starts empty; subclasses add views through
        // initUpPanel(FrameLayout).
        rlTitle.addView(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initUpPanel(panel);
    }

    protected void initUpPanel(FrameLayout panelView) {
    }

    protected void setPaichuVisible() {
        // The fifth bottom button is shown here; subclasses can override this to hide it.
        tvBottom[4].setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        updateUpPanel();
    }

    protected void updateUpPanel() {
    }

    @Override
    protected void setUpPanel(QuestionBaseFragment fragment, int position) {
        Question question = getQuestions().get(position);
        // Positions are zero-based, so position 4 in a list of 50 shows "5/50".
        tvBottom[0].setText((position + 1) + "/" + getQuestions().size());
        // The collect button's selected state, text and colour all follow question.collect.
        tvBottom[1].setSelected(question.collect);
        tvBottom[1].setText(question.collect ? R.string.exam_cancel_collect : R.string.exam_collect);
        tvBottom[1].setTextColor(getResources().getColor(getRes(question.collect ? R.color.base_green : R.color.tab_buttom_text)));
        setUpPanel();
    }

    protected void setUpPanel() {
    }

    public boolean isBoardShow() {
        // The board counts as shown only if the model panel exists and is expanded.
        return mModel != null && mModel.isExpanded();
    }

    public void openBoard() {
        if (mModel != null && !mModel.isExpanded()) {
            // Expands only when collapsed, so repeated calls do not toggle it shut.
            mModel.toggleHeader(true);
        }
    }

    public void closeBoard() {
        if (isBoardShow()) {
            mModel.toggleHeader(false);
        }
    }

    final void showBoard() {
        openBoard();
    }

    /**
     * At the end of the list: back to the first question, or, when some answers were wrong, on to
     * those questions alone.
     */
    @Override
    protected void onCheckLastQuestion(boolean isLastOne) {
        // Only answered questions can count as wrong; unanswered ones are skipped.
        final List<Question> wrongs = new ArrayList<Question>();
        for (Question question : getQuestions()) {
            if (question.my_answer != null && question.isWrong()) {
                wrongs.add(question);
            }
        }
        CommonDialog dialog = new CommonDialog(this);
        dialog.setSubtitle(getString(R.string.last_question));
        dialog.setConfirmText("回到第一题");
        dialog.setConfirmListener(new FirstItemClickListener(this));
        // The review button is added only when at least one answer was wrong; otherwise the dialog
        // offers only the return to the first question.
        if (wrongs.size() > 0) {
            dialog.setCancelText("查看错题");
            dialog.setCancelListener(new OnCancelClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is set before the list is swapped, so a pause during review does
                    // not save an index into the shorter list.
                    mErrorReview = true;
                    setQuestions(wrongs);
                    showQuestions(0);
                    onEnterErrorReview();
                }
            });
        }
        dialog.show();
    }

    protected void onEnterErrorReview() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing is saved before the pager adapter exists or while reviewing wrong answers.
        if (mAdapter != null && !mErrorReview) {
            saveQuestionIndexs(getCurrentItem());
        }
    }
}
