/*
 * Lists chapters that hold wrong answers for the current car and kemu type. The screen has its own
 * top counter, a two-button bar (ExerciseErrorBeitiActivity and practice of all errors), a footer
 * toggle for automatic removal, and a VIP entry plus a one-time tip for non-VIP users on car types
 * up to 3. It reuses the base refresh flow but overrides setAllCount so the base header row stays
 * hidden. Clearing wipes the stored errors and posts an ExamChangedEvent.
 */
package com.quameto.ui.fragment.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.analytics.Analytics;
import com.quameto.bean.Chapter;
import com.quameto.dao.database.UserPrefs;
import com.quameto.mvp.model.CommentEvents;
import de.greenrobot.event.EventBus;
import com.quameto.b.account.AccountManager;
import com.quameto.data.ExerciseDataManager;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.exercise.ExerciseErrorBeitiActivity;
import com.quameto.ui.activitys.exercise.ExericesMyErrorActivity;
import com.quameto.ui.activitys.vip.VIPNotOpenActivity;
import com.quameto.ui.adatpers.chapter.ChapterCountAdapter;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnCancelClickListener;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ErrorQuestionFragment extends BaseRecordFragment {

    /**
     * Footer added to the base's cached ListView. It is kept so the next onCreateView can remove
     * it before adding a fresh one.
     */
    private View footer;

    /**
     * Holds the view returned by the base so setAllCount can find the top counter. It is a
     * separate field from the base's private root.
     */
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        setListTitle("练习所有错题");
        setBtnCleanTitle(getString(R.string.cleanError));
        setRemoveDialogInfo("继续清空", "取消", "清空错题", "清空的错题将被设置为“未做题”，是否继续清空错题？");
        setNoDataText(getString(R.string.no_data_question));
        setToastNoResult(getString(R.string.no_error_record));
        // The base header row is hidden and the two-button bar is shown instead. tv_left starts
        // the all-chapter exercise, as the base header would.
        mRootView.findViewById(R.id.rl_list_title).setVisibility(View.GONE);
        mRootView.findViewById(R.id.rl_list_beiti).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ExerciseErrorBeitiActivity.class));
            }
        });
        mRootView.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startErrorHisExercise(0);
            }
        });
        // Replaces the footer each time onCreateView runs, since the base keeps the same cached
        // ListView across recreated views.
        showErrorRemoveAuto();
        // A login level of 0 marks a non-VIP user in both checks below.
        int vipstatus = AccountManager.getInstance(App.getInstance()).getLoginLevel();
        TextView tvVIP = (TextView) mRootView.findViewById(R.id.tv_vip);
        //非VIP且车型不大于3
        if (vipstatus == 0 && carType <= 3) {
            tvVIP.setVisibility(View.VISIBLE);
            tvVIP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event name depends on the kemu type: 1 gives the first name,
                    // and any other value gives the second.
                    Analytics.onEvent(kemuType == 1 ? "OneMyerror_VIP" : "FourMyerror_VIP");
                    mContext.startActivity(new Intent(mContext, VIPNotOpenActivity.class).putExtra("is_from_drawer", "drawer"));
                }
            });
        } else {
            tvVIP.setVisibility(View.GONE);
        }
        //错题超过50道时只提示一次
        if (UserPrefs.isErrorTipShown() == false
                && vipstatus == 0 && carType <= 3) {
            // Blocks until the first count is emitted, so this lookup finishes during view
            // creation.
            int errorcount = (Integer) ExerciseDataManager.getInstance().getErrorCount(carType, kemuType).toBlocking().first();
            if (errorcount > 50) {
                final CommonDialog dialog = new CommonDialog(mContext, false);
                dialog.setSubtitle("你的错题有点多哦，试试“专家课程”迅速攻克难题！");
                dialog.setTitle("");
                dialog.setConfirmText("去看看");
                dialog.setCancelText("取消");
                dialog.setConfirmListener(new OnConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startActivity(new Intent(mContext, VIPNotOpenActivity.class).putExtra("is_from_drawer", "drawer"));
                    }
                });
                dialog.setCancelListener(new OnCancelClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                UserPrefs.setErrorTipShown(true);
            }
        }
        return mRootView;
    }

    @Override
    protected int getChapterQuestionCount(List<Chapter> chaplist) {
        int count = 0;
        // Same sum as the other record screens. It reads mChapterItemList, which refreshData set
        // just before calling.
        for (Chapter chapterItemBean : mChapterItemList) {
            count += chapterItemBean.counts;
        }
        return count;
    }

    /**
     * Writes only the top counter and does not call the base, so the hidden rl_list_title is never
     * made visible again.
     */
    @Override
    protected void setAllCount(int count) {
        ((TextView) mRootView.findViewById(R.id.tv_errornum_top)).setText(String.valueOf(count));
    }

    @Override
    protected Observable<List<Chapter>> getChapterList() {
        return ExerciseDataManager.getInstance().getErrorChapters(carType, kemuType);
    }

    @Override
    protected BaseAdapter getListAdapter(List<Chapter> list) {
        if (mAdapter == null) {
            // Unlike the sibling screens, the first adapter is built from the argument itself.
            mAdapter = new ChapterCountAdapter(mContext, list);
        } else {
            ((ChapterCountAdapter) mAdapter).updateChapters(list);
        }
        return mAdapter;
    }

    @Override
    protected void showNoData() {
        super.showNoData();
    }

    private void showErrorRemoveAuto() {
        // Removing the previous footer first keeps the reused ListView from collecting one footer
        // per view creation.
        if (footer != null) {
            mListView.removeFooterView(footer);
        }
        footer = View.inflate(mContext, R.layout.error_question_remove, null);
        mListView.addFooterView(footer);
        final ImageView removeAutoIcon = (ImageView) footer.findViewById(R.id.ivErrorRemoveAuto);
        boolean errorRemoveAuto = UserPrefs.isErrorRemoveAuto(mContext);
        // The icon reflects the stored setting: table_on when automatic removal is enabled,
        // table_off otherwise.
        removeAutoIcon.setImageResource(errorRemoveAuto ? R.drawable.table_on : R.drawable.table_off);
        removeAutoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored value at click time rather than a captured one, then shows the
                // opposite icon and stores the negation. For example, a stored true becomes false
                // and shows table_off.
                boolean removeAuto = UserPrefs.isErrorRemoveAuto(mContext);
                removeAutoIcon.setImageResource(removeAuto ? R.drawable.table_off : R.drawable.table_on);
                UserPrefs.setErrorRemoveAuto(mContext, !removeAuto);
            }
        });
    }

    @Override
    protected void cleanAllClicked(View v) {
        ExerciseDataManager.getInstance().clearErrorChapters(carType, kemuType);
        // Clears the stored errors first, then tells the exam pages to count again, so they see the
        // cleared state.
        EventBus.getDefault().post(new CommentEvents.ExamChangedEvent());
    }

    @Override
    protected void startErrorHisExercise(int mid) {
        Intent intent = new Intent(mContext, ExericesMyErrorActivity.class);
        intent.putExtra("mid", mid);
        // mid 0 also sends the whole list as an ArrayList. This screen starts the activity through
        // the fragment, while the siblings use mContext.
        if (mid == 0) {
            intent.putExtra("chapter", (ArrayList) mChapterItemList);
        }
        startActivity(intent);
    }
}
