/*
 * Shared screen for per-chapter question records: it binds a common layout, reloads the chapter
 * list on every resume, and shows either the list or an empty-state panel. Subclasses supply the
 * chapter query, the total count, the adapter, the clear action and the launch target through the
 * abstract methods. They set their texts after super.afterOnCreate, because the setters need the
 * views bound in initView. The package's click listeners hold this activity and call back into
 * showDialog, showNoData, startErrorHisExercise and mChapterItemList.
 */
package com.quameto.ui.activitys.exercise.record;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.bean.Chapter;
import com.quameto.kmer.R;
import com.quameto.ui.views.dialog.CommonDialog;

import java.util.List;

public abstract class BaseRecordActivity extends BaseActivity {
    protected TextView mTvTitleCount;
    protected TextView mTvListTitle;
    protected TextView mTvNoData;
    protected View mRlErrorRemoveAuto;
    protected ImageView mBtnError;
    protected View mListTitle;

    protected ListView mListView;
    protected View mMainList;
    protected View mNoData;

    protected BaseAdapter mAdapter;
    /**
     * Replaced on each refresh and read by the item click listener and the clear dialog; it can be
     * null if the subclass query returns null.
     */
    protected List<Chapter> mChapterItemList;
    protected Button mBtnClean;

    /**
     * Subtitle shown in the clear confirmation dialog, set by subclasses through
     * setRemoveDialogContent.
     */
    private String mDialogRemoveContent;

    private String mToastNoResult;

    /**
     * Looks up every shared view and wires the clean, random-enter and list-title buttons; it must
     * run before any setter or refreshData touches these fields.
     */
    private void initView() {
        mTvTitleCount = (TextView) findViewById(R.id.tv_title_count);
        mTvListTitle = (TextView) findViewById(R.id.tv_list_title);
        mNoData = findViewById(R.id.rl_no_data);
        mTvNoData = (TextView) findViewById(R.id.tv_no_data);
        mListView = (ListView) findViewById(R.id.listview);

        mRlErrorRemoveAuto = findViewById(R.id.rl_error_remove);
        mBtnError = (ImageView) findViewById(R.id.ivErrorRemoveAuto);

        mMainList = findViewById(R.id.rl_list_main);
        mListTitle = findViewById(R.id.rl_list_title);
        mBtnClean = (Button) findViewById(R.id.btn_clean);
        mBtnClean.setOnClickListener(new CleanAllClickListener(this));

        findViewById(R.id.btn_randomEnter).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_randomEnter).setOnClickListener(new BackToExerciseClickListener(this));

        mListTitle.setOnClickListener(new OpenHistoryClickListener(this));
    }

    /**
     * Clears the previous list, then fetches a fresh one and sets the total before the empty
     * check, so subclass count methods always see the newly loaded list.
     */
    private void refreshData() {
        if (mChapterItemList != null) {
            mChapterItemList.clear();
        }
        mChapterItemList = getChapterList();

        setAllCount(getChapterQuestionCount(mChapterItemList));
        // A null or empty list shows the empty panel and leaves any earlier adapter attached;
        // otherwise the adapter is built or updated and set again.
        if (mChapterItemList == null || mChapterItemList.size() == 0) {
            showNoData();
        } else {
            mAdapter = getListAdapter(mChapterItemList);
            mListView.setAdapter(mAdapter);
            // A new item listener is attached on each non-empty refresh and replaces the previous
            // one.
            mListView.setOnItemClickListener(new RecordItemClickListener(this));
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_base_record;
    }

    @Override
    protected void afterOnCreate() {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    /**
     * Only switches panel visibility; the adapter and mChapterItemList keep their contents.
     */
    protected void showNoData() {
        mMainList.setVisibility(View.GONE);
        mListTitle.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
    }

    protected void setAllCount(int count) {
        mTvTitleCount.setText(Integer.toString(count));
    }

    protected void setMainTitle(String title) {
        setTitle(title);
    }

    protected void setBtnCleanTitle(String title) {
        mBtnClean.setText(title);
    }

    protected void setListTitle(String title) {
        mTvListTitle.setText(title);
    }

    protected void setRemoveDialogContent(String content) {
        mDialogRemoveContent = content;
    }

    protected void setNoDataText(String content) {
        mTvNoData.setText(content);
    }

    protected void setToastNoResult(String content) {
        mToastNoResult = content;
    }

    /**
     * Returns without showing a dialog when the list is empty; confirming runs
     * CleanConfirmListener, which calls cleanAllClicked and then showNoData.
     */
    final void showDialog() {
        if (mChapterItemList.size() == 0) {
            return;
        }
        CommonDialog dialog = new CommonDialog(BaseRecordActivity.this);
        dialog.setTitle(R.string.dialog_remove_sure_title);
        dialog.setSubtitle(mDialogRemoveContent);
        dialog.setConfirmText(android.R.string.ok);
        dialog.setCancelText(android.R.string.cancel);
        dialog.setConfirmListener(new CleanConfirmListener(this));
        dialog.show();
    }

    /**
     * Runs on dialog confirm to clear this screen's records, and receives the view handed to the
     * confirm listener.
     */
    protected abstract void cleanAllClicked(View view);

    protected abstract List<Chapter> getChapterList();

    protected abstract int getChapterQuestionCount(List<Chapter> chapterList);

    protected abstract BaseAdapter getListAdapter(List<Chapter> chapterList);

    /**
     * Gets 0 from the list-title entry, and Chapter.mid of the tapped row from item clicks.
     */
    protected abstract void startErrorHisExercise(int chapterid);

}
