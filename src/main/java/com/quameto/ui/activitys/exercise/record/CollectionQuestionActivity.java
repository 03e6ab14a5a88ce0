/*
 * Record screen for collected questions: it lists chapters that have collects, totals their
 * collectCounts, and opens ExericesCollectionActivity for one chapter or for all of them. Clearing
 * calls QuestionDao.markAllModified for the current carType and kemuType.
 */
package com.quameto.ui.activitys.exercise.record;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.quameto.bean.Chapter;
import com.quameto.dao.database.QuestionDao;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.ExericesCollectionActivity;
import com.quameto.ui.adatpers.chapter.CollectChapterAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionQuestionActivity extends BaseRecordActivity {

    @Override
    protected void afterOnCreate() {
        // super binds the views first, and the setters below write into them.
        super.afterOnCreate();
        setMainTitle(getString(R.string.action_title_collect));
        setListTitle(getString(R.string.all_collect_his));
        setBtnCleanTitle(getString(R.string.cleanCollection));
        setRemoveDialogContent(getString(R.string.dialog_collection_content));
        setNoDataText(getString(R.string.no_data_collection));
        setToastNoResult(getString(R.string.no_collect_record));
    }

    @Override
    protected void cleanAllClicked(View view) {
        QuestionDao.markAllModified(mContext, carType, kemuType);
    }

    @Override
    protected List<Chapter> getChapterList() {
        return QuestionDao.getChaptersWithCollects(mContext, carType, kemuType);
    }

    @Override
    protected int getChapterQuestionCount(List<Chapter> chapterList) {
        int count = 0;
        // Sums over mChapterItemList, which refreshData has just reassigned; e.g. chapters with 3
        // and 5 collects give 8.
        for (Chapter chapter : mChapterItemList) {
            count += chapter.collectCounts;
        }
        return count;
    }

    @Override
    protected BaseAdapter getListAdapter(List<Chapter> chapterList) {
        // The adapter is created once and then updated in place on later resumes. On first
        // creation mChapterItemList is the same list that refreshData passed in as chapterList.
        if (mAdapter == null) {
            mAdapter = new CollectChapterAdapter(this, mChapterItemList);
        } else {
            ((CollectChapterAdapter) mAdapter).updateChapters(chapterList);
        }
        return mAdapter;
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected void startErrorHisExercise(int chapterid) {
        Intent intent = new Intent(CollectionQuestionActivity.this, ExericesCollectionActivity.class);
        intent.putExtra("mid", chapterid);
        // For the all-chapters id 0, the whole chapter list is attached under "chapter"; the cast
        // needs the query result to be an ArrayList at runtime.
        if (chapterid == 0) {
            intent.putExtra("chapter", (ArrayList) mChapterItemList);
        }
        startActivity(intent);
    }

}
