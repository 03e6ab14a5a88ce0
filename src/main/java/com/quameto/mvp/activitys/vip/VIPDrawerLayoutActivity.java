/*
 * Shows two VIPFragment pages, for kemuType 1 and 4, in an ExamViewPager kept in step with two
 * radio buttons: checking a radio moves the pager, and selecting a page checks the matching radio.
 * Page positions come from the order of mFragmentContainer, which matches the INDICATOR_POSITION
 * constants and the order of mIndicators. The back area and the validity text handle clicks here.
 * Each onStart posts a score refresh event on EventBus half a second later.
 */
package com.quameto.mvp.activitys.vip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.SuperBaseActivity;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.model.CommentEvents;
import com.quameto.ui.activitys.vip.VIPValidInfoActivity;
import com.quameto.ui.views.ExamViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VIPDrawerLayoutActivity extends SuperBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Pager positions: 0 is the kemuType 1 page behind rbOne, and 1 is the kemuType 4 page behind
     * rbTwo.
     */
    public static final int INDICATOR_POSITION_1 = 0;
    public static final int INDICATOR_POSITION_2 = 1;
    private int mDefaultPosition = INDICATOR_POSITION_1;
    private ExamViewPager mViewPager;
    private FragmentStatePagerAdapter mPagerAdapter;
    /**
     * onPageSelected indexes this list by page position, so entries must be added in page order.
     */
    private List<RadioButton> mIndicators = new ArrayList<>();
    private List<Fragment> mFragmentContainer = new ArrayList<>();
    private Fragment mFragment1, mFragment2;
    private TextView tvRight;
    private RelativeLayout rlRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_drawer_vip);
        initView();
    }

    private void initView() {
        Bundle args = new Bundle();
        // VIPFragment reads kemuType in its onCreate; each page gets its own Bundle.
        args.putInt("kemuType", 1);
        mFragment1 = new VIPFragment();
        mFragment1.setArguments(args);

        Bundle args2 = new Bundle();
        args2.putInt("kemuType", 4);
        mFragment2 = new VIPFragment();
        mFragment2.setArguments(args2);

        mFragmentContainer.add(mFragment1);
        mFragmentContainer.add(mFragment2);


        mViewPager = (ExamViewPager) findViewById(R.id.content_viewpager);
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setCurrentItem(mDefaultPosition);

        RadioButton mRBSwift1 = (RadioButton) findViewById(R.id.rbOne);
        // Checked before the group listener is attached, so it triggers no page change; it matches
        // the default position 0.
        mRBSwift1.setChecked(true);
        RadioButton mRBSwift2 = (RadioButton) findViewById(R.id.rbTwo);

        mIndicators.add(mRBSwift1);
        mIndicators.add(mRBSwift2);


        mRBSwift1.setText("科一专区");
        mRBSwift2.setText("科四专区");
        findViewById(R.id.rl_btn_back).setOnClickListener(this);
        ((RadioGroup) findViewById(R.id.rgSwitch)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rbOne selects page 1. Moving the pager triggers
                // onPageSelected, which checks a radio that is already checked, so no further
                // change follows.
                mViewPager.setCurrentItem(checkedId == R.id.rbOne ? INDICATOR_POSITION_1 : INDICATOR_POSITION_2, true);

            }
        });
        tvRight = (TextView) findViewById(R.id.txvDoInfo);
        tvRight.setText("有效期");
        tvRight.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_btn_back:
                onBackPressed();
                break;
            case R.id.txvDoInfo:
                startActivity(new Intent(VIPDrawerLayoutActivity.this, VIPValidInfoActivity.class));
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is 0 or 1 for the two pages, so it indexes the radio list directly; the size
        // check keeps an empty list from being read.
        if (mIndicators != null && mIndicators.size() != 0) {
            mIndicators.get(position).setChecked(true);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateKemu(int position) {
        if (position == 0) {
            UserPrefs.setKemuType(this, 1);

        } else {
            UserPrefs.setKemuType(this, 4);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The Handler is created on the main thread, so the Runnable runs there. Each start,
        // including a return from another screen, schedules one event 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new CommentEvents.ScoreRefreshEvent(false));
            }
        }, 500);
    }

    /**
     * getItem returns the fragments already built in initView rather than new ones, and getCount
     * follows that list, giving two pages.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentContainer.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild it.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mFragmentContainer.size();
        }
    }
}
