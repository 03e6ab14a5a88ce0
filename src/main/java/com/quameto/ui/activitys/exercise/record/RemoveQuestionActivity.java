/*
 * Record screen for removed questions: it lists chapters with removes, totals removeCounts, and
 * opens ExericesRemoveActivity for one chapter or for all of them. Clearing calls
 * QuestionDao.deleteWrongRecords for the current carType and kemuType.
 */
package com.quameto.ui.activitys.exercise.record;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.quameto.bean.Chapter;
import com.quameto.dao.database.QuestionDao;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.ExericesRemoveActivity;
import com.quameto.ui.adatpers.chapter.RemoveChapterAdapter;

import java.util.ArrayList;
import java.util.List;

public class RemoveQuestionActivity extends BaseRecordActivity {

    @Override
    protected void afterOnCreate() {
        // super must bind the views before the text setters below run.
        super.afterOnCreate();
        setMainTitle(getString(R.string.action_title_remove));
        setListTitle(getString(R.string.all_remove_his));
        setBtnCleanTitle(getString(R.string.cleanRemove));
        setRemoveDialogContent(getString(R.string.dialog_remove_content));
        setNoDataText(getString(R.string.no_data_remove));
        setToastNoResult(getString(R.string.no_remove_record));
    }

    @Override
    protected void cleanAllClicked(View view) {

        QuestionDao.deleteWrongRecords(mContext, carType, kemuType);
    }

    @Override
    protected List<Chapter> getChapterList() {
        return QuestionDao.getChaptersWithRemoves(mContext, carType, kemuType);
    }

    @Override
    protected int getChapterQuestionCount(List<Chapter> chapterList) {
        int count = 0;
        // Sums over the freshly loaded list; e.g. removeCounts of 1, 0 and 4 give a header total
        // of 5.
        for (Chapter chapter : mChapterItemList) {
            count += chapter.removeCounts;
        }
        return count;
    }

    @Override
    protected BaseAdapter getListAdapter(List<Chapter> chapterList) {
        // Built on the first resume that has data and updated in place afterwards, so the ListView
        // keeps the same adapter instance.
        if (mAdapter == null) {
            mAdapter = new RemoveChapterAdapter(this, mChapterItemList);
        } else {
            ((RemoveChapterAdapter) mAdapter).updateChapters(chapterList);
        }

        return mAdapter;
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected void startErrorHisExercise(int chapterid) {
        Intent intent = new Intent(RemoveQuestionActivity.this, ExericesRemoveActivity.class);
        intent.putExtra("mid", chapterid);
        // For the all-chapters id 0, the current chapter list is also attached under "chapter";
        // the cast needs it to be an ArrayList at runtime.
        if (chapterid == 0) {
            intent.putExtra("chapter", (ArrayList) mChapterItemList);
        }
        startActivity(intent);
    }
}
