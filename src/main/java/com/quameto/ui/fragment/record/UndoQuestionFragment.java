/*
 * Shows chapters of questions not yet done for the current car and kemu type, with no clearing:
 * the clean button is hidden, and the random-enter button becomes an exam entry. Taps open
 * ExerciseErrorUndoActivity with type 1 and the chapter's mid, or mid 0 with the whole list.
 */
package com.quameto.ui.fragment.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.Chapter;
import com.quameto.data.ExerciseDataManager;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.exam.ReadyToExamActivity;
import com.quameto.ui.activitys.exercise.ExerciseErrorUndoActivity;
import com.quameto.ui.adatpers.chapter.ChapterCountAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class UndoQuestionFragment extends BaseRecordFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = super.onCreateView(inflater, container, savedInstanceState);
        setListTitle("所有我未做的题");
        // With the clean button hidden, showDialog cannot be reached from this screen, so
        // cleanAllClicked never runs.
        mBtnClean.setVisibility(View.GONE);
        setNoDataText(getString(R.string.no_data_question));
        ((TextView) rootview.findViewById(R.id.btn_randomEnter)).setText("我要考试");
        ((TextView) rootview.findViewById(R.id.btn_randomEnter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ReadyToExamActivity.class));
                getActivity().finish();
            }
        });
        return rootview;
    }

    @Override
    protected Observable<List<Chapter>> getChapterList() {
        return ExerciseDataManager.getInstance().getUndoChapters(carType, kemuType);
    }

    @Override
    protected BaseAdapter getListAdapter(List<Chapter> list) {
        if (mAdapter == null) {
            // On first use this wraps mChapterItemList, the same list refreshData passes in. Later
            // refreshes update that adapter in place.
            mAdapter = new ChapterCountAdapter(mContext, mChapterItemList);
        } else {
            ((ChapterCountAdapter) mAdapter).updateChapters(list);
        }
        return mAdapter;
    }

    @Override
    protected void cleanAllClicked(View v) {
        // 清空按钮已隐藏，无需处理
    }

    @Override
    protected int getChapterQuestionCount(List<Chapter> chaplist) {
        int count = 0;
        // Adds up counts across mChapterItemList, the list refreshData stored just before. An
        // empty list gives 0.
        for (Chapter chapterItemBean : mChapterItemList) {
            count += chapterItemBean.counts;
        }
        return count;
    }

    @Override
    protected void startErrorHisExercise(int mid) {
        Intent intent = new Intent(mContext, ExerciseErrorUndoActivity.class);
        // Unlike the other record screens, this one also sends type 1 to the exercise activity.
        intent.putExtra("type", 1);
        intent.putExtra("mid", mid);
        if (mid == 0) {
            intent.putExtra("chapter", (ArrayList) mChapterItemList);
        }
        mContext.startActivity(intent);
    }
}
