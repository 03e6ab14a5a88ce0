/*
 * Fills the base record screen with removed-question chapters for the current car and kemu type
 * and sets removal-specific labels. Clearing goes through clearRemoveChapters, and taps open
 * ExericesRemoveActivity for one chapter, or for all chapters when mid is 0.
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
import com.quameto.ui.activitys.exercise.ExericesRemoveActivity;
import com.quameto.ui.adatpers.chapter.ChapterCountAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RemoveQuestionFragment extends BaseRecordFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Labels are reapplied on each view creation, because the base reuses its root view and
        // only wires it on the first inflate.
        View rootview = super.onCreateView(inflater, container, savedInstanceState);
        setListTitle(getString(R.string.all_remove_his));
        setBtnCleanTitle(getString(R.string.cleanRemove));
        setRemoveDialogContent(getString(R.string.dialog_remove_content));
        setNoDataText(getString(R.string.no_data_question));
        setToastNoResult(getString(R.string.no_remove_record));
        return rootview;
    }

    @Override
    protected Observable<List<Chapter>> getChapterList() {
        return ExerciseDataManager.getInstance().getRemoveChapters(carType, kemuType);
    }

    @Override
    protected BaseAdapter getListAdapter(List<Chapter> list) {
        if (mAdapter == null) {
            // The first call uses mChapterItemList, which equals the argument at this point. After
            // that the same adapter receives each new list through updateChapters.
            mAdapter = new ChapterCountAdapter(mContext, mChapterItemList);
        } else {
            ((ChapterCountAdapter) mAdapter).updateChapters(list);
        }
        return mAdapter;
    }

    @Override
    protected void cleanAllClicked(View v) {
        ExerciseDataManager.getInstance().clearRemoveChapters(carType, kemuType, -1);
    }

    @Override
    protected int getChapterQuestionCount(List<Chapter> chaplist) {
        int count = 0;
        // Total shown in the header is the sum of every chapter's counts over the list refreshData
        // just stored. For example, 4, 0 and 2 give 6.
        for (Chapter chapterItemBean : mChapterItemList) {
            count += chapterItemBean.counts;
        }
        return count;
    }

    @Override
    protected void startErrorHisExercise(int mid) {
        Intent intent = new Intent(mContext, ExericesRemoveActivity.class);
        intent.putExtra("mid", mid);
        // For mid 0 the full chapter list goes along, and the cast requires it to be an ArrayList
        // at runtime.
        if (mid == 0) {
            intent.putExtra("chapter", (ArrayList) mChapterItemList);
        }
        mContext.startActivity(intent);
    }
}
