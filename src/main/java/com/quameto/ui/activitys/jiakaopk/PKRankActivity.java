/*
 * Shows the challenge rankings in four tabs, today, week, month and all time, each a RankFragment
 * in a ViewPager. A tab click calls loadData with its type and moves the pager to page type minus
 * one; loadData records a statistic and recolours the line under the tabs. The record and
 * challenge buttons open actions held in mData, which is filled only through setmData. The back
 * key ends the screen with result -1.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.bean.jiakaopk.PKRank;
import com.quameto.util.ActionRouter;
import com.dortefen.android.lib.network.NetworkUtils;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.jiakaopk.RankFragment;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾考PK排行榜
 */
public class PKRankActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab types 1 to 4; initViews gives fragment i the type i, and the pager shows it at index i -
     * 1.
     */
    private static final int TYPE_TODAY = 1;
    private static final int TYPE_WEEK = 2;
    private static final int TYPE_MONTH = 3;
    private static final int TYPE_ALL = 4;
    List<Fragment> mFragments;
    private ImageView mChangeView;
    private PKRank mData;
    private View activity_pk_rank_line;
    private View mAllIndicator;
    private View mMonthIndicator;
    private ImageView mRecordView;
    private TextView mToastView;
    private View mTodayIndicator;
    private ViewPager mViewPager;
    private View mWeekIndicator;
    /**
     * Starts at TYPE_TODAY, so tapping today before any other tab records no statistic.
     */
    private int mType = TYPE_TODAY;

    /**
     * Built with the field so it exists when initViews registers it on the pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new RankPageChangeListener(this);

    private void doFinish()
    {
        // -1 is RESULT_OK for the caller.
        setResult(-1);
        finish();
    }

    final void loadData(int type)
    {
        // With no network this returns before mType changes, though onClick still moves the pager.
        if (!NetworkUtils.isNetworkAvailable(mContext))
        {
            ToastUtil.show(mContext, "网络连接已断开");
            return;
        }

        // A type equal to the current one does nothing, so repeated taps record no extra
        // statistic.
        if (type == mType)
        {
            return;
        }

        switch (type)
        {
            case TYPE_TODAY:
                writeToStatistical("PK_paihangD", false);
                activity_pk_rank_line.setBackgroundColor(getResources().getColor(R.color.pk_rank_tab1));
                break;
            case TYPE_WEEK:
                writeToStatistical("PK_paihangW", false);
                activity_pk_rank_line.setBackgroundColor(getResources().getColor(R.color.pk_rank_tab2));
                break;
            case TYPE_MONTH:
                writeToStatistical("PK_paihangM", false);
                activity_pk_rank_line.setBackgroundColor(getResources().getColor(R.color.pk_rank_tab3));
                break;
            case TYPE_ALL:
                writeToStatistical("PK_paihangA", false);
                activity_pk_rank_line.setBackgroundColor(getResources().getColor(R.color.pk_rank_tab4));
                break;
            default:
                break;
        }
        // mType is updated after the switch for any type, including values outside 1 to 4.
        mType=type;
    }
    
    @Override
    protected void afterOnCreate()
    {
        initViews();
    }
    
    @Override
    protected int getContentResId()
    {
        return R.layout.activity_pk_rank;
    }

    @Override
    protected String getSubTitle()
    {
        return "排行榜";
    }

    protected void initViews()
    {
        // Four fragments with current items 1 through 4 in tab order, supplied to
        // RankPagerAdapter.
        mFragments = new ArrayList<Fragment>();
        for(int i = 1; i< 5;i++) {
            RankFragment fragment = new RankFragment();
            fragment.setCurrentItem(i);
            mFragments.add(fragment);
        }

        mViewPager = (ViewPager)findViewById(R.id.fragment_pager);
        mViewPager.setAdapter(new RankPagerAdapter(this,getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(mPageChangeListener);

        mToastView = (TextView)findViewById(R.id.activity_pk_rank_toast);
        mTodayIndicator = findViewById(R.id.activity_pk_rank_today);
        mWeekIndicator = findViewById(R.id.activity_pk_rank_week);
        mMonthIndicator = findViewById(R.id.activity_pk_rank_month);
        mAllIndicator = findViewById(R.id.activity_pk_rank_all);
        activity_pk_rank_line = findViewById(R.id.activity_pk_rank_line);
        mRecordView = (ImageView)findViewById(R.id.activity_pk_rank_record);
        mChangeView = (ImageView)findViewById(R.id.activity_pk_rank_change);
        mTodayIndicator.setOnClickListener(this);
        mWeekIndicator.setOnClickListener(this);
        mMonthIndicator.setOnClickListener(this);
        mAllIndicator.setOnClickListener(this);
        mRecordView.setOnClickListener(this);
        mChangeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        switch (view.getId())
        {
            case R.id.activity_pk_rank_today:
                loadData(TYPE_TODAY);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.activity_pk_rank_week:
                loadData(TYPE_WEEK);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.activity_pk_rank_month:
                loadData(TYPE_MONTH);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.activity_pk_rank_all:
                loadData(TYPE_ALL);
                mViewPager.setCurrentItem(3);
                break;
            case R.id.activity_pk_rank_record:
                // Both action buttons do nothing until setmData has supplied the matching action.
                if (mData != null && mData.myscoreaction != null)
                {
                    ActionRouter.openAction(mContext, mData.myscoreaction);
                }
                break;
            case R.id.activity_pk_rank_change:
                // The stored count written by the home and exam screens is checked first; at 0 or
                // less only the toast shows.
                if (UserPrefs.getPkCount(this.mContext) <= 0)
                {
                    ToastUtil.show(this.mContext, "您今天的挑战次数已用完， 请明天再来继续吧");
                    return;
                }
                if (mData != null && mData.matchaction != null)
                {
                    ActionRouter.openAction(mContext, mData.matchaction);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result;
        // 4 is KEYCODE_BACK; the back key always finishes through doFinish and reports the event
        // as handled.
        if (keyCode == 4)
        {
            doFinish();
            result = true;
        }
        else
            result = super.onKeyDown(keyCode, event);
        return result;
    }

    public void setmData(PKRank mData) {
        this.mData = mData;
    }

    /**
     * Needs mData to be set; a null prompt shows as empty text.
     */
    public void setmToastView() {
        mToastView.setText(mData.prompt == null?"":mData.prompt);
    }
}
