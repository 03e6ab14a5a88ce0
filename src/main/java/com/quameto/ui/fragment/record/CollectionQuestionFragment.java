/*
 * Fills the base record screen with collection chapters that ExerciseDataManager loads for the
 * current car and kemu type. It sets collection-specific labels, sums the per-chapter counts for
 * the total, and opens ExericesCollectionActivity for one chapter or for all of them.
 */
package com.quameto.ui.fragment.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quameto.bean.Chapter;
import com.quameto.data.ExerciseDataManager;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.ExericesCollectionActivity;
import com.quameto.ui.adatpers.chapter.ChapterCountAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CollectionQuestionFragment extends BaseRecordFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setters run on every view creation, after the base has cached or reused the root
        // view, so the labels are applied again each time.
        View rootview = super.onCreateView(inflater, container, savedInstanceState);
        setListTitle(getString(R.string.all_collect_his));
        setBtnCleanTitle(getString(R.string.cleanCollection));
        setRemoveDialogContent(getString(R.string.dialog_collection_content));
        setNoDataText(getString(R.string.no_data_question));
        setToastNoResult(getString(R.string.no_collect_record));
        return rootview;
    }

    @Override
    protected Observable<List<Chapter>> getChapterList() {
        return ExerciseDataManager.getInstance().getCollectionChapters(carType, kemuType);
    }

    @Override
    protected BaseAdapter getListAdapter(List<Chapter> list) {
        // The first call wraps mChapterItemList, which refreshData has just set to this same list.
        // Later calls hand the new list to the existing adapter.
        if (mAdapter == null) {
            mAdapter = new ChapterCountAdapter(mContext, mChapterItemList);
        } else {
            ((ChapterCountAdapter) mAdapter).updateChapters(list);
        }
        return mAdapter;
    }

    @Override
    protected void cleanAllClicked(View v) {
        ExerciseDataManager.getInstance().clearCollectionChapters(carType, kemuType, -1);
    }

    @Override
    protected int getChapterQuestionCount(List<Chapter> chaplist) {
        int count = 0;
        // Sums over mChapterItemList rather than the argument, which refreshData passes as the
        // same list. For example, chapters with counts 3 and 5 give 8.
        for (Chapter chapterItemBean : mChapterItemList) {
            count += chapterItemBean.counts;
        }
        return count;
    }

    @Override
    protected void startErrorHisExercise(int mid) {
        Intent intent = new Intent(mContext, ExericesCollectionActivity.class);
        intent.putExtra("mid", mid);
        // mid 0 means all chapters, so the full list is sent as well. The cast needs the list to
        // be an ArrayList at runtime.
        if (mid == 0) {
            intent.putExtra("chapter", (ArrayList) mChapterItemList);
        }
        mContext.startActivity(intent);
    }
}
