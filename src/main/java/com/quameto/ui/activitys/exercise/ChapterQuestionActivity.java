/*
 * Lists the chapters of the current subject and licence type, each with its count of undone
 * questions from QuestionDao, and opens a chapter's practice on tap. The item listener receives
 * this activity; startExercise stores the chapter title in UserPrefs and starts
 * ExerciseChapterActivity. onRestart reads the counts again and hands them to the adapter.
 */
package com.quameto.ui.activitys.exercise;

import android.content.Intent;
import android.widget.ListView;

import com.quameto.BaseActivity;
import com.quameto.bean.Chapter;
import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.chapter.ChapterCountAdapter;

import java.util.List;

/**
 * 章节练习: 列出本科目的章节和每章还没做的题数, 点一章进入该章的练习.
 */
public class ChapterQuestionActivity extends BaseActivity {

    /**
     * Loaded once in afterOnCreate; startExercise looks up titles in it by list position.
     */
    List<Chapter> characters;
    private ChapterCountAdapter mAdapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_chapter_question;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.action_title_chapter);
    }

    @Override
    protected void afterOnCreate() {
        // Reads the list for the carType and kemuType held by the base activity.
        characters = QuestionDao.getChaptersWithUndone(mContext, carType, kemuType);
        mAdapter = new ChapterCountAdapter(mContext, characters);
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new ChapterItemClickListener(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The undone counts change while practising a chapter.
        mAdapter.updateChapters(QuestionDao.getChaptersWithUndone(mContext, carType, kemuType));
    }

    /**
     * ExerciseChapterActivity loads the chapter by "cid" and keeps its position under "pos".
     */
    final void startExercise(int mid, int position) {
        // The title is stored in UserPrefs, not put in the intent.
        UserPrefs.setTitleText(mContext, characters.get(position).title);
        Intent intent = new Intent(mContext, ExerciseChapterActivity.class);
        intent.putExtra("cid", mid);
        intent.putExtra("pos", position);
        startActivity(intent);
    }
}
