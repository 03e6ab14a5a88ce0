/*
 * Shows a per-chapter list of recorded questions for the current car and kemu type, with a total
 * count, a clear-all button behind a confirm dialog and a button that opens OrdeExerciseActivity.
 * Subclasses supply the data source, adapter, count, clear action and exercise screen through the
 * abstract methods. The context is captured in onAttach and used in onCreate to read the car and
 * kemu type, and the root view is inflated once and reused. Each onResume pulls a fresh list from
 * getChapterList and passes it on the main thread to refreshData. refreshData then sets the count,
 * the adapter and the item clicks, or shows the empty panel.
 */
package com.quameto.ui.fragment.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.bean.Chapter;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.OrdeExerciseActivity;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseRecordFragment extends BaseFragment {

    /**
     * Built by the subclass's getListAdapter and kept across refreshes, so later lists can update
     * the same adapter instead of replacing it.
     */
    protected BaseAdapter mAdapter;

    protected Button mBtnClean;

    protected View mListTitle;

    protected TextView mTvTitleCount, mTvListTitle;

    /**
     * The dialog labels default to resource strings in initChildView, and subclasses replace them
     * through setRemoveDialogContent or setRemoveDialogInfo after super.onCreateView returns.
     */
    private String mDialogRemoveTitle;

    private String mDialogRemoveOk;

    private String mDialogRemoveCancel;

    private String mDialogRemoveContent;

    private String mToastNoResult;

    private View mRootView;

    protected ListView mListView;

    protected int carType;

    protected int kemuType;

    /**
     * Last list delivered by getChapterList. refreshData replaces it, and showDialog, item clicks
     * and the subclasses' counts all read it, so they expect refreshData to have run.
     */
    protected List<Chapter> mChapterItemList;

    protected View mNoData;

    protected View mMainList;

    protected TextView mTvNoData;

    /**
     * Set in onAttach and nulled in onDetach. onCreate and every view callback rely on it holding
     * the host activity in between.
     */
    protected Context mContext;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Car and kemu type are read once per fragment instance, so a later change in UserPrefs
        // is not seen until the fragment is created again.
        carType = UserPrefs.getCarType(mContext);
        kemuType = UserPrefs.getKemuType(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and wired once per fragment instance. When the view is
        // recreated, the cached view is first detached from its old parent, because a view with a
        // parent cannot be added to the new container.
        if (mRootView == null) {
            mRootView = View.inflate(mContext, R.layout.layout_base_record_fragment, null);
            initChildView(mRootView);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so changes made while the fragment was hidden are shown. Results
        // are moved to the main thread because refreshData changes views.
        getChapterList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Chapter>>() {

            @Override
            public void call(List<Chapter> list) {
                refreshData(list);
            }
        });
    }

    private void initChildView(View rootview) {
        mDialogRemoveTitle = getString(R.string.dialog_remove_sure_title);
        mDialogRemoveOk = getString(android.R.string.ok);
        mDialogRemoveCancel = getString(android.R.string.cancel);
        mTvTitleCount = (TextView) rootview.findViewById(R.id.tv_title_count);
        mTvListTitle = (TextView) rootview.findViewById(R.id.tv_list_title);
        mNoData = rootview.findViewById(R.id.rl_no_data);
        mTvNoData = (TextView) rootview.findViewById(R.id.tv_no_data);
        mListView = (ListView) rootview.findViewById(R.id.listview);
        mMainList = rootview.findViewById(R.id.rl_list_main);
        mListTitle = rootview.findViewById(R.id.rl_list_title);
        mBtnClean = (Button) rootview.findViewById(R.id.btn_clean);
        mBtnClean.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        // Opens the ordered exercise with enterFromButton set. UndoQuestionFragment replaces both
        // this label and this listener.
        rootview.findViewById(R.id.btn_randomEnter).setVisibility(View.VISIBLE);
        rootview.findViewById(R.id.btn_randomEnter).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrdeExerciseActivity.class);
                intent.putExtra("enterFromButton", true);
                startActivity(intent);

            }
        });
        // Tapping the header starts the subclass's exercise with mid 0, which every subclass
        // treats as all chapters and sends the whole list with.
        mListTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startErrorHisExercise(0);
            }
        });
    }

    protected void setNoDataText(String data) {
        mTvNoData.setText(data);
    }

    protected void setListTitle(String list_title) {
        mTvListTitle.setText(list_title);
    }

    protected void setBtnCleanTitle(String clean_title) {
        mBtnClean.setText(clean_title);
    }

    /**
     * Also reveals the header row, so it appears only once a count arrives. ErrorQuestionFragment
     * overrides this to fill its own counter instead.
     */
    protected void setAllCount(int count) {
        mListTitle.setVisibility(View.VISIBLE);
        mTvTitleCount.setText(Integer.toString(count));
    }

    protected void setRemoveDialogContent(String dialog_content) {
        mDialogRemoveContent = dialog_content;
    }

    protected void setToastNoResult(String toast_no_result) {
        mToastNoResult = toast_no_result;
    }


    public void refreshData(List<Chapter> chaplist) {
        if (mChapterItemList != null) {
            mChapterItemList.clear();
        }
        mChapterItemList = chaplist;
        // The count is taken before the empty check, so an empty list gives 0 in the header while
        // the no-data panel is shown.
        setAllCount(getChapterQuestionCount(mChapterItemList));
        // A null or empty list shows the no-data panel. Otherwise the subclass returns a new or
        // updated adapter, which is set on the list again.
        if (mChapterItemList != null && mChapterItemList.size() != 0) {
            InVisibleNoData();
            mAdapter = getListAdapter(mChapterItemList);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions at or past the list size, such as the footer row
                    // ErrorQuestionFragment adds, are ignored. For example, a tap at position 2 of
                    // a three-chapter list opens that chapter's mid.
                    if (position < mChapterItemList.size()) {
                        int mid = mChapterItemList.get(position).mid;
                        startErrorHisExercise(mid);
                    }
                }
            });
        } else {
            showNoData();
        }
    }

    protected void setRemoveDialogInfo(String ok, String cancel, String title, String content) {
        mDialogRemoveContent = content;
        mDialogRemoveTitle = title;
        mDialogRemoveOk = ok;
        mDialogRemoveCancel = cancel;
    }

    /**
     * showNoData and InVisibleNoData keep the content panel and the no-data panel mutually
     * exclusive.
     */
    protected void showNoData() {
        mRootView.findViewById(R.id.PanelContent).setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
    }

    protected void InVisibleNoData() {
        mRootView.findViewById(R.id.PanelContent).setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
    }

    protected abstract Observable<List<Chapter>> getChapterList();

    protected abstract void cleanAllClicked(View v);

    /**
     * Called on every non-empty refresh, so implementations reuse mAdapter rather than building a
     * new one each time.
     */
    protected abstract BaseAdapter getListAdapter(List<Chapter> list);

    /**
     * mid 0 comes from the header click and means all chapters; any other value is a tapped
     * chapter's mid.
     */
    protected abstract void startErrorHisExercise(int mid);

    protected abstract int getChapterQuestionCount(List<Chapter> chaplist);

    private void showDialog() {
        // Clearing is offered only while the current list has entries. Confirming runs the
        // subclass's clear and then switches straight to the no-data panel without reloading.
        if (mChapterItemList.size() != 0) {
            final CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setTitle(mDialogRemoveTitle);
            dialog.setSubtitle(mDialogRemoveContent);
            dialog.setConfirmText(mDialogRemoveOk);
            dialog.setCancelText(mDialogRemoveCancel);
            dialog.setConfirmListener(new OnConfirmClickListener() {

                @Override
                public void onClick(View v) {
                    cleanAllClicked(v);
                    showNoData();
                }
            });
            dialog.show();
        }
    }
}
