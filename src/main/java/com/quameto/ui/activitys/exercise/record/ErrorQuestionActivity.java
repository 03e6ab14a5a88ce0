/*
 * Record screen for wrong answers: it lists chapters with errors, totals errorCounts, and opens
 * ExericesMyErrorActivity for one chapter or for all. Unlike its siblings, it shows an extra Beiti
 * entry and a list footer with an auto-remove toggle backed by UserPrefs. Clearing gathers the
 * wrong questions of each listed chapter and marks them modified in a single call.
 */
package com.quameto.ui.activitys.exercise.record;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quameto.bean.Chapter;
import com.quameto.bean.Question;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.ExericesMyErrorActivity;
import com.quameto.ui.adatpers.chapter.ErrorChapterAdapter;

import java.util.ArrayList;
import java.util.List;

public class ErrorQuestionActivity extends BaseRecordActivity {

    private View footer;

    /**
     * Inflates the toggle footer and adds it to the list; afterOnCreate calls it once, so one
     * footer is added. The image shows table_on when the preference is true.
     */
    private void showErrorRemoveAuto() {

        footer = View.inflate(this, R.layout.error_question_remove, null);
        // The footer adds a row after the chapters, which is why RecordItemClickListener checks
        // the position against the list size.
        mListView.addFooterView(footer);
        ImageView btnError = (ImageView) footer.findViewById(R.id.ivErrorRemoveAuto);
        boolean isMove = UserPrefs.isExerciseMove(getApplicationContext());
        btnError.setImageResource(isMove ? R.drawable.table_on : R.drawable.table_off);
        btnError.setOnClickListener(new AutoRemoveToggleListener(this, btnError));
    }

    @Override
    protected void afterOnCreate() {
        super.afterOnCreate();
        setMainTitle(getString(R.string.action_title_error));
        setListTitle("练习所有错题");
        setBtnCleanTitle(getString(R.string.cleanError));
        setRemoveDialogContent(getString(R.string.dialog_error_content));
        setNoDataText(getString(R.string.no_data_error));
        setToastNoResult(getString(R.string.no_error_record));

        // Made visible only here; showNoData hides it again when the list is empty.
        findViewById(R.id.rl_list_beiti).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_list_beiti).setOnClickListener(new BeitiClickListener(this));

        showErrorRemoveAuto();

    }

    /**
     * Queries wrong questions chapter by chapter over the current list; e.g. if two chapters
     * return 2 and 4 questions, one list of 6 is marked modified.
     */
    @Override
    protected void cleanAllClicked(View view) {

        List<Question> qusList = new ArrayList<Question>();
        for (Chapter chapter : mChapterItemList) {
            List<Question> qusl = QuestionDao.getWrongQuestionsByType(mContext, chapter.mid, carType, kemuType);
            qusList.addAll(qusl);
        }
        QuestionDao.markQuestionsModified(mContext, carType, kemuType, qusList);
    }

    @Override
    protected List<Chapter> getChapterList() {
        return QuestionDao.getChaptersWithErrors(mContext, carType, kemuType);
    }

    @Override
    protected int getChapterQuestionCount(List<Chapter> chapterList) {
        int count = 0;
        // Sums over the freshly loaded mChapterItemList; e.g. error counts of 1 and 2 show a total
        // of 3.
        for (Chapter chapter : mChapterItemList) {
            count += chapter.errorCounts;
        }
        return count;
    }

    @Override
    protected BaseAdapter getListAdapter(List<Chapter> chapterList) {
        // chapterList and mChapterItemList are the same list here, so first creation and later
        // updates use the newly loaded data.
        if (mAdapter == null) {
            mAdapter = new ErrorChapterAdapter(this, chapterList);
        } else {
            ((ErrorChapterAdapter) mAdapter).updateChapters(chapterList);
        }
        return mAdapter;
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected void startErrorHisExercise(int chapterid) {
        Intent intent = new Intent(ErrorQuestionActivity.this, ExericesMyErrorActivity.class);
        intent.putExtra("mid", chapterid);
        // For the all-chapters id 0, the full chapter list is attached as an extra, which needs it
        // to be an ArrayList at runtime.
        if (chapterid == 0) {
            intent.putExtra("chapter", (ArrayList) mChapterItemList);
        }
        startActivity(intent);
    }

    @Override
    protected void showNoData() {
        super.showNoData();
        findViewById(R.id.rl_list_beiti).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
